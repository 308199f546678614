package com.lanvenor.rajapindah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_simpan.activity.AddLocation_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.SelectService_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.ServiceDetil_Simpan;
import com.lanvenor.rajapindah.views.raja_simpan.activity.Summary_Order_rsim;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.paperdb.Paper;

/**
 * The Raja Simpan (storage) flow from Home's button, logged in as the demo customer, against the
 * replacement server: origin on the map, date and time, the three services with their details,
 * items, special handling, insurance and the saved cart.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = RajaSimpanTest.MapGeocoder.class)
public class RajaSimpanTest {

    /** The Geocoder answers one fixed address, as a device with a geocoding service would. */
    @Implements(Geocoder.class)
    public static class MapGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> out = new ArrayList<>();
            if (name.toLowerCase(Locale.ROOT).contains("sudirman")) {
                Address a = new Address(Locale.US);
                a.setAddressLine(0, "Jl. Jend. Sudirman No. 1, Jakarta Pusat");
                a.setLocality("Jakarta");
                a.setLatitude(-6.2088);
                a.setLongitude(106.8456);
                out.add(a);
            }
            return out;
        }
    }

    @Before
    public void setUp() {
        AppRun.server();
    }

    // ------------------------------------------------------------------ screen helpers

    private static ActivityController<? extends Activity> open(Activity from) {
        Intent intent = AppRun.nextScreen(from);
        assertNotNull("no screen started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity next(Activity from) {
        return open(from).get();
    }

    private static void assertOn(Class<?> screen, Activity activity) {
        assertEquals(screen, activity.getClass());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        SweetAlertDialog d = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        return d.getTitleText() + " " + d.getContentText();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return String.format(Locale.US, "%02d-%02d-%04d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
    }

    /** Picks the day in the date picker and presses its OK button. */
    private static void pickDate(Activity location, int days) {
        AppRun.click(location, R.id.edittimedate);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Home, logged in, Raja Simpan button: the location screen. */
    private ActivityController<? extends Activity> locationScreen() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.loggedIn(home);
        AppRun.waitUntil(() -> HomeActivity.MINDAY == 2);
        AppRun.click(home, R.id.btrajasimpan);
        ActivityController<? extends Activity> location = open(home);
        assertOn(AddLocation_Simpan.class, location.get());
        return location;
    }

    /** J1: origin from the map, detail, date and time, Next: the prices load and the services show. */
    private Activity selectService() {
        ActivityController<? extends Activity> ctl = locationScreen();
        Activity location = ctl.get();
        AppRun.click(location, R.id.editorigin);
        Activity map = next(location);
        assertOn(MapLocation.class, map);
        type(map, R.id.search_address, "Jl. Sudirman");
        AppRun.click(map, R.id.search);
        ListView results = (ListView) map.findViewById(R.id.list_address);
        results.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        ctl.pause().resume();
        assertEquals("Jl. Jend. Sudirman No. 1, Jakarta Pusat", text(location, R.id.editorigin));

        type(location, R.id.editorigindetail, "Apartment tower B, 12th floor");
        pickDate(location, 10);
        assertEquals(inDays(10), text(location, R.id.edittimedate));
        AppRun.click(location, R.id.edittimeclock);
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(9, 5);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("09:05", text(location, R.id.edittimeclock));

        AppRun.click(location, R.id.pindahNext);
        AppRun.waitUntil(() -> Global.PRICE_RAJA_SIMPAN.length() > 0 && shadowOf(location).peekNextStartedActivity() != null);
        Activity service = next(location);
        assertOn(SelectService_Simpan.class, service);
        return service;
    }

    private static void chooseService(Activity service, int row) {
        ListView list = (ListView) service.findViewById(R.id.SimpanChooseServiceList);
        list.performItemClick(list.getChildAt(row), row, row);
    }

    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /** Taps the plus of row `row` in a list of count rows (trucks, special items). */
    private static void plusRow(Activity a, int listId, int row) {
        ListView list = (ListView) a.findViewById(listId);
        list.getChildAt(row).findViewById(R.id.plus).performClick();
        idle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void recordStorageFromHomeIntoTheCart() {
        Activity service = selectService();
        assertEquals(15000.0, Global.PRICE_RSS, 0);
        chooseService(service, 0);
        Activity detail = next(service);
        assertOn(ServiceDetil_Simpan.class, detail);
        assertEquals("100", text(detail, R.id.count));
        AppRun.click(detail, R.id.plus);
        select(detail, R.id.storageLocation, 1);
        select(detail, R.id.spinner_saveuntil_warehouse, 3);
        AppRun.click(detail, R.id.plusmanpower);
        plusRow(detail, R.id.listSelectTruck, 0);
        AppRun.click(detail, R.id.pindahNext);
        Activity summary = next(detail);
        assertOn(Summary_Order_rsim.class, summary);
        String seen = AppRun.texts(summary.getWindow().getDecorView());
        System.out.println(seen);
        type(summary, R.id.insurance, "5000000");
        AppRun.click(summary, R.id.submit_insurance);
        AppRun.click(summary, R.id.btcart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity cart = next(summary);
        assertOn(CartAll.class, cart);
        String stored = Paper.book().read("cart_1");
        System.out.println(stored);
        System.out.println(AppRun.texts(cart.getWindow().getDecorView()));
    }
}
