/*
 * Robolectric tests that drive the moving booking flow as a user would: from Home through the
 * location, package, room and item screens, then the special handling questions, the summary, the
 * estimate and the cart. Private helpers chain the screens. Each helper taps a control, then takes
 * the activity the tap started from `follow` or `next`. When a screen waits on another screen's
 * result, the helper pauses it and resumes it later. Because the main looper is paused, every
 * helper drains it through `idle`, `waitUntil` or `idleFor` before it reads the screen. The tests
 * share static state that `setUp` resets before each test: the default time zone, the category
 * cache, and the granted permissions. The outcome is checked in what the screens show and in the
 * cart that `savedMove` parses back from Paper.
 */
package com.lanvenor.rajapindah;

import static com.lanvenor.rajapindah.AppRun.follow;
import static com.lanvenor.rajapindah.AppRun.idle;
import static com.lanvenor.rajapindah.AppRun.tap;
import static com.lanvenor.rajapindah.AppRun.text;
import static com.lanvenor.rajapindah.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fewlaps.quitnowcache.QNCacheBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.mainpage.MinimumDate;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_pindah.activity.AddItemActivity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.AddItemListActivity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.Add_your_location_Activity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.Estimated_Price_Activity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.MoveItemActivity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.PackageService;
import com.lanvenor.rajapindah.views.raja_pindah.activity.Summary_Activity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Five;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Four;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_One;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Seven;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Six;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Thanks;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Three;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_Two;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.paperdb.Paper;

