package com.lanvenor.rajapindah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_packing.Add_Location;
import com.lanvenor.rajapindah.views.raja_packing.Detail_Material;
import com.lanvenor.rajapindah.views.raja_packing.List_Material;
import com.lanvenor.rajapindah.views.raja_packing.Select_Shipping;
import com.lanvenor.rajapindah.views.raja_packing.Summary;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.paperdb.Paper;

/**
 * Raja Packing from Home's button, logged in, against the replacement server: catalogue, item
 * detail, cart rows and shipping method, receiver and address (through MapLocation), summary and
 * the saved cart. Seeded materials: 1 Kardus Besar 15000 (stock 200), 3 Bubble Wrap 120000 -10%
 * (stock 40), 4 Lakban Coklat (stock 0), 5 Stretch Film 85000 (stock 25); delivery cost 25000.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = RajaPackingTest.AddressBook.class)
public class RajaPackingTest {

    /** The geocoder MapLocation asks; the address search has one answer. */
    @Implements(Geocoder.class)
    public static class AddressBook {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            if (name.toLowerCase(Locale.ROOT).contains("merdeka")) {
                Address a = new Address(Locale.US);
                a.setAddressLine(0, "Jl. Merdeka No. 10, Bandung");
                a.setLatitude(-6.9147);
                a.setLongitude(107.6098);
                found.add(a);
            }
            return found;
        }
    }

    @Before
    public void setUp() {
        AppRun.server();
        AppRun.loggedIn(RuntimeEnvironment.getApplication());
    }

    // ------------------------------------------------------------------ driving the screens

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click as a finger gives it; the looper runs after it, as ButterKnife's debounce needs. */
    private static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String texts(Activity activity) {
        return AppRun.texts(activity.findViewById(android.R.id.content));
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** The list's rows, laid out at phone size. */
    private static List<View> rows(Activity activity) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogTitle() {
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    /** Home (its resume clears the packing state), Raja Packing, the catalogue once it has loaded. */
    private static Activity catalogue() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.btrajapacking);
        Activity list = follow(home, List_Material.class).get();
        AppRun.waitUntil(() -> rows(list).size() == 5);
        return list;
    }

    /** Opens the catalogue row at position and waits for its detail. */
    private static Activity detail(Activity list, int position) {
        tap(rows(list).get(position));
        Activity detail = follow(list, Detail_Material.class).get();
        AppRun.waitUntil(() -> ((TextView) detail.findViewById(R.id.vstock)).length() > 0);
        return detail;
    }

    /** Buys count pieces of the row at position; the detail closes and Select_Shipping opens. */
    private static Activity buy(Activity list, int position, int count) {
        Activity detail = detail(list, position);
        for (int i = 1; i < count; i++) {
            tap(detail, R.id.plus);
        }
        tap(detail, R.id.buy);
        assertTrue(detail.isFinishing());
        return follow(detail, Select_Shipping.class).get();
    }

    private static JsonObject savedPacking(Context ctx) {
        JsonArray cart = JsonParser.parseString(Paper.book().<String>read("cart_1")).getAsJsonObject().getAsJsonArray("CARTRAJA");
        return cart.get(0).getAsJsonObject().getAsJsonObject("mrajaPacking");
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void catalogueShowsPricesDiscountsAndDeliveryCostAndSearchesByName() {
        Activity list = catalogue();
        String shown = texts(list);
        assertTrue(shown, shown.contains("Kardus Besar\nBox 60 x 40 x 40 cm\nRp. 15.000"));
        assertTrue(shown, shown.contains("Bubble Wrap\nRoll 1 m x 50 m\nRp. 120.000\nRp. 108.000\n10%"));
        assertEquals(25000, Global.DELIVERY_COST);

        type(list, R.id.editSearch, "WRAP");
        idle();
        assertEquals(1, rows(list).size());
        assertEquals("Bubble Wrap", text(rows(list).get(0), R.id.name));
        tap(list, R.id.icon_search);
        assertEquals("", ((EditText) list.findViewById(R.id.editSearch)).getText().toString());
        assertEquals(5, rows(list).size());

        tap(rows(list).get(2));
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("item_id"));
        tap(list, R.id.btncart);
        assertEquals(Select_Shipping.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailShowsTheItemAndBuysTheChosenCountIntoTheCart() {
        Activity list = catalogue();
        Activity detail = detail(list, 2);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("Bubble Wrap\nRp. 120.000\nRp. 108.000\n10%"));
        assertTrue(shown, shown.contains("Available"));
        assertTrue(shown, shown.contains("Air bubble wrap roll"));
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

        tap(detail, R.id.plus);
        tap(detail, R.id.plus);
        tap(detail, R.id.minus);
        assertEquals("2", ((TextView) detail.findViewById(R.id.count)).getText().toString());
        tap(detail, R.id.buy);
        assertEquals("Your item have been successfully added in the cart", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        Activity shipping = follow(detail, Select_Shipping.class).get();

        List<View> rows = rows(shipping);
        assertEquals("Bubble Wrap", text(rows.get(0), R.id.item_name));
        assertEquals("Rp. 108.000", text(rows.get(0), R.id.item_price));
        assertEquals("2", text(rows.get(0), R.id.count));
        assertEquals("Rp. 216.000", text(rows.get(1), R.id.vtotal_price));
    }

    @Test
    public void shippingEditsCartRowsAndChoosesPickupOrDelivery() {
        Activity list = catalogue();
        buy(list, 0, 2);
        Activity shipping = buy(list, 4, 1);
        List<View> rows = rows(shipping);
        assertEquals("Kardus Besar", text(rows.get(0), R.id.item_name));
        assertEquals("Stretch Film", text(rows.get(1), R.id.item_name));
        assertEquals("Rp. 115.000", text(rows.get(2), R.id.vtotal_price));

        tap(rows(shipping).get(0).findViewById(R.id.plus));
        assertEquals("3", text(rows(shipping).get(0), R.id.count));
        tap(rows(shipping).get(0).findViewById(R.id.minus));
        assertEquals("2", text(rows(shipping).get(0), R.id.count));
        tap(rows(shipping).get(1).findViewById(R.id.icon_delete));
        assertEquals(2, rows(shipping).size());
        assertEquals("Rp. 30.000", text(rows(shipping).get(1), R.id.vtotal_price));

        tap(shipping, R.id.pickup);
        assertEquals("pickup", Global.SHIPPING_METHOD);
        follow(shipping, Add_Location.class);
        tap(shipping, R.id.onlinedelivery);
        assertEquals("Online Delivery", Global.SHIPPING_METHOD);
        follow(shipping, Add_Location.class);

        tap(rows(shipping).get(0).findViewById(R.id.icon_delete));
        assertEquals("Rp. 0", text(rows(shipping).get(0), R.id.vtotal_price));
        tap(shipping, R.id.onlinedelivery);
        assertEquals("Cart cannot be empty", dialogTitle());
        assertNull(shadowOf(shipping).getNextStartedActivity());
    }

    @Test
    public void addLocationTakesTheReceiverAndTheAddressFromTheMap() {
        Activity shipping = buy(catalogue(), 0, 2);
        tap(shipping, R.id.onlinedelivery);
        ActivityController<Add_Location> controller = follow(shipping, Add_Location.class);
        Add_Location location = controller.get();
        List<View> rows = rows(location);
        assertEquals("Rp. 25.000", text(rows.get(1), R.id.vtotal_price));
        assertEquals("Rp. 55.000", text(rows.get(2), R.id.vtotal_price));

        tap(location, R.id.pindahNext);
        assertEquals("Please set your name", ShadowToast.getTextOfLatestToast());
        type(location, R.id.editName, "Budi Santoso");
        tap(location, R.id.pindahNext);
        assertEquals("Please set your origin", ShadowToast.getTextOfLatestToast());

        tap(location, R.id.editorigin);
        controller.pause();
        Activity map = follow(location, MapLocation.class).get();
        type(map, R.id.search_address, "Jl. Merdeka 10");
        tap(map, R.id.search);
        shadowOf((ListView) map.findViewById(R.id.list_address)).performItemClick(0);
        assertTrue(map.isFinishing());
        controller.resume();
        idle();
        assertEquals("Jl. Merdeka No. 10, Bandung", ((EditText) location.findViewById(R.id.editorigin)).getText().toString());

        tap(location, R.id.pindahNext);
        assertEquals("Please set your location detail", ShadowToast.getTextOfLatestToast());
        type(location, R.id.editlocationdetail, "Rumah pagar hijau");
        tap(location, R.id.pindahNext);
        Activity summary = follow(location, Summary.class).get();
        String shown = texts(summary);
        assertTrue(shown, shown.contains("Budi Santoso"));
        assertTrue(shown, shown.contains("081234567890"));
        assertTrue(shown, shown.contains("Jl. Merdeka No. 10, Bandung"));
        assertTrue(shown, shown.contains("Rumah pagar hijau"));
    }
}
