// Stand-in for the OneSignal push library (not served by any registry here): keeps the settings,
// tags and the opened-notification handler; handleNotificationOpened plays the push service's part.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(String message, JSONObject additionalData, boolean isActive);
    }

    public static class Builder {
        private NotificationOpenedHandler handler;

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        public void init() {
            notificationOpenedHandler = handler;
        }
    }

    static NotificationOpenedHandler notificationOpenedHandler;
    static final Map<String, String> tags = new HashMap<>();
    static boolean vibrate;
    static boolean notificationsWhenActive;
    static boolean inAppAlertNotification;
    static boolean subscription;
    static boolean sound;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void enableVibrate(boolean enable) {
        vibrate = enable;
    }

    public static void enableNotificationsWhenActive(boolean enable) {
        notificationsWhenActive = enable;
    }

    public static void enableInAppAlertNotification(boolean enable) {
        inAppAlertNotification = enable;
    }

    public static void setSubscription(boolean enable) {
        subscription = enable;
    }

    public static void enableSound(boolean enable) {
        sound = enable;
    }

    /**
     * Tags only stay in this local map, whereas OneSignal sends them to its servers for the user.
     */
    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    // Delivers an opened notification to the handler registered by init(), as the push service
    // would; does nothing when none is registered.
    public static void handleNotificationOpened(String message, JSONObject additionalData, boolean isActive) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(message, additionalData, isActive);
        }
    }
}