/**
 * Raja Pindah from Home's button, logged in, against the replacement server. Routes used:
 * Jakarta-Bandung (VIP 450000/420000/390000, Super Executive 360000/335000/310000 per M3),
 * Jakarta-Jakarta (VIP 250000 ...), Depok-Depok (no VIP price, no vehicles); Yogyakarta is
 * outside coverage. Minimum day 2, busy today + 30, 31 and 50 days. Vehicles: Pickup 650000 (2 men), Engkel
 * 1100000 (3 men), Double Engkel 1600000 (4 men); man power 150000. Special handling: base
 * 500000, pickup 250000, Piano 1500000, AC 200000. A Sofa 3 Seater is 200x90x85 cm = 1.53 M3.
 * The clock is set for each test (the screens read Calendar and System.currentTimeMillis).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppRun.Places.class)
public class RajaPindahTest {

    /**
     * Saved before any test runs, because `clockAt` replaces the JVM-wide default zone. Without
     * the restore in `tearDown`, later test classes would run in a shifted zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        // Runs first, so it is in place before login and before any activity is built. The same
        // call also gives the tests the API base URL that the minimum-day test bends.
        AppRun.server();
        AppRun.loggedIn(RuntimeEnvironment.getApplication());
        // The user has granted location, camera and storage before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A fresh process: the in-memory category cache starts empty, as the saved files do.
        Storage.newcache = new QNCacheBuilder().setDefaultKeepaliveInMillis(60 * 60 * 1000L).createQNCache();
        // 9:00 is before noon, so today's express button is accepted by default. The express test
        // moves the clock to 15:00 to see it refused.
        clockAt(9);
    }

    @After
    public void tearDown() {
        // Puts back the zone saved at construction, undoing the `clockAt` call that every `setUp`
        // makes.
        TimeZone.setDefault(zone);
    }

    /** The device clock reads hour:00 local time (a time zone that makes it so), today. */
    private static void clockAt(int hour) {
        // The UTC minute of the day comes from this instant. An offset of `hour*60` minus that
        // minute makes local time read exactly `hour:00`. For example, 13:20 UTC is minute 800,
        // and hour 9 gives 540 - 800 = -260, which is UTC-04:20.
        long now = System.currentTimeMillis();
        int offset = hour * 60 - (int) ((now / 60000) % (24 * 60));
        // The offset is kept within -12:00..+14:00 by moving it a whole day. For 23:30 UTC, minute
        // 1410, hour 9 gives -870, which becomes 570, so UTC+09:30. Local 9:00 then falls on the
        // next UTC day, and that becomes "today".
        if (offset < -12 * 60) {
            offset += 24 * 60;
        }
        if (offset > 14 * 60) {
            offset -= 24 * 60;
        }
        // The offset is in minutes and `ZoneOffset` takes seconds, hence `*60`. The zone is
        // installed as the default that `Calendar.getInstance` and the screens use.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)));
        // Pins the Robolectric clock to the same instant the offset was worked out from. The
        // screens therefore see `hour:00` and not a later minute.
        SystemClock.setCurrentTimeMillis(now);
    }

    /** Today plus days as the date field shows it, and its picker parts. */
    private static Calendar day(int days) {
        // Uses the default zone set by `clockAt`, so days count from the local today. `add` rolls
        // over month and year ends; for example, day 30 of a 31-day month plus 3 gives day 2 of
        // the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static String ddMMyyyy(Calendar c) {
        // `Calendar` months start at 0, hence the +1. `DAY_OF_MONTH` 7 with `MONTH` 0 gives
        // "07-01-" followed by the four-digit year, matching what the date field shows.
        return String.format(Locale.US, "%02d-%02d-%d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    // ------------------------------------------------------------------ driving the screens

    private static String texts(Activity activity) {
        // Reads every text under the content root. The tests match the result against labels
        // separated by newlines.
        return AppRun.texts(activity.findViewById(android.R.id.content));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Used where the test never pauses or resumes the new screen, so only the activity is
        // needed, not its controller.
        return follow(from, screen).get();
    }

    /** The SweetAlert dialog on top: its title and text. */
    private static String dialog() {
        // Throws `ClassCastException` if the latest dialog is a picker rather than a SweetAlert. A
        // dialog without content text reads as "Title / null", which is why many expected messages
        // end in " / null".
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return d.getTitleText() + " / " + d.getContentText();
    }

    private static void confirmDialog() {
        // Presses the positive button of whatever dialog is newest. The callers use it on the
        // package notice.
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** Lays the list out at phone size and gives its row at position. */
    private static View row(Activity activity, int listId, int position) {
        // A `ListView` makes no child rows until it is measured and laid out. The 1080×6000 size
        // lays out the rows from the top, so the child index equals the adapter position. The
        // result is null when the list has fewer rows than that.
        View list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Because a missing row gives null, `moveItems` can poll for row 3 to learn that the
        // categories have loaded.
        return ((android.view.ViewGroup) list).getChildAt(position);
    }

    private static View row(Activity activity, int position) {
        // Most screens here keep their rows in `R.id.list`; other lists pass their id to the
        // three-argument form.
        return row(activity, R.id.list, position);
    }

    /** Presses the row's + button count times. */
    private static void plus(Activity activity, int listId, int position, int count) {
        // The row is looked up again after a fresh layout on every press, instead of being held
        // across taps. Each tap then lands on the row as it stands after the previous change. A
        // count of 0 presses nothing.
        for (int i = 0; i < count; i++) {
            tap(row(activity, listId, position).findViewById(R.id.plus));
        }
    }

    private static String rowText(View row, int id) {
        // Throws if the id is not a `TextView` in that row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Home, then its Raja Pindah button. */
    private static ActivityController<Add_your_location_Activity> locationScreen() {
        // `setup` takes Home through create, start and resume. Its Raja Pindah button is pressed
        // only once `App.IS_OPENED` becomes true.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitUntil(() -> App.IS_OPENED);
        tap(home, R.id.btrajapindah);
        return follow(home, Add_your_location_Activity.class);
    }

    /** Taps the field, searches the street on the map screen and takes the first answer. */
    private static void place(ActivityController<Add_your_location_Activity> screen, int field, String street) {
        // The location screen is paused while the map screen covers it and resumed when the map
        // closes, as on a device.
        Activity location = screen.get();
        tap(location, field);
        screen.pause();
        Activity map = next(location, MapLocation.class);
        type(map, R.id.search_address, street);
        tap(map, R.id.search);
        // Picks the first search answer. The assertion checks that choosing a place closes the map
        // screen.
        shadowOf((ListView) map.findViewById(R.id.list_address)).performItemClick(0);
        assertTrue(map.isFinishing());
        screen.resume();
        // The main looper is paused, so work posted during resume runs only when drained here.
        idle();
    }

    /** The date through the picker dialog, as a finger sets it and presses OK. */
    private static void pickDate(Activity location, Calendar c) {
        // Changes the picker and then presses OK, so the date passes through the dialog's own
        // listener. The refusal test instead calls that listener directly to step past the
        // picker's minimum date.
        tap(location, R.id.edittimedate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Nothing here checks the result; callers read the date field or rely on a later refusal.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void pickTime(Activity location, int hour, int minute) {
        // Works the same way as `pickDate` for the time field. Minutes go in as given, so 14 and 5
        // show as 14:05.
        tap(location, R.id.edittimeclock);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Origin, destination, details; the date days ahead (or today's express button when 0). */
    private static ActivityController<Add_your_location_Activity> filled(String from, String to, int days) {
        ActivityController<Add_your_location_Activity> screen = locationScreen();
        Activity location = screen.get();
        place(screen, R.id.editorigin, from);
        place(screen, R.id.editodestination, to);
        type(location, R.id.editdetailor, "Rumah pagar hijau");
        type(location, R.id.editdetaildes, "Apartemen lantai 4");
        // With 0 days, the express button fills today's date and hides the clock field, so no time
        // is picked. Any other value picks that date and 10:30, the time the estimate and cart
        // assertions expect.
        if (days == 0) {
            tap(location, R.id.bttime_now);
        } else {
            pickDate(location, day(days));
            pickTime(location, 10, 30);
        }
        return screen;
    }

    /** Next on the location screen, waiting for the two server answers. */
    private static void submitLocation(Activity location) {
        // Stops polling once either the next screen has started or the newest dialog is no longer
        // a progress spinner, meaning a warning or error replaced it. The dialog cast is reached
        // only when no screen has started.
        tap(location, R.id.pindahNext);
        AppRun.waitUntil(() -> shadowOf(location).peekNextStartedActivity() != null
                || ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
    }

    private static Activity packages(String from, String to, int days) {
        // Uses the details typed by `filled`. Throws through `next` if the location screen refused
        // instead of opening the packages.
        Activity location = filled(from, to, days).get();
        submitLocation(location);
        return next(location, PackageService.class);
    }

    /** VIP (or Super Executive), then the room list once the categories have loaded. */
    private static ActivityController<MoveItemActivity> moveItems(Activity packages, int packageRow) {
        // The row id picks the package, for example `R.id.layout_vip` or
        // `R.id.layout_superexecutive`. Row 3 being laid out means at least four rooms are listed;
        // the custom-item test opens that fourth room.
        tap(packages, packageRow);
        ActivityController<MoveItemActivity> screen = follow(packages, MoveItemActivity.class);
        AppRun.waitUntil(() -> row(screen.get(), 3) != null);
        return screen;
    }

    /** Opens the room at position, presses + on its item row count times, submits, comes back. */
    private static void addItems(ActivityController<MoveItemActivity> rooms, int room, int item, int count) {
        // Room and item are row positions. For example, `room` 0 and `item` 0 is the Living Room's
        // first item, the 1.53 M3 sofa, so a count of 2 adds 3.06 M3.
        tap(row(rooms.get(), room));
        // Paused while the item list covers it. The assertion checks that submit closes the list
        // before the rooms screen resumes and redraws its totals.
        rooms.pause();
        Activity list = next(rooms.get(), AddItemListActivity.class);
        plus(list, R.id.list, item, count);
        tap(list, R.id.submit);
        assertTrue(list.isFinishing());
        rooms.resume();
        idle();
    }

    /** YES/NO through the six questions (the pickup question only when the truck can not pass). */
    private static Activity answer(Activity rooms, boolean truck, boolean heavy, boolean firstFloor) {
        // Questions four and five are always answered NO. With `truck` true, question two is
        // skipped and three follows one directly.
        tap(rooms, R.id.pindahNext);
        Activity at = next(rooms, Special_Handling_One.class);
        tap(at, truck ? R.id.radioYes : R.id.radioNo);
        if (!truck) {
            at = next(at, Special_Handling_Two.class);
            tap(at, R.id.radioYes);
        }
        at = next(at, Special_Handling_Three.class);
        tap(at, heavy ? R.id.radioYes : R.id.radioNo);
        at = next(at, Special_Handling_Four.class);
        tap(at, R.id.radioNo);
        at = next(at, Special_Handling_Five.class);
        tap(at, R.id.radioNo);
        at = next(at, Special_Handling_Six.class);
        tap(at, firstFloor ? R.id.radioYes : R.id.radioNo);
        // Returns the sixth screen without going on. Callers go from there to Thanks when it was
        // answered YES, and to Seven when it was answered NO.
        return at;
    }

    private static Activity estimate(Activity summary) {
        // Only the summary's Next is pressed; nothing else on the summary is changed.
        tap(summary, R.id.pindahNext);
        return next(summary, Estimated_Price_Activity.class);
    }

    /** From the sixth question (answered NO): the floor, stairs and balcony, then the review. */
    private static ActivityController<Special_Handling_Thanks> seventh(Activity six, int floor, boolean stairs, boolean balcony) {
        // The floor count starts at 1, so floor N takes N-1 taps on plus; floor 4 takes 3. The
        // switches are tapped once each, turning them on from their starting state.
        Activity seven = next(six, Special_Handling_Seven.class);
        for (int f = 1; f < floor; f++) {
            tap(seven, R.id.plus);
        }
        if (stairs) {
            tap(seven, R.id.sw_tangga);
        }
        if (balcony) {
            tap(seven, R.id.sw_balkon);
        }
        tap(seven, R.id.submit);
        // Returns the controller so callers can still pause the Thanks screen or only take its
        // activity.
        return follow(seven, Special_Handling_Thanks.class);
    }

    /** Home, route, VIP or Super Executive, count sofas, truck passes, nothing special: the summary. */
    private static Activity vipSummary(String from, String to, int days, int packageRow, int sofas) {
        // Every sofa goes into the first room. Answers are truck YES, heavy NO and sixth YES,
        // which leads straight to Thanks with no floor screen.
        ActivityController<MoveItemActivity> rooms = moveItems(packages(from, to, days), packageRow);
        addItems(rooms, 0, 0, sofas);
        Activity six = answer(rooms.get(), true, false, true);
        Activity thanks = next(six, Special_Handling_Thanks.class);
        tap(thanks, R.id.done);
        return next(thanks, Summary_Activity.class);
    }

    /** Home, route, Executive or Economy (confirming the notice): the summary with its vehicles. */
    private static Activity vehicleSummary(String from, String to, int days, int packageRow) {
        // The Executive and Economy rows raise an ATTENTION notice, which must be confirmed before
        // the summary opens.
        Activity packages = packages(from, to, days);
        tap(packages, packageRow);
        confirmDialog();
        return next(packages, Summary_Activity.class);
    }

    /** The cart popup, then the screen it opens a second later. */
    private static void leave(Activity estimate, int button) {
        // The button is either the cart or the shopping button. A popup reading "Added to cart"
        // confirms the save.
        tap(estimate, button);
        assertEquals("Added to cart", AppRun.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).trim());
        // The next screen is started after a delay on the paused looper. Moving its clock one
        // second runs that delayed start; without it, `next` would find nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void insure(Activity estimate, String value) {
        // The typed amount is whole rupiah without separators. The screen shows it formatted, so
        // "9999999" appears as "Rp. 9.999.999".
        type(estimate, R.id.insurance, value);
        tap(estimate, R.id.submit_insurance);
    }

    private static JsonObject savedMove() {
        // Reads only the first move of the stored cart, so the tests expect exactly one move to
        // have been added in each test. Fails if the key was never written.
        String cart = Paper.book().read("cart_1");
        return JsonParser.parseString(cart).getAsJsonObject().getAsJsonArray("CARTRAJA").get(0)
                .getAsJsonObject().getAsJsonObject("mrajaPindah");
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void originAndDestinationComeFromTheMapAndTheirCitiesPriceTheMove() {
        // Three days ahead is past the minimum of 2, and origin and destination lie in two covered
        // cities.
        ActivityController<Add_your_location_Activity> screen = filled("Sudirman", "Asia Afrika", 3);
        Activity location = screen.get();
        assertEquals("Jl. Jend. Sudirman No. 1, Jakarta", text(location, R.id.editorigin));
        assertEquals("Jl. Asia Afrika No. 8, Bandung", text(location, R.id.editodestination));
        submitLocation(location);
        Activity packages = next(location, PackageService.class);
        // All four packages are listed for this route, in this order.
        assertTrue(texts(packages).contains("VIP\nAll services included\nSuper Executive\nExecutive\nEconomy"));
    }

    @Test
    public void dateAndTimeComeFromThePickersAndTodayIsAnExpressMoveOnlyBeforeNoon() {
        // The field shows dd-MM-yyyy and the clock HH:mm, so day 5 at 14:05 reads as that date and
        // "14:05".
        Activity location = locationScreen().get();
        pickDate(location, day(5));
        pickTime(location, 14, 5);
        assertEquals(ddMMyyyy(day(5)) + " 14:05", text(location, R.id.edittimedate) + " " + text(location, R.id.edittimeclock));
        // Express at 9:00 is accepted: the date becomes today and the clock field becomes
        // invisible rather than gone.
        tap(location, R.id.bttime_now);
        assertEquals(ddMMyyyy(day(0)), text(location, R.id.edittimedate));
        assertEquals(View.INVISIBLE, location.findViewById(R.id.edittimeclock).getVisibility());

        // A new zone puts the clock at 15:00, so a fresh location screen sees the afternoon. It
        // refuses express and leaves the date empty.
        clockAt(15);
        location = locationScreen().get();
        tap(location, R.id.bttime_now);
        assertEquals("Express Move can not be applied after 12.00 pm / null", dialog());
        assertEquals("", text(location, R.id.edittimedate));
    }

    @Test
    public void locationScreenRefusesMissingFieldsBusyDatesTheMinimumDayAndPlacesOutOfCoverage() {
        ActivityController<Add_your_location_Activity> screen = locationScreen();
        Activity location = screen.get();
        tap(location, R.id.pindahNext);
        assertEquals("Please set your origin address / null", dialog());

        // The picker's own minimum follows Home's minimum day, without wrapping for long leads.
        int minDay = HomeActivity.MINDAY;
        HomeActivity.MINDAY = 30;
        tap(location, R.id.edittimedate);
        HomeActivity.MINDAY = minDay;
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // With 30 days at 9:00 local, a minimum date at the start of that day lies about 29 days
        // 15 hours ahead. The 29-day bound leaves room for the time of day.
        assertTrue(picker.getDatePicker().getMinDate() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
        // Dates set on the picker: a busy one is refused at once, tomorrow is refused on Next.
        DatePickerDialog.OnDateSetListener set = ((ShadowDatePickerDialog) shadowOf(picker)).getOnDateSetListenerCallback();
        // Day 50 is one of the busy dates, so it is refused as soon as it is set, and the field
        // stays empty.
        set.onDateSet(picker.getDatePicker(), day(50).get(Calendar.YEAR), day(50).get(Calendar.MONTH), day(50).get(Calendar.DAY_OF_MONTH));
        assertEquals("Sorry, we are fully booked on this date. Please choose another date. / null", dialog());
        assertEquals("", text(location, R.id.edittimedate));
        // Tomorrow passes the busy check when set. It is refused only on Next, against the 2-day
        // minimum.
        set.onDateSet(picker.getDatePicker(), day(1).get(Calendar.YEAR), day(1).get(Calendar.MONTH), day(1).get(Calendar.DAY_OF_MONTH));

        place(screen, R.id.editorigin, "Sudirman");
        place(screen, R.id.editodestination, "Malioboro");
        type(location, R.id.editdetailor, "Rumah");
        type(location, R.id.editdetaildes, "Kos");
        submitLocation(location);
        // The warning holds the minimum day; the text matches it as a pattern.
        assertTrue(dialog(), dialog().matches("Attention! / The earliest date you can book is today plus 2"));

        // Day 2 passes the date rule. Malioboro lies outside coverage, so the coverage check
        // refuses and no screen starts.
        pickDate(location, day(2));
        submitLocation(location);
        assertEquals("Sorry! / Sorry, the location is out of our coverage area", dialog());
        assertNull(shadowOf(location).getNextStartedActivity());
    }

    @Test
    public void locationScreenShowsAnErrorWhenTheMinimumDayRequestFails() {
        Activity location = filled("Sudirman", "Asia Afrika", 3).get();
        // Read by reflection so the test can point this one request elsewhere. The same screen is
        // then submitted twice, once per bad address.
        MinimumDate apiDay = ReflectionHelpers.getField(location, "apiDay");
        // A 404 answer, then a body that is not JSON: each turns the progress into an error.
        for (String url : new String[]{AppRun.server().apiUrl() + "missing/", AppRun.server().apiUrl().replace("api/v1/", "images/")}) {
            // The first address yields a 404 and the second a body that is not JSON. Each must end
            // in an error dialog with no screen started.
            apiDay.BaseUrl = url;
            submitLocation(location);
            assertEquals(SweetAlertDialog.ERROR_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
            assertNull(shadowOf(location).getNextStartedActivity());
        }
    }

    @Test
    public void packagesLeadToItemsOrVehiclesAndUnavailableOnesAreRefused() {
        Activity packages = packages("Sudirman", "Asia Afrika", 3);
        // VIP opens the room list directly. Economy first shows the notice and opens the summary
        // only after it is confirmed.
        tap(packages, R.id.layout_vip);
        next(packages, MoveItemActivity.class);
        tap(packages, R.id.layout_economy);
        assertEquals("ATTENTION!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        confirmDialog();
        next(packages, Summary_Activity.class);

        // The Depok-Depok route has no VIP price and no vehicles. VIP says "package" while
        // Executive and Economy say "service", and none of them starts a screen.
        Activity depok = packages("Margonda", "Margonda", 3);
        tap(depok, R.id.layout_vip);
        assertEquals("This package is not available for your locations. / null", dialog());
        tap(depok, R.id.layout_executive);
        assertEquals("This service is not available for your locations. / null", dialog());
        tap(depok, R.id.layout_economy);
        assertEquals("This service is not available for your locations. / null", dialog());
        assertNull(shadowOf(depok).getNextStartedActivity());
        // Super Executive is still offered on this route and opens the rooms.
        tap(depok, R.id.layout_superexecutive);
        next(depok, MoveItemActivity.class);
    }

    @Test
    public void itemsAreCountedPerRoomIntoTheTotalVolume() {
        ActivityController<MoveItemActivity> rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        // Room order comes from the loaded categories, and the Living Room is first.
        assertEquals("Living Room", rowText(row(rooms.get(), 0), R.id.txt_title_room));
        // Next with nothing added shows a toast and stays put.
        tap(rooms.get(), R.id.pindahNext);
        assertEquals("Please add the items you want to move.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(rooms.get()).getNextStartedActivity());

        tap(row(rooms.get(), 0));
        rooms.pause();
        Activity list = next(rooms.get(), AddItemListActivity.class);
        // Three presses and one minus leave 2 sofas: 2 × 1.53 = 3.06 M3 on the row and in the list
        // total.
        plus(list, R.id.list, 0, 3);
        tap(row(list, 0).findViewById(R.id.minus));
        assertEquals("2", rowText(row(list, 0), R.id.pindahCount));
        assertEquals("3.06 M3", rowText(row(list, 0), R.id.pindahValue));
        assertEquals("3.06 M3", text(list, R.id.volume));
        tap(list, R.id.submit);
        rooms.resume();
        idle();
        assertEquals("3.06 M3", rowText(row(rooms.get(), 0), R.id.txt_total_moved));
        // The room shows the exact 3.06 M3, while the overall total rounds up to whole M3, so 4
        // M3.
        assertEquals("4 M3", text(rooms.get(), R.id.txt_total_value));

        // One item from the second room adds 1.08 M3. 3.06 + 1.08 = 4.14, which rounds up to 5 M3.
        addItems(rooms, 1, 0, 1);
        assertEquals("1.08 M3", rowText(row(rooms.get(), 1), R.id.txt_total_moved));
        assertEquals("5 M3", text(rooms.get(), R.id.txt_total_value));
        tap(rooms.get(), R.id.pindahNext);
        next(rooms.get(), Special_Handling_One.class);
    }

    @Test
    public void screensWithoutStoredCategoriesOpenOfflineAndClose() {
        Activity packages = packages("Sudirman", "Asia Afrika", 3);
        // With no active network, the room list must still open and stay open, using only what it
        // has stored, which is nothing after `setUp`.
        shadowOf((ConnectivityManager) packages.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(packages, R.id.layout_vip);
        assertFalse(next(packages, MoveItemActivity.class).isFinishing());

        // Built directly with the room's id and name, the item list closes on submit even with no
        // items.
        Activity list = Robolectric.buildActivity(AddItemListActivity.class,
                new Intent().putExtra("id", "1").putExtra("name", "Living Room")).setup().get();
        tap(list, R.id.submit);
        assertTrue(list.isFinishing());
    }

    /** Public folders as a device has them: one not made yet stays missing. */
    @Implements(Environment.class)
    public static class DeviceFolders extends ShadowEnvironment {
        /**
         * Gives each public folder a path under the app's files directory. The path is only named,
         * not created, so a folder stays missing until a test makes it.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), type);
        }
    }

    @Test
    @Config(shadows = DeviceFolders.class)
    public void customItemIsRefusedWithoutAWrittenPhotoOrWithAnEmptySize() {
        // Room id 4 is passed in the intent, as the item list would pass it. All text fields are
        // filled, so only the photo or the size can cause a refusal.
        Activity add = Robolectric.buildActivity(AddItemActivity.class, new Intent().putExtra("id", "4")).setup().get();
        type(add, R.id.editname, "Rak Buku");
        type(add, R.id.editlenght, "100");
        type(add, R.id.editwidth, "50");
        type(add, R.id.editheight, "40");
        type(add, R.id.edititems, "3");
        // The camera folder is missing at first, so the photo is not written.
        for (int i = 0; i < 2; i++) {
            // Opens the photo popup, picks the camera, and answers with a 160×120 bitmap in the
            // "data" extra, as a camera thumbnail result does.
            tap(add, R.id.btphoto);
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo));
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
            tap(add, R.id.additem);
            // The toast count rises by one per round, showing that each round gave its own refusal
            // rather than leaving an old toast on screen.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("all fields must be enter", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            // Then the folder is there, so the photo is written, and the length is left empty.
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/").mkdirs();
            type(add, R.id.editlenght, "");
        }
    }

    @Test
    public void customItemWithACameraPhotoJoinsTheRoomAndTheCart() throws Exception {
        // The camera folder is created first so the photo gets written. Without it, the custom
        // item would be refused as in the previous test.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/").mkdirs();
        ActivityController<MoveItemActivity> rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        // Opens the fourth room, the one `moveItems` waited for, and from its list the add-item
        // screen.
        tap(row(rooms.get(), 3));
        rooms.pause();
        ActivityController<AddItemListActivity> listScreen = follow(rooms.get(), AddItemListActivity.class);
        Activity list = listScreen.get();
        tap(list, R.id.bgAdd);
        listScreen.pause();
        Activity add = next(list, AddItemActivity.class);
        tap(add, R.id.btphoto);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo));
        // The photo option must start the standard image-capture action for a result.
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        type(add, R.id.editname, "Rak Buku");
        type(add, R.id.editlenght, "100");
        type(add, R.id.editwidth, "50");
        type(add, R.id.editheight, "40");
        type(add, R.id.edititems, "3");
        tap(add, R.id.additem);
        assertEquals("success saved", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        listScreen.resume();
        idle();
        // The custom item comes after the room's three listed items. 100×50×40 cm is 0.2 M3, so 3
        // of them make 0.6 M3.
        View custom = row(list, 3);
        assertEquals("Rak Buku", rowText(custom, R.id.pindahName));
        assertEquals("0.6 M3", rowText(custom, R.id.pindahValue));
        tap(list, R.id.submit);
        rooms.resume();
        idle();
        // A sofa is added in the first room as well. The saved move lists the sofa first and the
        // custom item second.
        addItems(rooms, 0, 0, 1);

        Activity six = answer(rooms.get(), true, false, true);
        Activity thanks = next(six, Special_Handling_Thanks.class);
        tap(thanks, R.id.done);
        Activity estimate = estimate(next(thanks, Summary_Activity.class));
        insure(estimate, "5000000");
        leave(estimate, R.id.btcart);
        JsonObject sofa = savedMove().getAsJsonArray("item").get(0).getAsJsonObject();
        JsonObject rak = savedMove().getAsJsonArray("item").get(1).getAsJsonObject();
        assertEquals("Rak Buku", rak.get("name").getAsString());
        assertEquals(1, rak.get("source").getAsInt());
        assertEquals(3, rak.get("quantity").getAsInt());
        // The photo is carried as a long string, so the test only checks that there is content.
        assertTrue(rak.get("image").getAsString().length() > 100);
        // Sizes are saved as numbers with decimals, so 100 is stored as "100.0".
        assertEquals("100.0 50.0 40.0", rak.get("length") + " " + rak.get("width") + " " + rak.get("height"));
        assertEquals("200.0 90.0 85.0", sofa.get("length") + " " + sofa.get("width") + " " + sofa.get("height"));
    }

    @Test
    public void specialHandlingQuestionsFollowTheAnswers() {
        ActivityController<MoveItemActivity> rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        addItems(rooms, 0, 0, 1);
        // No truck access leads through the pickup question. Heavy YES and sixth NO lead on to the
        // floor screen.
        Activity six = answer(rooms.get(), false, true, false);
        Activity seven = next(six, Special_Handling_Seven.class);
        tap(seven, R.id.submit);
        assertEquals("Please select at least one item / null", dialog());
        // The floor starts at 1, so five presses reach 6 and the sixth is refused. Two minus
        // presses then leave 4.
        for (int i = 0; i < 6; i++) {
            tap(seven, R.id.plus);
        }
        assertEquals("6 is the maximal floor / null", dialog());
        tap(seven, R.id.minus);
        tap(seven, R.id.minus);
        assertEquals("4", text(seven, R.id.count));
        tap(seven, R.id.sw_tangga);
        tap(seven, R.id.sw_balkon);
        tap(seven, R.id.submit);
        Activity thanks = next(seven, Special_Handling_Thanks.class);
        // The Thanks screen lists the floor in its first row and the balcony in its third.
        assertEquals("4th floor", rowText(row(thanks, R.id.listview_special_handling_6, 0), R.id.textview_special_handling_6_lantai_dasar));
        assertEquals("Balcony", rowText(row(thanks, R.id.listview_special_handling_6, 2), R.id.textview_special_handling_6_lantai_dasar));
        assertEquals("piano", rowText(row(thanks, R.id.listview_special_handling_item, 0), R.id.itemTruck));
    }

    @Test
    public void reviewTakesSpecialItemCountsAndPhotosIntoThePriceAndTheCart() throws Exception {
        ActivityController<MoveItemActivity> rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        addItems(rooms, 0, 0, 2);
        // Heavy YES fills the special item rows, with the piano first and the AC fifth. Sixth YES
        // leads straight to Thanks.
        Activity six = answer(rooms.get(), true, true, true);
        ActivityController<Special_Handling_Thanks> review = follow(six, Special_Handling_Thanks.class);
        Activity thanks = review.get();
        assertEquals("ac", rowText(row(thanks, R.id.listview_special_handling_item, 4), R.id.itemTruck));
        tap(thanks, R.id.done);
        // Done is refused while every special item count is 0.
        assertEquals("Please set the count of at least one special item. / null", dialog());
        // Two presses and one minus leave one piano.
        plus(thanks, R.id.listview_special_handling_item, 0, 2);
        tap(row(thanks, R.id.listview_special_handling_item, 0).findViewById(R.id.minus));
        assertEquals("1", rowText(row(thanks, R.id.listview_special_handling_item, 0), R.id.count));

        // Photos: the picker answers with the photo chosen; a second visit is cancelled.
        File photo = File.createTempFile("barang", ".jpg");
        // A real 320×240 JPEG on disk, so the picker has a file to return.
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        tap(thanks, R.id.button_add_image);
        review.pause();
        Intent toPicker = shadowOf(thanks).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), toPicker.getComponent().getClassName());
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.parse(photo.getPath()));
        // The picker is built with the started intent plus the chosen URI list. Its result code
        // and intent are fed back to the Thanks screen as if it had finished.
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class,
                new Intent(toPicker).putParcelableArrayListExtra("image_uris", chosen)).setup().get();
        shadowOf(thanks).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        review.resume();
        idle();
        assertEquals(1, ((android.view.ViewGroup) thanks.findViewById(R.id.selected_photos_container)).getChildCount());
        assertEquals(View.GONE, thanks.findViewById(R.id.selected_photos_empty).getVisibility());
        tap(thanks, R.id.button_add_image);
        review.pause();
        // A cancelled second visit must leave the one chosen photo in place; the saved galleries
        // still count 1.
        shadowOf(thanks).receiveResult(shadowOf(thanks).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        review.resume();
        idle();

        tap(thanks, R.id.done);
        Activity estimate = estimate(next(thanks, Summary_Activity.class));
        assertEquals("Rp. 1.500.000", text(estimate, R.id.pricespecialhandling));
        // The 4 M3 move is charged as 10 M3, as the express example counts it. 10 × 450000 =
        // 4500000, and the piano's 1500000 brings it to 6000000.
        assertEquals("Rp. 6.000.000", text(estimate, R.id.valuesubtotal));
        insure(estimate, "5000000");
        leave(estimate, R.id.btcart);
        JsonObject special = savedMove().getAsJsonObject("specialhandling");
        assertEquals("YES", special.get("haveheavyitem").getAsString());
        assertEquals(1, special.get("pianoqty").getAsInt());
        assertEquals(1, special.getAsJsonArray("galleries").size());
        assertTrue(special.getAsJsonArray("galleries").get(0).getAsJsonObject().get("image").getAsString().length() > 100);
        assertEquals(1500000, savedMove().get("specialhandling_price").getAsInt());
    }

    @Test
    public void executiveChoosesVehiclesAndAtLeastTheirCrewThenGoesHomeWithTheCart() {
        Activity summary = vehicleSummary("Sudirman", "Asia Afrika", 3, R.id.layout_executive);
        // The Executive package shows its vehicle list, and Double Engkel is the third row.
        assertEquals("Executive Package", text(summary, R.id.valuetypeservice));
        assertEquals("Double Engkel", rowText(row(summary, R.id.list, 2), R.id.servicename));
        tap(summary, R.id.pindahNext);
        assertEquals("Please select at least 1 service / null", dialog());

        // One Engkel sets the crew to its minimum of 3 men. Minus cannot go below that, and plus
        // raises it to 4.
        plus(summary, R.id.list, 1, 1);
        assertEquals("1", rowText(row(summary, R.id.list, 1), R.id.pindahCount));
        View crew = summary.findViewById(R.id.itemservice);
        assertEquals("3", ((TextView) crew.findViewById(R.id.pindahCount)).getText().toString());
        tap(crew.findViewById(R.id.minus));
        assertEquals("3", ((TextView) crew.findViewById(R.id.pindahCount)).getText().toString());
        tap(crew.findViewById(R.id.plus));
        assertEquals("4", ((TextView) crew.findViewById(R.id.pindahCount)).getText().toString());

        Activity estimate = estimate(summary);
        View row = row(estimate, R.id.list, 0);
        // Engkel 1100000 plus 4 men × 150000 = 600000 gives the 1700000 subtotal.
        assertEquals("Engkel - Qty 1 Rp. 1.100.000", rowText(row, R.id.servicename) + " " + rowText(row, R.id.serviceqty) + " " + rowText(row, R.id.vtotalprice));
        View manPower = estimate.findViewById(R.id.layout_service);
        assertEquals("- Qty 4 Rp. 600.000", rowText(manPower, R.id.serviceqty) + " " + rowText(manPower, R.id.vtotalprice));
        assertEquals("Rp. 1.700.000", text(estimate, R.id.valuesubtotal));
        insure(estimate, "5000000");
        // The shopping button saves the move and then returns to Home rather than the cart.
        leave(estimate, R.id.btshopping);
        next(estimate, HomeActivity.class);
        JsonObject move = savedMove();
        assertEquals(3, move.get("packageservice").getAsInt());
        assertEquals(4, move.get("manpower").getAsInt());
        // The vehicle is saved by id and quantity only. The Engkel row is saved with id 2.
        assertEquals("{\"id\":2,\"quantity\":1}", move.getAsJsonArray("truck").get(0).toString());
        assertEquals(1700000, move.get("subtotal").getAsInt());
    }

    @Test
    public void estimateShowsTheMoveAndPutsItInTheCart() {
        Activity estimate = estimate(vipSummary("Sudirman", "Asia Afrika", 3, R.id.layout_vip, 2));
        String shown = texts(estimate);
        // The move time shows with slashes and a comma, which `parseDate` builds. The total volume
        // rounds 3.06 up to 4 M3.
        assertTrue(shown, shown.contains("Demo Customer\nOrigin\nJl. Jend. Sudirman No. 1, Jakarta\nRumah pagar hijau\n"
                + "Destination\nJl. Asia Afrika No. 8, Bandung\nApartemen lantai 4\nMove time\n"
                + parseDate(day(3)) + ", 10:30\nTotal volume\n4 M3\nSpecial handling\nRp. 0\nSubtotal\nRp. 4.500.000"));
        insure(estimate, "20000000");
        leave(estimate, R.id.btcart);
        // The cart button opens the cart screen once the delay has run.
        next(estimate, CartAll.class);
        JsonObject move = savedMove();
        assertEquals(1, move.get("service").getAsInt());
        assertEquals(1, move.get("packageservice").getAsInt());
        assertEquals("NO", move.get("isexpressservice").getAsString());
        assertEquals(ddMMyyyy(day(3)) + ",10:30", move.get("timemove").getAsString());
        assertEquals(-6.2088, move.getAsJsonObject("originAdress").get("originlatitude").getAsDouble(), 1e-9);
        assertEquals(107.6071, move.getAsJsonObject("destinationAddress").get("destinationlongitude").getAsDouble(), 1e-9);
        // The cart keeps the exact 3.06 M3, not the rounded 4 shown on screen.
        assertEquals(3.06, move.get("totalvolume").getAsDouble(), 1e-9);
        assertEquals(4500000, move.get("subtotal").getAsInt());
        assertEquals(20000000, move.get("insurance").getAsInt());
        assertEquals(2, move.getAsJsonArray("item").get(0).getAsJsonObject().get("quantity").getAsInt());
        // Once the move is in the cart, the stored room volume is expected to read zero.
        DatabaseHelper db = new DatabaseHelper(estimate);
        db.openDB();
        assertEquals(0.0, db.getTotalCubic(), 0);
    }

    // ------------------------------------------------------------------ the rules

    @Test
    public void packagePriceFollowsTheVolumeTiersAndExpressAddsHalfWithAFloorOfFourMillion() {
        // Super Executive, 10 sofas = 15.3 M3, counted as 16 M3 at the 10-20 M3 rate.
        assertEquals("Rp. 5.360.000", text(estimate(vipSummary("Sudirman", "Asia Afrika", 3, R.id.layout_superexecutive, 10)), R.id.valuesubtotal));
        // VIP within Jakarta today: 10 M3 x 250000 = 2500000, x 1.5 = 3750000, raised to 4000000.
        Activity express = estimate(vipSummary("Sudirman", "Sudirman", 0, R.id.layout_vip, 2));
        assertEquals(View.VISIBLE, express.findViewById(R.id.icon_express).getVisibility());
        assertEquals("Rp. 4.000.000", text(express, R.id.valuesubtotal));
        // Economy today: one Pickup 650000 x 1.5.
        Activity economy = vehicleSummary("Sudirman", "Asia Afrika", 0, R.id.layout_economy);
        // One Pickup on the Economy list gives 650000 × 1.5 = 975000 for a move today.
        plus(economy, R.id.list, 0, 1);
        assertEquals("Rp. 975.000", text(estimate(economy), R.id.valuesubtotal));
    }

    @Test
    public void specialHandlingPriceAddsPickupStairsBalconyHighValueAndItems() {
        // 10 sofas = 15.3 M3; only a pickup car passes; 4th floor by stairs with a balcony; one piano,
        // two AC, high-value goods: 2 x 250000 + 1 x 500000 + 500000 + 500000 + 1500000 + 2 x 200000.
        ActivityController<MoveItemActivity> rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        addItems(rooms, 0, 0, 10);
        Activity thanks = seventh(answer(rooms.get(), false, true, false), 4, true, true).get();
        plus(thanks, R.id.listview_special_handling_item, 0, 1);
        plus(thanks, R.id.listview_special_handling_item, 4, 2);
        tap(thanks, R.id.switch_high_value);
        tap(thanks, R.id.done);
        Activity estimate = estimate(next(thanks, Summary_Activity.class));
        assertEquals("Rp. 3.900.000", text(estimate, R.id.pricespecialhandling));
        // 15.3 M3 is charged as 16 × 420000 = 6720000. Adding the 3900000 special handling gives
        // 10620000.
        assertEquals("Rp. 10.620.000", text(estimate, R.id.valuesubtotal));

        // 14 sofas = 21.42 M3 (22 M3 at the 390000 rate) on the 6th floor by stairs: 2 x 750000.
        rooms = moveItems(packages("Sudirman", "Asia Afrika", 3), R.id.layout_vip);
        // 14 × 1.53 = 21.42 M3, charged as 22 × 390000 = 8580000. Adding the 1500000 for stairs
        // gives 10080000.
        addItems(rooms, 0, 0, 14);
        thanks = seventh(answer(rooms.get(), true, false, false), 6, true, false).get();
        tap(thanks, R.id.done);
        estimate = estimate(next(thanks, Summary_Activity.class));
        assertEquals("Rp. 1.500.000", text(estimate, R.id.pricespecialhandling));
        assertEquals("Rp. 10.080.000", text(estimate, R.id.valuesubtotal));
    }

    @Test
    public void insurancePremiumIsOneAndAHalfPercentFromTenMillionElse150000AndStaysOnReturn() {
        Activity summary = vipSummary("Sudirman", "Asia Afrika", 3, R.id.layout_vip, 2);
        assertEquals("VIP Package 4 M3", text(summary, R.id.typepackage) + " " + text(summary, R.id.countTotal));
        Activity estimate = estimate(summary);
        // Before anything is typed the premium already shows 150000, yet the cart refuses until a
        // value is submitted.
        assertEquals("Rp. 150.000", text(estimate, R.id.priceinsurance));
        tap(estimate, R.id.btcart);
        assertEquals("Please input insurance / null", dialog());

        // 9999999 is below ten million, so the premium stays at 150000, and the button becomes
        // Edit.
        insure(estimate, "9999999");
        assertEquals("Rp. 9.999.999 Rp. 150.000 Edit", text(estimate, R.id.valueinsurance) + " "
                + text(estimate, R.id.priceinsurance) + " " + text(estimate, R.id.submit_insurance));
        // Edit puts the raw amount back in the field.
        tap(estimate, R.id.submit_insurance);
        assertEquals("9999999", text(estimate, R.id.insurance));
        // Twenty million is above the threshold: 1.5% of 20000000 is 300000.
        insure(estimate, "20000000");
        assertEquals("Rp. 20.000.000 Rp. 300.000", text(estimate, R.id.valueinsurance) + " " + text(estimate, R.id.priceinsurance));

        // Back to the summary and on again: still insured, and the move goes into the cart.
        estimate.finish();
        Activity again = estimate(summary);
        assertEquals("Rp. 20.000.000 Rp. 300.000 Edit", text(again, R.id.valueinsurance) + " "
                + text(again, R.id.priceinsurance) + " " + text(again, R.id.submit_insurance));
        leave(again, R.id.btshopping);
        next(again, HomeActivity.class);
        assertEquals(20000000, savedMove().get("insurance").getAsInt());
    }

    private static String parseDate(Calendar c) {
        // The estimate shows dates with slashes, so "07-01-" followed by the year becomes "07/01/"
        // followed by the year.
        return ddMMyyyy(c).replace('-', '/');
    }
}
