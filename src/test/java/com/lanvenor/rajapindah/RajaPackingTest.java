/*
 * Walks the Raja Packing flow screen by screen as a logged-in user: catalogue list, item detail,
 * the cart on Select_Shipping, receiver and address on Add_Location, and the Summary that saves
 * the order. Helpers tap a view and then run the looper, lay RecyclerViews out at phone size so
 * their rows exist, and follow each started screen into a built activity. State passes between
 * screens through the cart database (read with cartRows), through Global's static shipping method
 * and delivery cost, and through the Paper-saved cart (read with savedPacking). The job tests
 * follow one path each; the rule tests check the stock limits and the totals with and without
 * delivery cost.
 */
package com.lanvenor.rajapindah;

import static com.lanvenor.rajapindah.AppRun.follow;
import static com.lanvenor.rajapindah.AppRun.idle;
import static com.lanvenor.rajapindah.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
@Config(shadows = AppRun.Places.class)
public class RajaPackingTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with the server up, a stored session and fine location already granted,
        // so the packing buttons pass the login gate.
        AppRun.server();
        AppRun.loggedIn(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // ------------------------------------------------------------------ driving the screens

    /** A click as a finger gives it; the looper runs after it, as ButterKnife's debounce needs. */
    private static void tap(View view) {
        // performClick returns false when no click listener ran, so the assert catches a tap on a
        // view that does nothing.
        assertTrue(view.performClick());
        idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static String texts(Activity activity) {
        // A RecyclerView creates row views only when it is laid out, so lists are laid out before
        // their texts are collected.
        if (activity.findViewById(R.id.list) instanceof RecyclerView) {
            rows(activity);
        }
        return AppRun.texts(activity.findViewById(android.R.id.content));
    }

    /** The list's rows, laid out at phone size. */
    private static List<View> rows(Activity activity) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.list);
        // The exact 1080 by 6000 specs give a height far beyond a phone's screen, so rows below
        // the first screenful are laid out too. Only laid-out rows are children of the list.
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
        // Title of the most recent dialog, which these tests expect to be a SweetAlertDialog.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    /** Home (its resume clears the packing state), Raja Packing, the catalogue once it has loaded. */
    private static Activity catalogue() {
        return catalogue(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    private static Activity catalogue(Activity home) {
        tap(home, R.id.btrajapacking);
        Activity list = follow(home, List_Material.class).get();
        // The catalogue loads asynchronously, so the list is used only once five rows are laid
        // out.
        AppRun.waitUntil(() -> rows(list).size() == 5);
        return list;
    }

    /** Opens the catalogue row at position and waits for its detail. */
    private static Activity detail(Activity list, int position) {
        tap(rows(list).get(position));
        Activity detail = follow(list, Detail_Material.class).get();
        // The detail counts as ready once its stock text has arrived.
        AppRun.waitUntil(() -> ((TextView) detail.findViewById(R.id.vstock)).length() > 0);
        return detail;
    }

    /** Buys count pieces of the row at position; the detail closes and Select_Shipping opens. */
    private static Activity buy(Activity list, int position, int count) {
        Activity detail = detail(list, position);
        // The count starts at 1, so count − 1 taps on plus reach count; for 2 that is one tap.
        for (int i = 1; i < count; i++) {
            tap(detail, R.id.plus);
        }
        tap(detail, R.id.buy);
        // Buying finishes the detail before the cart screen is followed.
        assertTrue(detail.isFinishing());
        return follow(detail, Select_Shipping.class).get();
    }

    /** Taps the address field, searches the map screen and picks its answer, then comes back. */
    private static void pickAddress(ActivityController<Add_Location> location) {
        tap(location.get(), R.id.editorigin);
        // Add_Location is paused while the map screen is in front and resumed once it finishes, as
        // on a device, and idle then runs whatever the resume posted.
        location.pause();
        Activity map = follow(location.get(), MapLocation.class).get();
        type(map, R.id.search_address, "Merdeka");
        tap(map, R.id.search);
        // Picks the first search result, after which the map screen must have finished.
        shadowOf((ListView) map.findViewById(R.id.list_address)).performItemClick(0);
        assertTrue(map.isFinishing());
        location.resume();
        idle();
    }

    /** The packing entries of the saved cart "cart_1", newest first. */
    private static List<JsonObject> savedPacking() {
        List<JsonObject> out = new ArrayList<>();
        // Each CARTRAJA element holds its packing order under mrajaPacking; the rest of the saved
        // cart is not read here.
        for (JsonElement e : JsonParser.parseString(Paper.book().<String>read("cart_1")).getAsJsonObject().getAsJsonArray("CARTRAJA")) {
            out.add(e.getAsJsonObject().getAsJsonObject("mrajaPacking"));
        }
        return out;
    }

    private static int cartRows(Context ctx) {
        // Opens the cart database and counts the rows getCartSummary returns; the tests use it to
        // see that nothing was added, or that the cart was emptied.
        DatabaseHelper db = new DatabaseHelper(ctx);
        db.openDB();
        return db.getCartSummary().size();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void catalogueShowsPricesDiscountsAndDeliveryCostAndSearchesByName() {
        Activity list = catalogue();
        String shown = texts(list);
        // The expected strings list name, size and price one per line; for Bubble Wrap they add
        // the price after 10 % off (120.000 → 108.000) and the percentage.
        assertTrue(shown, shown.contains("Kardus Besar\nBox 60 x 40 x 40 cm\nRp. 15.000"));
        assertTrue(shown, shown.contains("Bubble Wrap\nRoll 1 m x 50 m\nRp. 120.000\nRp. 108.000\n10%"));
        assertEquals(25000, Global.DELIVERY_COST);

        // Search ignores case: "WRAP" keeps only Bubble Wrap. The search icon then clears the
        // field and brings back all five rows.
        type(list, R.id.editSearch, "WRAP");
        idle();
        assertEquals(1, rows(list).size());
        assertEquals("Bubble Wrap", text(rows(list).get(0), R.id.name));
        tap(list, R.id.icon_search);
        assertEquals("", ((EditText) list.findViewById(R.id.editSearch)).getText().toString());
        assertEquals(5, rows(list).size());

        // Row 2 opens the detail with item_id "3"; the cart button goes straight to
        // Select_Shipping.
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
        // The detail pager holds three pages for this item.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.pager)).getAdapter().getCount());

        // Plus, plus, minus from the starting 1 goes 1 → 2 → 3 → 2.
        tap(detail, R.id.plus);
        tap(detail, R.id.plus);
        tap(detail, R.id.minus);
        assertEquals("2", ((TextView) detail.findViewById(R.id.count)).getText().toString());
        tap(detail, R.id.buy);
        assertEquals("Your item have been successfully added in the cart", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        Activity shipping = follow(detail, Select_Shipping.class).get();

        // The cart lists one row per item followed by a total row; the total is 2 × 108.000 =
        // 216.000, charged at the discounted price.
        List<View> rows = rows(shipping);
        assertEquals("Bubble Wrap", text(rows.get(0), R.id.item_name));
        assertEquals("Rp. 108.000", text(rows.get(0), R.id.item_price));
        assertEquals("2", text(rows.get(0), R.id.count));
        assertEquals("Rp. 216.000", text(rows.get(1), R.id.vtotal_price));
    }

    @Test
    public void shippingEditsCartRowsAndChoosesPickupOrDelivery() {
        Activity list = catalogue();
        // Two Kardus Besar (2 × 15.000 = 30.000) and one Stretch Film (85.000) give 115.000 in the
        // total row after the two item rows.
        buy(list, 0, 2);
        Activity shipping = buy(list, 4, 1);
        List<View> rows = rows(shipping);
        assertEquals("Kardus Besar", text(rows.get(0), R.id.item_name));
        assertEquals("Stretch Film", text(rows.get(1), R.id.item_name));
        assertEquals("Rp. 115.000", text(rows.get(2), R.id.vtotal_price));

        // Plus then minus on the first row goes 2 → 3 → 2. Deleting the Stretch Film row leaves
        // one item row and the total row, now 30.000.
        tap(rows(shipping).get(0).findViewById(R.id.plus));
        assertEquals("3", text(rows(shipping).get(0), R.id.count));
        tap(rows(shipping).get(0).findViewById(R.id.minus));
        assertEquals("2", text(rows(shipping).get(0), R.id.count));
        tap(rows(shipping).get(1).findViewById(R.id.icon_delete));
        assertEquals(2, rows(shipping).size());
        assertEquals("Rp. 30.000", text(rows(shipping).get(1), R.id.vtotal_price));

        // Each choice sets Global.SHIPPING_METHOD and starts Add_Location, which is followed
        // before the next choice is tapped.
        tap(shipping, R.id.pickup);
        assertEquals("pickup", Global.SHIPPING_METHOD);
        follow(shipping, Add_Location.class);
        tap(shipping, R.id.onlinedelivery);
        assertEquals("Online Delivery", Global.SHIPPING_METHOD);
        follow(shipping, Add_Location.class);

        // Once the last item is deleted the total reads Rp. 0, and online delivery is refused with
        // a dialog and starts no screen.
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
        // Next checks the fields in order, each with its own toast: name, then origin, then
        // location detail.
        tap(location, R.id.pindahNext);
        assertEquals("Please set your name", ShadowToast.getTextOfLatestToast());
        type(location, R.id.editName, "Budi Santoso");
        tap(location, R.id.pindahNext);
        assertEquals("Please set your origin", ShadowToast.getTextOfLatestToast());

        // The map search for "Merdeka" fills the origin with the first result's address.
        pickAddress(controller);
        assertEquals("Jl. Merdeka No. 10, Bandung", ((EditText) location.findViewById(R.id.editorigin)).getText().toString());

        tap(location, R.id.pindahNext);
        assertEquals("Please set your location detail", ShadowToast.getTextOfLatestToast());
        type(location, R.id.editlocationdetail, "Rumah pagar hijau");
        tap(location, R.id.pindahNext);
        // The summary shows the receiver, the session's phone, the picked address and the detail.
        Activity summary = follow(location, Summary.class).get();
        String shown = texts(summary);
        assertTrue(shown, shown.contains("Budi Santoso"));
        assertTrue(shown, shown.contains("081234567890"));
        assertTrue(shown, shown.contains("Jl. Merdeka No. 10, Bandung"));
        assertTrue(shown, shown.contains("Rumah pagar hijau"));
    }

    @Test
    public void summaryMovesEachOrderIntoTheSavedCartThenGoesHomeOrToTheCart() {
        Activity shipping = buy(catalogue(), 0, 2);
        tap(shipping, R.id.pickup);
        Activity location = follow(shipping, Add_Location.class).get();
        // For pickup Add_Location hides the address block, so the name alone is enough to go on.
        assertEquals(View.GONE, location.findViewById(R.id.layout_addressorigin).getVisibility());
        type(location, R.id.editName, "Budi Santoso");
        tap(location, R.id.pindahNext);
        Activity summary = follow(location, Summary.class).get();
        String shown = texts(summary);
        // Pickup carries no delivery cost: 2 × 15.000 = 30.000.
        assertTrue(shown, shown.contains("Budi Santoso\nPhone\n081234567890\nShipping\nPickup at our warehouse"));
        assertFalse(shown, shown.contains("Delivery Cost"));
        assertTrue(shown, shown.contains("Total\nRp. 30.000"));
        // Continue shopping empties the cart database and saves the order into "cart_1", with its
        // items stored as id and quantity pairs.
        tap(summary, R.id.btshopping);
        assertEquals(0, cartRows(summary));
        JsonObject pickup = savedPacking().get(0);
        assertEquals("pickup", pickup.get("shippingmethod").getAsString());
        assertEquals("Budi Santoso", pickup.get("receivername").getAsString());
        assertEquals(30000, pickup.get("subtotal").getAsDouble(), 0);
        assertEquals("[{\"id\":1,\"quantity\":2}]", pickup.get("item").toString());

        // Continue shopping: Home again, a second order, delivered this time.
        Intent home = shadowOf(summary).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is built from the intent the summary started, and a second order of one Stretch
        // Film is made from it.
        shipping = buy(catalogue(Robolectric.buildActivity(HomeActivity.class, home).setup().get()), 4, 1);
        tap(shipping, R.id.onlinedelivery);
        ActivityController<Add_Location> controller = follow(shipping, Add_Location.class);
        type(controller.get(), R.id.editName, "Siti");
        pickAddress(controller);
        type(controller.get(), R.id.editlocationdetail, "Lantai 2");
        tap(controller.get(), R.id.pindahNext);
        summary = follow(controller.get(), Summary.class).get();
        shown = texts(summary);
        // 85.000 for the Stretch Film plus 25.000 delivery gives 110.000.
        assertTrue(shown, shown.contains("Delivery Cost\nRp. 25.000\nTotal\nRp. 110.000"));
        tap(summary, R.id.btcart);
        // One second of looper time runs before the screen the cart button started is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CartAll.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());

        // Both orders are kept, newest first: the delivery with its address and coordinates, then
        // the earlier pickup.
        List<JsonObject> saved = savedPacking();
        assertEquals(2, saved.size());
        JsonObject delivery = saved.get(0);
        assertEquals("Online Delivery", delivery.get("shippingmethod").getAsString());
        assertEquals(110000, delivery.get("subtotal").getAsDouble(), 0);
        JsonObject address = delivery.getAsJsonObject("shippingaddress");
        assertEquals("Jl. Merdeka No. 10, Bandung", address.get("address").getAsString());
        assertEquals("Lantai 2", address.get("detail").getAsString());
        assertEquals(-6.9147, address.get("latitude").getAsDouble(), 1e-9);
        assertEquals("[{\"id\":5,\"quantity\":1}]", delivery.get("item").toString());
        assertEquals("pickup", saved.get(1).get("shippingmethod").getAsString());
    }

    // ------------------------------------------------------------------ the rules

    @Test
    public void countsStayWithinTheStockAndSoldOutIsRefused() {
        Activity list = catalogue();
        // Row 3 has stock 0: plus and buy both raise dialogs, the detail stays open and nothing
        // reaches the cart.
        Activity soldOut = detail(list, 3);
        assertTrue(texts(soldOut).contains("Lakban Coklat"));
        assertTrue(texts(soldOut).contains("Sold Out"));
        tap(soldOut, R.id.plus);
        assertEquals("your quantity existing the stock", dialogTitle());
        tap(soldOut, R.id.buy);
        assertEquals("This item out of stock", dialogTitle());
        assertFalse(soldOut.isFinishing());
        assertEquals(0, cartRows(soldOut));

        // Stretch Film, stock 25: the detail stops at 25 and the cart row too; minus stops at 1.
        Activity detail = detail(list, 4);
        // Minus at 1 stays at 1. The 25 plus taps then raise the count 1 → 25 in 24 steps, and the
        // last tap is refused with the stock dialog.
        tap(detail, R.id.minus);
        assertEquals("1", ((TextView) detail.findViewById(R.id.count)).getText().toString());
        for (int i = 0; i < 25; i++) {
            tap(detail, R.id.plus);
        }
        assertEquals("25", ((TextView) detail.findViewById(R.id.count)).getText().toString());
        assertEquals("your quantity existing the stock", dialogTitle());
        // Two minus taps leave 23, which goes into the cart row; the cart's plus then goes 24, 25,
        // and a third plus is refused.
        for (int i = 0; i < 2; i++) {
            tap(detail, R.id.minus);
        }
        tap(detail, R.id.buy);
        Activity shipping = follow(detail, Select_Shipping.class).get();
        tap(rows(shipping).get(0).findViewById(R.id.plus));
        assertEquals("24", text(rows(shipping).get(0), R.id.count));
        tap(rows(shipping).get(0).findViewById(R.id.plus));
        assertEquals("25", text(rows(shipping).get(0), R.id.count));
        // Comparing with the earlier dialog proves the refusal raised a new dialog, not the one
        // left from the detail screen.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(rows(shipping).get(0).findViewById(R.id.plus));
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals("your quantity existing the stock", dialogTitle());
        assertEquals("25", text(rows(shipping).get(0), R.id.count));
        // 25 × 85.000 = 2.125.000.
        assertEquals("Rp. 2.125.000", text(rows(shipping).get(1), R.id.vtotal_price));
        // The 25 minus taps bring the row from 25 down to 1 in 24 steps; the last tap leaves it at
        // 1.
        for (int i = 0; i < 25; i++) {
            tap(rows(shipping).get(0).findViewById(R.id.minus));
        }
        assertEquals("1", text(rows(shipping).get(0), R.id.count));
    }

    @Test
    public void totalsChargeTheDiscountedPriceAndAddDeliveryOnlyForOnlineDelivery() {
        Activity list = catalogue();
        // Two Bubble Wrap, then one Kardus Besar.
        buy(list, 2, 2);
        Activity shipping = buy(list, 0, 1);
        // Bubble Wrap 120.000 less 10 % = 108.000, twice, and one Kardus Besar at 15.000.
        assertEquals("Rp. 108.000", text(rows(shipping).get(0), R.id.item_price));
        // 2 × 108.000 + 15.000 = 231.000.
        assertEquals("Rp. 231.000", text(rows(shipping).get(2), R.id.vtotal_price));

        // Add_Location repeats the totals: pickup shows 231.000 with no delivery line, while
        // online delivery adds 25.000 for 256.000.
        tap(shipping, R.id.pickup);
        Activity pickup = follow(shipping, Add_Location.class).get();
        String shown = texts(pickup);
        assertFalse(shown, shown.contains("Delivery Cost"));
        assertTrue(shown, shown.contains("Total\nRp. 231.000"));

        tap(shipping, R.id.onlinedelivery);
        Activity delivery = follow(shipping, Add_Location.class).get();
        shown = texts(delivery);
        assertTrue(shown, shown.contains("Delivery Cost\nRp. 25.000\nTotal\nRp. 256.000"));
        // A count changed on the address screen changes the totals there.
        tap(rows(delivery).get(1).findViewById(R.id.plus));
        // Row 1 is the Kardus Besar row, so one more piece adds 15.000: 256.000 → 271.000.
        assertTrue(texts(delivery), texts(delivery).contains("Delivery Cost\nRp. 25.000\nTotal\nRp. 271.000"));
    }
}
