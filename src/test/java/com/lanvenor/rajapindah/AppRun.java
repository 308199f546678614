package com.lanvenor.rajapindah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvenor.rajapindah.helper.Storage;

import android.location.Address;
import android.location.Geocoder;

import butterknife.internal.DebouncingOnClickListener;
import com.squareup.picasso.Picasso;
import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.ReplacementServer;

/** What the tests and the start share: the replacement server, waiting on the app, the screen's texts. */
public final class AppRun {

    /**
     * One server shared by every test in the JVM; server() starts it only the first time.
     */
    private static ReplacementServer server;

    /** The geocoding service MapLocation asks (tests name it in @Config): a few streets, each with its city. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            // Each entry is "street, city, latitude, longitude", so splitting on ", " gives four
            // parts, and a street must not contain ", " itself.
            for (String street : new String[]{"Jl. Jend. Sudirman No. 1, Jakarta, -6.2088, 106.8456",
                    "Jl. Asia Afrika No. 8, Bandung, -6.9218, 107.6071", "Jl. Margonda Raya No. 100, Depok, -6.3728, 106.8317",
                    "Jl. Malioboro No. 5, Yogyakarta, -7.7925, 110.3658",
                    "Jl. Merdeka No. 10, Bandung, -6.9147, 107.6098"}) {
                String[] p = street.split(", ");
                // Matching is a case-insensitive substring test on the street only. "merdeka"
                // finds one address; "Bandung" finds none, since cities are not searched. max is
                // ignored.
                if (p[0].toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                    Address a = new Address(Locale.US);
                    a.setAddressLine(0, p[0] + ", " + p[1]);
                    a.setLocality(p[1]);
                    a.setLatitude(Double.parseDouble(p[2]));
                    a.setLongitude(Double.parseDouble(p[3]));
                    found.add(a);
                }
            }
            return found;
        }
    }

    private AppRun() {
    }

    /**
     * Starts the replacement server once and points the app and the feedback SDK at it. Every
     * test's setup calls it, so it also reopens ButterKnife's one-click latch, which a test that
     * ended right after a click leaves shut, and starts a new Picasso: the end of a test drops
     * the messages of the one before, whose cut-off loads would hold later loads of the same
     * image forever.
     */
    public static synchronized ReplacementServer server() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = ReplacementServer.start(0);
            // Both properties are set before any test starts the app, so the app and the sdk read
            // the replacement server's addresses.
            System.setProperty("rajapindah.api", server.apiUrl());
            System.setProperty("talralio.server", server.sdkUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // A 20 second deadline, checked between polls.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The pause gives the threads answering requests time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last change queued before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife's listeners ignore a second click until
     * the looper has re-enabled them.
     */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title and text of the latest dialog (the app's dialogs are SweetAlertDialogs). */
    public static String dialogText() {
        // Fails with a cast error if the latest dialog is some other kind, and with a null pointer
        // if none was shown.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return dialog.getTitleText() + " " + dialog.getContentText();
    }

    /** Builds the screen the activity started, which must be the given one. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the started screen differs. A missing intent ends in a null pointer.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The next screen the activity started, passing over intents with no component (permission requests). */
    public static Intent nextScreen(Activity activity) {
        Intent intent;
        // Each call consumes started intents in order, and it returns null once none are left.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Logs the seeded demo customer in as LoginActivity would have stored it. */
    public static void loggedIn(Context ctx) {
        // The same keys LoginActivity.saveLogin writes.
        Storage.setVariable(ctx, "token", "demo-token");
        Storage.setVariable(ctx, "user_id", "1");
        Storage.setVariable(ctx, "name", "Demo Customer");
        Storage.setVariable(ctx, "phone", "081234567890");
    }

    /** The texts of the visible TextViews (buttons included) under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are collected. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A frame's time, as the window's own draw pass sets it, so finished animations show their end.
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                android.os.SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
        // The file is closed even if compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
