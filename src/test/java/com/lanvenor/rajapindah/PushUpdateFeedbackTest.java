/*
 * Exercises three features under Robolectric with native graphics and a paused looper: the rating
 * popup an opened push brings up, Home's first open and its buttons, and the shake-to-feedback
 * screen of the bundled feedback SDK. Pushes are replayed by calling
 * OneSignal.handleNotificationOpened directly. Outcomes are read from popups and dialogs through
 * Robolectric's shadows, and from what reached the server, fetched with the get helper. There is
 * no @Before, so each test calls AppRun.server() itself, and several wait on the static
 * App.IS_OPENED flag before going on.
 */
package com.lanvenor.rajapindah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvenor.rajapindah.helper.NotificationOpenedHandler;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.LoginActivity;
import com.onesignal.OneSignal;
import com.talralio.sdk.feedback.FeedbackActivity;
import com.talralio.sdk.logger.BBLoggingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Rating an order from a push, the update check on Home, and the shake-to-feedback SDK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushUpdateFeedbackTest {

    private static String get(String url) throws Exception {
        // Plain HTTP GET that returns the whole body as a UTF-8 string; a connection failure or an
        // error status is thrown to the caller from getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // App.IS_OPENED is static and can be left true by an earlier test; the update-check test
        // clears it first so that this wait means something.
        AppRun.waitUntil(() -> App.IS_OPENED);
        return home;
    }

    @Test
    public void openedNotificationShowsRatingPopupAndStoresRatingOnOrder() throws Exception {
        AppRun.server();
        AppRun.loggedIn(RuntimeEnvironment.getApplication());
        home();

        // A notification without data does nothing.
        OneSignal.handleNotificationOpened("Thank you", null, false);
        // Runs the queued main-looper work, so any popup the handler posted would exist before the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        OneSignal.handleNotificationOpened("How was your move?",
                new JSONObject("{\"id_customer\":1,\"id_order\":1001}"), false);
        // The popup is read without idling the looper, so it must already be showing when the
        // handler call returns.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        ((RatingBar) popup.getContentView().findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) popup.getContentView().findViewById(R.id.vcomment)).setText("Careful movers");
        // Submits 4 stars and a comment; the wait ends when the popup closes.
        popup.getContentView().findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> !popup.isShowing());

        // Reads order 1001 back from the server's API: the rating is stored as the string "4", and
        // the comment as typed.
        JsonObject order = JsonParser.parseString(get(AppRun.server().apiUrl() + "orders/1001/detail"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("orders");
        assertEquals("4", order.get("rating").getAsString());
        assertEquals("Careful movers", order.get("comment").getAsString());
    }

    @Test
    public void aFailedRatingLeavesTheAppRunningAndTheHelperHandlerShowsAPopup() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.loggedIn(app);
        // With notif_orderid stored, Home opens its own review popup when it starts, which is
        // taken below as review.
        Storage.setVariable(app, "notif_orderid", "1001");
        // The current API address is kept so the finally block can restore it for later tests,
        // even if building Home throws.
        String api = System.getProperty("rajapindah.api");
        // Nothing listens there: the rating fails with no body.
        System.setProperty("rajapindah.api", "http://127.0.0.1:1/api/v1/");
        HomeActivity home;
        PopupWindow review;
        try {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Runs pending looper work so Home's review popup is showing before it is taken as the
            // latest popup.
            AppRun.idle();
            review = shadowOf(app).getLatestPopupWindow();
            OneSignal.handleNotificationOpened("How was your move?",
                    new JSONObject("{\"id_customer\":1,\"id_order\":1001}"), false);
        } finally {
            System.setProperty("rajapindah.api", api);
        }
        // The pushed popup stays open for another try; Home's closes.
        PopupWindow pushed = shadowOf(app).getLatestPopupWindow();
        // The pushed popup's submit fails; after half a second it must still be showing, so the
        // user can try again.
        pushed.getContentView().findViewById(R.id.submit).performClick();
        // waitUntil needs a condition, so a wall-clock deadline turns it into a fixed 500 ms
        // pause.
        long settled = System.currentTimeMillis() + 500;
        AppRun.waitUntil(() -> System.currentTimeMillis() > settled);
        assertTrue(pushed.isShowing());
        // Home's own popup closes on submit even though its request fails the same way.
        review.getContentView().findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> !review.isShowing());

        // The helper handler, built directly on Home, must open a fresh popup rather than reuse
        // the pushed one, which is still open.
        new NotificationOpenedHandler(home).showPopupReview(1, 1001);
        assertTrue(shadowOf(app).getLatestPopupWindow() != pushed && shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void homeStaysUsableAfterUpdateCheck() {
        AppRun.server();
        // Cleared so that home() waits for this Home's own first open, not for a flag an earlier
        // test left set.
        App.IS_OPENED = false;
        HomeActivity home = home();
        // Home asks for the location permission when it opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // Reading the permission request above also removed it from the started-activity queue, so
        // in this loop each read sees only the tap's screen. Logged out, every service button here
        // leads to LoginActivity.
        for (int id : new int[]{R.id.btrajapindah, R.id.btrajasimpan, R.id.btrajapacking}) {
            home.findViewById(id).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // ButterKnife takes the next click only after the looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Raja Transport starts no screen; once the looper runs it shows a SweetAlertDialog saying
        // Coming Soon.
        home.findViewById(R.id.btrajatransport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Coming Soon"));
    }

    @Test
    public void shakeOpensFeedbackThatCancelsOrSendsAndLeavesTheScreen() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        // The SDK starts its logging service, which the manifest declares.
        assertEquals(BBLoggingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The feedback SDK's logging service is the first service the application starts, and the
        // package manager must find it declared in the manifest.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, BBLoggingService.class), 0));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before Home is built, so it already exists when the screen
        // comes up; shake() later sends its event to every listener on the sensor manager.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        AppRun.waitUntil(() -> App.IS_OPENED);
        // Counts the feedback already on the server, so the send step can wait for the list to
        // grow whatever earlier tests left.
        int feedbackBefore = JsonParser.parseString(get(AppRun.server().sdkUrl() + "feedback")).getAsJsonArray().size();

        // Shake, then cancel: only the feedback screen closes and Home comes back.
        ActivityController<FeedbackActivity> feedback = shake(sensors, accelerometer, homeController);
        Dialog dialog = ShadowDialog.getLatestDialog();
        BitmapDrawable shot = (BitmapDrawable) ((ImageView) dialog.findViewById(com.talralio.sdk.R.id.bb_screenshot_image_view)).getDrawable();
        // The screenshot in the dialog must be as wide as Home's decor view, which shows it is a
        // capture of Home.
        assertEquals(home.getWindow().getDecorView().getWidth(), shot.getBitmap().getWidth());
        dialog.findViewById(com.talralio.sdk.R.id.bb_cancel_btn).performClick();
        // Cancel closes the dialog and finishes only the feedback screen.
        assertFalse(dialog.isShowing());
        assertTrue(feedback.get().isFinishing());
        assertFalse(home.isFinishing());
        // The finished feedback screen is taken through to destroy and Home is resumed, as the
        // system would do, so the next shake starts from a resumed Home.
        feedback.pause().stop().destroy();
        homeController.resume();

        // Shake again, then send: the text, screenshot and system info reach the server.
        feedback = shake(sensors, accelerometer, homeController);
        dialog = ShadowDialog.getLatestDialog();
        EditText text = (EditText) dialog.findViewById(com.talralio.sdk.R.id.bb_feedback_edit_text);
        text.setText("Banner is blank!");
        // The cursor is placed at the end and the field focused, so the delete press below (down,
        // then up) removes the last character: "Banner is blank!" becomes "Banner is blank".
        text.setSelection(text.length());
        text.requestFocus();
        // The keyboard's delete key reaches the text field.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        dialog.findViewById(com.talralio.sdk.R.id.bb_send_btn).performClick();
        assertTrue(feedback.get().isFinishing());
        assertFalse(home.isFinishing());
        // A one-element array carries the latest list out of the lambda, which can only write
        // through a final reference. A failed fetch is rethrown as AssertionError to end the wait.
        JsonArray[] stored = new JsonArray[1];
        AppRun.waitUntil(() -> {
            try {
                stored[0] = JsonParser.parseString(get(AppRun.server().sdkUrl() + "feedback")).getAsJsonArray();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return stored[0].size() > feedbackBefore;
        });
        // The newest entry is the last element of the list.
        JsonObject sent = stored[0].get(stored[0].size() - 1).getAsJsonObject();
        assertEquals("Banner is blank", sent.get("text").getAsString());
        assertTrue(sent.get("screenshot_bytes").getAsInt() > 0);
        assertEquals("com.lanvenor.rajapindah", sent.getAsJsonObject("system_info").get("app_package").getAsString());
        assertTrue(sent.getAsJsonObject("system_info").has("android_version"));
    }

    /** Shakes the phone over the resumed screen and opens the feedback screen it starts over it. */
    private static ActivityController<FeedbackActivity> shake(SensorManager sensors, Sensor accelerometer,
            ActivityController<? extends Activity> screen) {
        // Runs two seconds of main-looper time first, so work posted by the previous step is done
        // before the shake arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An x of 30 with gravity 9.8 on z gives a magnitude of about √(900 + 96) ≈ 31.6 m/s²,
        // roughly 3.2 g, far above a phone at rest.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{30f, 0f, 9.8f}).setTimestamp(1).build());
        // The shake must start FeedbackActivity from the screen under it.
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // The feedback screen is translucent: the screen under it is paused, not stopped.
        screen.pause();
        // Built from the started intent, so the feedback screen gets whatever extras the shake put
        // in it.
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup();
        // The SDK's dialog must be showing once the feedback screen is set up; callers read it
        // back through ShadowDialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return feedback;
    }
}
