package com.talralio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.talralio.sdk.feedback.FeedbackActivity;
import com.talralio.sdk.logger.BBLoggingService;
import com.talralio.sdk.utils.ContextUtils;

/**
 * Entry point of the sdk. Starts the logging service and watches the resumed activity for a
 * shake; a shake takes a screenshot of that activity and opens the feedback screen.
 */
public final class TalraLio {

    // Acceleration (m/s², gravity removed) above which a movement counts as a shake
    private static final float SHAKE_THRESHOLD = 12f;

    // Shakes closer together than this are taken as one
    private static final long SHAKE_DEBOUNCE_MS = 1000;

    // Screenshot handed to FeedbackActivity (too big to pass in an Intent)
    public static Bitmap screenshot;

    // The activity currently resumed, or null
    private static Activity currentActivity;

    /**
     * Starts one debounce period in the past so the first shake always counts. For example, now =
     * 500 gives 500 - (-1000) = 1500 > 1000.
     */
    private static long lastShakeTime = -SHAKE_DEBOUNCE_MS;

    /**
     * A single static instance, so the unregisterListener call on pause removes exactly what the
     * resume registered.
     */
    private static final SensorEventListener shakeListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // At rest the magnitude is about gravity, giving roughly 0. Passing the 12 threshold
            // needs a total of about 21.8 m/s².
            double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;

            if (acceleration > SHAKE_THRESHOLD) {
                long now = SystemClock.elapsedRealtime();
                // Readings keep arriving during one shake; this turns a burst within 1000 ms into
                // a single onShake.
                if (now - lastShakeTime > SHAKE_DEBOUNCE_MS) {
                    lastShakeTime = now;
                    onShake();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private TalraLio() {
    }

    /**
     * Address of the feedback server, ending with "/". Set it with the system property
     * "talralio.server".
     */
    public static String getServerAddress() {
        return System.getProperty("talralio.server", "https://api.talralio.example/");
    }

    public static void setup(Application app) {
        app.startService(new Intent(app, BBLoggingService.class));

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;

                // Each activity gets its own SensorManager, but the same listener object is
                // registered every time.
                SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // Devices without an accelerometer simply get no shake feedback
                if (accelerometer != null) {
                    sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                sensorManager.unregisterListener(shakeListener);

                // An activity pausing after another has already resumed must not clear the newer
                // one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Takes a screenshot of the resumed activity and opens the feedback screen over it. Does
     * nothing while no activity is resumed or while the sdk's own screen is shown.
     */
    static void onShake() {
        Activity activity = currentActivity;
        if (activity == null || ContextUtils.IsInternalContext(activity)) {
            return;
        }

        View rootView = activity.getWindow().getDecorView().getRootView();
        // createBitmap throws when the width or height is 0, which is the case for a root view
        // that has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bitmap));
        screenshot = bitmap;

        // Started from the activity, so no new-task flag is needed and the feedback screen sits on
        // top of it.
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
