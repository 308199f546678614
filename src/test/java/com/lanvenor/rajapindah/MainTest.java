/*
 * Drives the app's first screens under Robolectric with a paused main looper, against the server
 * AppRun.server() brings up before each test. The Home tests read the banners, minimum day and
 * busy dates that Home loads into static fields, and check which screen each button starts. The
 * login tests type into LoginActivity and check what Storage keeps afterwards, and logging out
 * goes through Setting_Activity. The banner test counts timer threads around pause and resume, and
 * the last test points an Api at its own HttpServer to see the raw requests.
 */
package com.lanvenor.rajapindah;

import static com.lanvenor.rajapindah.AppRun.dialogText;
import static com.lanvenor.rajapindah.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.Api;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.LoginActivity;
import com.lanvenor.rajapindah.views.Setting_Activity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.Add_your_location_Activity;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.StringEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;


/** App start, Home, the login gate, log in, register and log out against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test can reach the server and its answers.
        AppRun.server();
    }

    private Activity home() {
        // setup() takes the activity through create, start and resume, so Home is resumed and
        // visible when this returns.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent next(Activity activity) {
        // Returns the intent AppRun.nextScreen takes from the activity; the logout test shows that
        // a second call returns null once the only started screen has been taken.
        return AppRun.nextScreen(activity);
    }

    @Test
    public void homeShowsBannersAndMinimumDayAndGatesServicesBehindLogin() {
        Activity home = home();
        // The wait lets the banner answer arrive before the static fields are read: two banners, a
        // minimum of 2 days and 3 busy dates.
        AppRun.waitUntil(() -> HomeActivity.BANNER_IMAGE.size() == 2);
        assertEquals(2, HomeActivity.MINDAY);
        assertEquals(3, HomeActivity.BUSY_DATE_RPINDAH.size());
        // Picasso replaces the placeholder with the server's banner image (160 x 100).
        ImageView banner = (ImageView) ((ViewGroup) home.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.image);
        AppRun.waitUntil(() -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight() == 100);
        String texts = AppRun.texts(home.getWindow().getDecorView());
        for (String label : new String[] {"Raja Pindah", "Raja Simpan", "Raja Packing", "Raja Transport", "History", "Settings"}) {
            assertTrue(label, texts.contains(label));
        }
        // Nobody is logged in here, so Raja Pindah and Raja Packing both lead to LoginActivity,
        // while Settings opens without a login.
        AppRun.tap(home, R.id.btrajapindah);
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        AppRun.tap(home, R.id.btrajapacking);
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        AppRun.tap(home, R.id.settings);
        assertEquals(Setting_Activity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void logInStoresTheKeysAndHomeThenOpensTheServices() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.email, "demo@example.com");
        type(login, R.id.password, "secret123");
        AppRun.tap(login, R.id.login);
        // The keys are read only after LoginActivity finishes, since the login answer arrives
        // asynchronously.
        AppRun.waitUntil(login::isFinishing);
        assertEquals("1", Storage.getVariable(login, "user_id"));
        assertEquals("Demo Customer", Storage.getVariable(login, "name"));
        assertEquals("081234567890", Storage.getVariable(login, "phone"));
        assertTrue(Storage.getVariable(login, "token").length() > 0);

        // With the token stored, the same button that led to the login gate now opens the Raja
        // Pindah location screen.
        Activity home = home();
        AppRun.tap(home, R.id.btrajapindah);
        assertEquals(Add_your_location_Activity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void logInRefusesAWrongPasswordAndEmptyFields() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog is checked right after the tap with no wait, so empty fields are refused
        // without waiting on the server.
        AppRun.tap(login, R.id.login);
        assertTrue(dialogText().contains("Please enter your email and password"));

        type(login, R.id.email, "demo@example.com");
        type(login, R.id.password, "wrong-password");
        AppRun.tap(login, R.id.login);
        AppRun.waitUntil(() -> dialogText().contains("Log in failed"));
        assertTrue(dialogText(), dialogText().contains("Wrong email or password"));
        // The failed attempt leaves the token empty and the login screen open.
        assertEquals("", Storage.getVariable(login, "token"));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registerLogsTheNewCustomerInAndShowsFieldErrors() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to register mode before the register fields are typed.
        AppRun.tap(login, R.id.toggle_register);
        // The first attempt reuses the email of the login tests and a confirmation that differs
        // from the password; the answer is a failure dialog and no token is stored.
        type(login, R.id.email, "demo@example.com");
        type(login, R.id.password, "abc");
        type(login, R.id.password_confirmation, "abd");
        type(login, R.id.fullname, "Siti");
        type(login, R.id.phone, "0811");
        type(login, R.id.address, "Bandung");
        AppRun.tap(login, R.id.register);
        AppRun.waitUntil(() -> dialogText().contains("Register failed"));
        assertEquals("", Storage.getVariable(login, "token"));

        // Only the email and both passwords are typed again, because name, phone and address keep
        // their earlier text into the second attempt.
        type(login, R.id.email, "siti@example.com");
        type(login, R.id.password, "secret456");
        type(login, R.id.password_confirmation, "secret456");
        AppRun.tap(login, R.id.register);
        AppRun.waitUntil(login::isFinishing);
        assertEquals("Siti", Storage.getVariable(login, "name"));
        assertTrue(Storage.getVariable(login, "user_id").length() > 0);
    }

    @Test
    public void logOutReturnsTheAppToTheLoginGate() {
        // AppRun.loggedIn stores a session before Settings is built, so the screen can show the
        // stored customer name.
        AppRun.loggedIn(RuntimeEnvironment.getApplication());
        Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        assertTrue(AppRun.texts(settings.findViewById(android.R.id.content)).contains("Demo Customer"));
        AppRun.tap(settings, R.id.logout);
        assertTrue(settings.isFinishing());
        assertEquals("", Storage.getVariable(settings, "token"));

        Activity home = home();
        // After logout Raja Simpan is gated again, and the null from the second next() shows the
        // tap started exactly one screen.
        AppRun.tap(home, R.id.btrajasimpan);
        Intent intent = next(home);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(next(home));
    }

    private static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this snapshot picks
        // out the timers alive at the moment of the call.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void bannerSwipeStopsWhileHomeIsPaused() {
        Set<Thread> before = timerThreads();
        // Emptying the static list first makes the wait depend on this test's own banner answer,
        // not on one left by an earlier test.
        HomeActivity.BANNER_IMAGE = new ArrayList<>();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.waitUntil(() -> HomeActivity.BANNER_IMAGE.size() == 2);
        // Each resume asks for the banners again, and their answer starts a new swipe: wait for it.
        HomeActivity.BANNER_IMAGE = new ArrayList<>();
        home.pause().resume();
        AppRun.waitUntil(() -> HomeActivity.BANNER_IMAGE.size() == 2);
        // This final pause must stop every timer the test started, the first swipe's and the one
        // the resume started.
        home.pause();
        // Timers that earlier tests cancelled may still be ending: only those started here must go.
        AppRun.waitUntil(() -> before.containsAll(timerThreads()));
    }

    @Test
    public void eachApiRequestSendsOnlyItsOwnFieldsAndContentType() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port, which is read back below to build
        // BaseUrl.
        HttpServer wire = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wire.createContext("/", ex -> {
            // Each request is recorded as its Content-Type, a space, then its body. The list is
            // copy-on-write because the server thread adds entries while the test thread reads
            // them.
            seen.add(ex.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 answers 200 with no body; the callbacks below ignore the answer.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        wire.start();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Api api = new Api();
            api.BaseUrl = "http://127.0.0.1:" + wire.getAddress().getPort() + "/";
            // Each call waits for its own entry before the next is made, so seen holds register,
            // login, comment and order in that order.
            api.postRegister(ctx, "siti@example.com", "secret456", "secret456", "Siti", "Bandung", "0811", (c, ok, body) -> { });
            AppRun.waitUntil(() -> seen.size() == 1);
            api.postLogin(ctx, "demo@example.com", "secret123", (c, ok, body) -> { });
            AppRun.waitUntil(() -> seen.size() == 2);
            // The login body, sent right after register on the same Api, must carry none of
            // register's fields such as fullname.
            assertFalse(seen.get(1), seen.get(1).contains("fullname"));
            api.putComment(ctx, "1", "1001", "Fine", (c, ok, body) -> { });
            AppRun.waitUntil(() -> seen.size() == 3);
            api.postOrder(ctx, new StringEntity("{}"), (c, ok, body) -> { });
            AppRun.waitUntil(() -> seen.size() == 4);
            // The order, built from a StringEntity, must go out with a JSON content type.
            assertTrue(seen.get(3), seen.get(3).startsWith("application/json"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            wire.stop(0);
        }
    }
}
