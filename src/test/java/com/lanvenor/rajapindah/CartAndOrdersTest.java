/*
 * Robolectric tests that drive the cart, voucher, checkout, payment and order-history screens
 * against the local server that AppRun.server() provides. Each test first seeds state: a Gson cart
 * stored in Paper under "cart_1", SQLite rows, or orders posted straight to the server. It then
 * opens screens, clicks views and checks on-screen text, started intents, stored state and the
 * server's JSON, which it reads back through http. The looper runs in paused mode, so helpers idle
 * the main looper after each action and AppRun.waitUntil polls until asynchronous replies have
 * changed the screen. setUp must run before every test: it starts the server, calls
 * AppRun.loggedIn and grants storage and camera permissions.
 */
package com.lanvenor.rajapindah;

import static com.lanvenor.rajapindah.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.Api;
import com.lanvenor.rajapindah.model.order.cart.ItemRPack;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rpack_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rpin_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rsim_UA;
import com.lanvenor.rajapindah.views.main_page.activity.PaymentOption_main;
import com.lanvenor.rajapindah.views.main_page.activity.Payment_Confirmation;
import com.lanvenor.rajapindah.views.main_page.activity.User_Activity;
import com.lanvenor.rajapindah.views.main_page.activity.WebviewActivity;
import com.lanvenor.rajapindah.views.main_page.fragment.FPayment_main;
import com.lanvenor.rajapindah.views.main_page.fragment.Fragment_history;
import com.lanvenor.rajapindah.views.main_page.fragment.Fragment_in_progress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.paperdb.Paper;

/** The main area after the flows: cart, voucher, checkout and payment page, my orders, details, rating, paying. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartAndOrdersTest {

    /**
     * Application context from Robolectric, used to build intents and to read Storage values.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // The same AppRun.server() call also supplies the base address used by http, brokenApi and
        // the BaseUrl resets below.
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.loggedIn(app);
        // Storage and camera permissions are granted before any screen opens, so permission checks
        // in screens such as Payment_Confirmation pass without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void cartFromHomeShowsEveryServiceWithTotalsAndDeletesAnEntry() {
        // There is one entry per service: 1 is the move, 2 is storage (insured for 0, storage type
        // 1) and 3 is packing (material 1, quantity 10).
        saveCart(pindah(2000000, 20000000), simpan(1000000, 0, 1), packing(345000, "Online Delivery", 1, 10));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking is held back until App.IS_OPENED turns true, since HomeActivity's start-up may
        // still be running after setup().
        AppRun.waitUntil(() -> App.IS_OPENED);
        home.findViewById(R.id.history).performClick();
        // The history button on HomeActivity starts CartAll, and open() asserts that the next
        // started intent names that class.
        CartAll cart = open(CartAll.class, shadowOf(home).getNextStartedActivity());

        assertTrue(texts(cart), texts(cart).contains("Cart (3)"));
        String screen = rows(cart);
        // The move is insured for 20.000.000, which is at or above 10.000.000, so 1,5 % gives
        // 300.000. Storage insured for 0 still shows the flat 150.000 that the rule test pins for
        // sums below 10.000.000.
        assertTrue(screen, screen.contains("Raja Pindah Service\nVIP Package\nRp. 2.000.000\nInsurance 1.5% Rp. 300.000"));
        assertTrue(screen, screen.contains("Raja Simpan Service\nSelf Storage\nRp. 1.000.000\nInsurance 1.5% Rp. 150.000"));
        // Packing rows end after the price, with no insurance amount.
        assertTrue(screen, screen.contains("Raja Packing Service\nOnline Delivery\nRp. 345.000\n"));
        // 2.000.000 + 300.000 + 1.000.000 + 150.000 + 345.000, PPN 10 %
        assertTotals(cart, "Rp. 3.795.000", "Rp. 379.500", "Rp. 4.174.500");

        // Adapter position 1 is the storage entry, the second one saved.
        row(cart, 1).findViewById(R.id.layout_delete).performClick();
        // The delete asks first, and only the dialog's confirm button removes the row.
        confirm();
        assertTrue(texts(cart), texts(cart).contains("Cart (2)"));
        screen = rows(cart);
        assertFalse(screen, screen.contains("Raja Simpan Service"));
        // Removing 1.000.000 and its 150.000 insurance leaves 3.795.000 − 1.150.000 = 2.645.000.
        // PPN at 10 % is 264.500, so the total is 2.909.500.
        assertTotals(cart, "Rp. 2.645.000", "Rp. 264.500", "Rp. 2.909.500");
        // The deletion is written back to Paper, and the remaining entries keep their order: move
        // first, packing second.
        ModelAllCart saved = new Gson().fromJson(Paper.book().<String>read("cart_1"), ModelAllCart.class);
        assertEquals(2, saved.CARTRAJA.size());
        assertEquals(1, saved.CARTRAJA.get(0).mrajaPindah.service);
        assertEquals(3, saved.CARTRAJA.get(1).mrajaPacking.service);
    }

    @Test
    public void afterAFlowThePopupOpensTheCartWhereAVoucherIsAppliedAndRemoved() {
        // A move insured for 0 still carries the flat 150.000, so the subtotal is 2.150.000.
        saveCart(pindah(2000000, 0));
        HomeActivity flowEnd = Robolectric.buildActivity(HomeActivity.class).setup().get();
        flowEnd.showPopupCart(flowEnd, 2);
        // One second of looper time lets the popup's delayed work run: it sets Storage.isfinish
        // and starts CartAll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Storage.isfinish);
        CartAll cart = open(CartAll.class, shadowOf(flowEnd).getNextStartedActivity());
        assertTotals(cart, "Rp. 2.150.000", "Rp. 215.000", "Rp. 2.365.000");

        // PINDAHAN50 is a fixed 50.000 off. The subtotal stays 2.150.000, PPN is taken after the
        // discount as 10 % of 2.100.000 = 210.000, and the total is 2.150.000 − 50.000 + 210.000 =
        // 2.310.000.
        applyVoucher(cart, "PINDAHAN50");
        assertEquals("Voucher applied\nRp.50.000", dialogTexts());
        assertEquals("PINDAHAN50 (-Rp.50.000)", text(cart, R.id.txt_promo));
        assertEquals("- Rp.50.000", text(cart, R.id.txt_promo_value));
        assertTotals(cart, "Rp. 2.150.000", "Rp. 210.000", "Rp. 2.310.000");
        // The applied voucher is stored under CartAll.VOUCHER_NAME with a "VCR-" prefix in front
        // of the code.
        assertEquals("VCR-PINDAHAN50", Storage.getVariable(app, CartAll.VOUCHER_NAME));

        // Edit drops the voucher: the code field returns, the promo line hides, the totals fall
        // back to their undiscounted values and the stored name is emptied.
        cart.findViewById(R.id.edit).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutCode).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.layoutPromoValue).getVisibility());
        assertTotals(cart, "Rp. 2.150.000", "Rp. 215.000", "Rp. 2.365.000");
        assertEquals("", Storage.getVariable(app, CartAll.VOUCHER_NAME));
    }

    @Test
    public void checkoutPlacesTheOrderClearsTheCartAndThePaymentPageEndsInMyOrders() throws Exception {
        saveCart(pindah(2000000, 20000000), simpan(1000000, 0, 2), packing(100000, "pickup", 2, 5));
        DatabaseHelper db = new DatabaseHelper(app);
        db.openDB();
        db.insertItem("Sofa", 90, 85, 200, "1.53", 0, 1, "", 1, 0, 1);
        db.insertItemSimpan("Box", 40, 40, 60, "0.1", 0, 2, "", 11, 0, 4);
        db.insertCart("Kardus Kecil", 5, "8000", "", "2", 300);
        CartAll cart = open(CartAll.class, new Intent(app, CartAll.class));

        checkout(cart);
        // The order reply arrives asynchronously, so the payment intent is polled for rather than
        // read at once.
        Intent next = waitForNext(cart);

        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The order number is the last path segment of the payment address the cart hands to
        // WebviewActivity.
        Matcher m = Pattern.compile("https://app.shop.example/doku/request/(\\d+)").matcher(next.getStringExtra("url"));
        assertTrue(next.getStringExtra("url"), m.matches());
        String id = m.group(1);
        assertTrue(cart.isFinishing());
        // A placed order removes the Paper cart.
        assertNull(Paper.book().read("cart_1"));
        for (String table : new String[]{"total_items", "raja_simpan", "cart_packing"}) {
            assertEquals(table, 0, db.executeQuery("SELECT * FROM " + table).getCount());
        }
        // The new order must appear in user 1's in-progress list on the server under the same
        // number.
        String orders = http("GET", "orders/1?status=onprogress", null);
        assertTrue(orders, orders.contains("\"id_order\":\"" + id + "\""));
        String detail = http("GET", "orders/" + id + "/detail", null);
        assertTrue(detail, detail.contains("\"subtotal\":3550000,\"ppn\":355000,\"discount\":0,\"grand_total\":3905000"));

        WebviewActivity page = open(WebviewActivity.class, next);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // Reporting a finished load of the confirmed address makes the page start User_Activity
        // and finish itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://app.movehome.example/doku/confirmed");
        assertEquals(User_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void checkoutWhoseReplyComesAfterTheCartScreenIsDestroyedStillOpensThePaymentPage() {
        saveCart(packing(33000, "pickup", 2, 2));
        ActivityController<CartAll> screen = Robolectric.buildActivity(CartAll.class, new Intent(app, CartAll.class)).setup();
        // Idling lets CartAll's start-up work finish before checkout is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        CartAll cart = screen.get();

        checkout(cart);
        // The screen is destroyed before the order reply arrives. The shadow of the destroyed
        // activity still records the intent that the reply starts, so waitForNext can find it.
        screen.pause().stop().destroy();
        Intent next = waitForNext(cart);

        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").matches("https://app.shop.example/doku/request/\\d+"));
        assertNull(Paper.book().read("cart_1"));
    }

    @Test
    public void myOrdersOpenAFinishedOrderItsMoveAndPackingDetailsAndCallTheMover() {
        User_Activity orders = open(User_Activity.class, new Intent(app, User_Activity.class));
        View list = tab(orders, Fragment_history.class);
        // Order 1001 is already on the server with status "finish", so it appears in the history
        // tab once the list loads.
        AppRun.waitUntil(() -> AppRun.texts(list).contains("ORDER NO 1001"));
        assertTrue(AppRun.texts(list), AppRun.texts(list).contains("ORDER NO 1001\nfinish\nRaja Pindah Service\nRaja Packing Service"));
        card(list, "1001").performClick();
        // Opening a card also finishes the orders screen.
        assertTrue(orders.isFinishing());

        DetailOrder_UA detail = open(DetailOrder_UA.class, shadowOf(orders).getNextStartedActivity());
        AppRun.waitUntil(() -> text(detail, R.id.vorderno).equals("1001"));
        // The subtotal 5.745.000 is 150.000 more than the two row prices (5.250.000 + 345.000 =
        // 5.595.000), and 150.000 is the insurance figure the move detail shows. PPN is 574.500
        // and the total is 6.319.500.
        assertEquals("Rp. 5.745.000", text(detail, R.id.vsubtotal));
        assertEquals("Rp. 574.500", text(detail, R.id.vppn));
        assertEquals("Rp. 6.319.500", text(detail, R.id.vtotal));
        // A finished order has no payment confirmation button.
        assertEquals(View.GONE, detail.findViewById(R.id.btnconfirmation).getVisibility());
        String rows = texts(detail);
        assertTrue(rows, rows.contains("Raja Pindah Service\nRp. 5.250.000\nRaja Packing Service\nRp. 345.000"));

        // Row 0 is the move service and opens DetailOrder_rpin_UA; row 1 further down opens the
        // packing detail.
        clickRow(detail, 0);
        DetailOrder_rpin_UA move = open(DetailOrder_rpin_UA.class, shadowOf(detail).getNextStartedActivity());
        String screen = texts(move);
        assertTrue(screen, screen.contains("Demo Customer\nOrigin\nJl. Jend. Sudirman No. 1, Jakarta Pusat\nApartment tower B, 12th floor"));
        assertTrue(screen, screen.contains("Jl. Ir. H. Juanda No. 50, Bandung"));
        assertTrue(screen, screen.contains("Rp. 750.000\nInsurance\nRp. 150.000\nEstimated Price\nRp. 5.250.000"));
        assertTrue(screen, screen.contains("Budi Santoso"));
        // The call button starts a dial intent with the mover's phone number as a tel: address.
        move.findViewById(R.id.layout_call).performClick();
        Intent dial = shadowOf(move).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:081298765432", dial.getDataString());

        clickRow(detail, 1);
        DetailOrder_rpack_UA pack = open(DetailOrder_rpack_UA.class, shadowOf(detail).getNextStartedActivity());
        screen = texts(pack);
        assertTrue(screen, screen.contains("Kardus Besar"));
        assertTrue(screen, screen.contains("Stretch Film"));
        assertTrue(screen, screen.contains("Rp. 345.000"));
        // a row view recycled for another position shows that position, and only a total row is reused for the total
        ListView items = pack.findViewById(R.id.list);
        ListAdapter adapter = items.getAdapter();
        assertEquals(AppRun.texts(adapter.getView(1, null, items)), AppRun.texts(adapter.getView(1, adapter.getView(0, null, items), items)));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(adapter.getCount() - 1));
    }

    @Test
    public void ratingAFinishedOrderShowsTheRatingAndReachesTheServer() throws Exception {
        // The detail screen loads the order from the "id" extra alone, without the order list.
        DetailOrder_UA detail = open(DetailOrder_UA.class, new Intent(app, DetailOrder_UA.class).putExtra("id", "1001"));
        AppRun.waitUntil(() -> text(detail, R.id.vorderno).equals("1001"));
        // The comment section is shown only for a finished order; the storage test expects it gone
        // for an in-progress one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lcomment).getVisibility());

        ((RatingBar) detail.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) detail.findViewById(R.id.vcomment)).setText("Careful movers");
        // a request that fails leaves the fields for another try
        api(detail).BaseUrl = brokenApi();
        // The first submit goes to the broken address, and afterwards the rating and comment must
        // still be in place for a retry.
        detail.findViewById(R.id.submit).performClick();
        // There is no screen change to poll for after a failure, so the test waits a fixed 1,5
        // seconds. The check after it holds only if the failed reply has arrived by then.
        long answered = System.currentTimeMillis() + 1500;
        AppRun.waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_txtcomment).getVisibility());
        // Pointing the screen's Api back at the real server makes the second submit succeed.
        api(detail).BaseUrl = AppRun.server().apiUrl();
        detail.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> text(detail, R.id.txtratingcommented).equals("Careful movers"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_commented).getVisibility());
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.ratingbar_commmented)).getRating(), 0f);
        String order = http("GET", "orders/1001/detail", null);
        // The server keeps the rating as the string "4", not as a number.
        assertTrue(order, order.contains("\"comment\":\"Careful movers\",\"rating\":\"4\""));
    }

    @Test
    public void anUnpaidOrderOpensItsPaymentPageFromTheDetail() throws Exception {
        // The order has one packing entry and a grand total of 110.000, so it is unpaid and lands
        // in the in-progress tab.
        String id = placeOrder("{\"raja_packing\":[" + PACKING_JSON + "]}", 110000);
        User_Activity orders = open(User_Activity.class, new Intent(app, User_Activity.class));
        View list = tab(orders, Fragment_in_progress.class);
        AppRun.waitUntil(() -> AppRun.texts(list).contains("ORDER NO " + id));
        card(list, id).performClick();
        DetailOrder_UA detail = open(DetailOrder_UA.class, shadowOf(orders).getNextStartedActivity());
        // The payment button appears only once the detail has loaded an unpaid order.
        AppRun.waitUntil(() -> detail.findViewById(R.id.btnconfirmation).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btnconfirmation).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("https://app.movingservice.example/doku/request/" + id, next.getStringExtra("url"));
        WebviewActivity page = open(WebviewActivity.class, next);
        WebView web = page.findViewById(R.id.webview);
        // The failed address ends the page just as the confirmed one does, returning to
        // User_Activity.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://app.movehome.example/doku/failed");
        assertEquals(User_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentOptionPlacesTheCartAsACashOrder() throws Exception {
        // Packing at 345.000 plus 10 % PPN (34.500) is 379.500, and half of that, 189.750, is the
        // cash down payment expected below.
        saveCart(packing(345000, "Online Delivery", 2, 5));
        open(CartAll.class, new Intent(app, CartAll.class));
        PaymentOption_main pay = open(PaymentOption_main.class, new Intent(app, PaymentOption_main.class));
        assertTrue(texts(pay), texts(pay).contains("Cash Payment\nTotal Payment\nRp. 379.500\nDown Payment (50%)\nRp. 189.750"));

        pay.findViewById(R.id.layout_bank).performClick();
        assertTrue(texts(pay), texts(pay).contains("Bank Transfer\nTotal Payment\nRp. 379.500"));
        // Storage.payment holds the chosen method: 1 after the bank choice and 2 after cash.
        assertEquals(1, Storage.payment);
        pay.findViewById(R.id.layout_cash).performClick();
        assertTrue(texts(pay), texts(pay).contains("Cash Payment"));
        assertEquals(2, Storage.payment);
        pay.findViewById(R.id.submit).performClick();
        // The order result arrives in a popup window, not a dialog, once the server replies.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String id = ((TextView) popup.findViewById(R.id.ordernumber)).getText().toString();
        assertEquals("onprogress", ((TextView) popup.findViewById(R.id.status_order)).getText().toString());
        assertNull(Paper.book().read("cart_1"));
        String orders = http("GET", "orders/1?status=onprogress", null);
        // In the list the order number is a quoted string, directly followed by its order date.
        assertTrue(orders, orders.contains("\"id_order\":\"" + id + "\",\"order_date\""));

        popup.findViewById(R.id.ok).performClick();
        // OK on the result popup leads to the orders screen.
        assertEquals(User_Activity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBankTransferIsConfirmedWithAReceiptPhoto() throws Exception {
        // The 110.000 grand total is what the 50.000 transfer below is measured against.
        String id = placeOrder("{\"raja_packing\":[" + PACKING_JSON + "]}", 110000);
        Payment_Confirmation confirm = open(Payment_Confirmation.class, new Intent(app, Payment_Confirmation.class).putExtra("id", id));
        assertEquals(id, text(confirm, R.id.editOrderno));
        ((EditText) confirm.findViewById(R.id.editTotalTransfer)).setText("50000");
        ((EditText) confirm.findViewById(R.id.editRek)).setText("1230004567890");
        ((Spinner) confirm.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) confirm.findViewById(R.id.editname)).setText("Demo Customer");
        confirm.findViewById(R.id.editdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 shows as 12 in the dd-MM-yyyy text of the
        // date field.
        picker.updateDate(2026, 11, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03-12-2026", text(confirm, R.id.editdate));

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/").mkdirs();
        confirm.findViewById(R.id.upload).performClick();
        // The upload popup's R.id.photo button picks the camera, which this screen starts with
        // ACTION_IMAGE_CAPTURE.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
        Intent camera = shadowOf(confirm).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a 160×120 bitmap in the "data" extra. Once the screen takes it, the
        // upload button reads CHANGE.
        shadowOf(confirm).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        assertEquals("CHANGE", text(confirm, R.id.upload));

        confirm.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> !dialogTexts().startsWith("Payment confirmation"));
        // Paying 50.000 of 110.000 leaves 60.000, and the server then marks the order's payment as
        // partial.
        assertEquals("Payment received. Remaining payment\nRp. 60.000", dialogTexts());
        String order = http("GET", "orders/" + id + "/detail", null);
        assertTrue(order, order.contains("\"payment_status\":\"partial\""));
        // Confirming the result dialog closes the screen.
        confirm();
        assertTrue(confirm.isFinishing());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void cartTotalsInsuranceAndPpn() {
        // insured below 10.000.000 costs a flat 150.000, from 10.000.000 up 1,5 %; packing carries none
        ModelRaja exe = pindah(1000000, 9999999);
        // Package 3 shows as Executive Package. At 9.999.999 it is just under the threshold and
        // gets the flat 150.000.
        exe.mrajaPindah.packageservice = 3;
        ModelRaja economy = pindah(500000, 12000000);
        // Package 4 shows as Economy Package. At 12.000.000 it gets 1,5 % = 180.000.
        economy.mrajaPindah.packageservice = 4;
        // Storage types 2, 3 and 4 show as Record Storage Service, Warehouse Regular and Warehouse
        // Racking. Exactly 10.000.000 gives 1,5 % = 150.000, the same as the flat rate applied to
        // the two entries insured for 0.
        saveCart(exe, economy, simpan(200000, 10000000, 2), simpan(300000, 0, 3), simpan(400000, 0, 4),
                packing(33333, "pickup", 1, 1));
        CartAll cart = open(CartAll.class, new Intent(app, CartAll.class));

        String screen = rows(cart);
        assertTrue(screen, screen.contains("Executive Package\nRp. 1.000.000\nInsurance 1.5% Rp. 150.000"));
        assertTrue(screen, screen.contains("Economy Package\nRp. 500.000\nInsurance 1.5% Rp. 180.000"));
        assertTrue(screen, screen.contains("Record Storage Service\nRp. 200.000\nInsurance 1.5% Rp. 150.000"));
        assertTrue(screen, screen.contains("Warehouse Regular\nRp. 300.000\n"));
        assertTrue(screen, screen.contains("Warehouse Racking\nRp. 400.000\n"));
        assertTrue(screen, screen.contains("Pickup Method\nRp. 33.333\n"));
        // The packing row at position 5 hides its insurance view entirely.
        assertEquals(View.GONE, row(cart, 5).findViewById(R.id.valueinsurance).getVisibility());
        // 2.433.333 + 150.000 + 180.000 + 3 x 150.000 = 3.213.333; PPN 321.333,3 shown rounded up
        assertTotals(cart, "Rp. 3.213.333", "Rp. 321.334", "Rp. 3.534.667");
    }

    @Test
    public void voucherRulesPercentWrongCodeMinimumAndWhatTheOrderCarries() throws Exception {
        // A 300.000 subtotal sits under PINDAHAN50's 500.000 minimum but is enough for a percent
        // voucher.
        saveCart(packing(300000, "Online Delivery", 1, 2));
        CartAll cart = open(CartAll.class, new Intent(app, CartAll.class));

        applyVoucher(cart, "NOPE");
        assertEquals("Sorry!\nVoucher not found", dialogTexts());
        applyVoucher(cart, "PINDAHAN50");
        // A refused voucher leaves the code field open and the totals unchanged at 300.000 +
        // 30.000 = 330.000.
        assertEquals("Sorry!\nThis voucher needs a minimum transaction of Rp 500000", dialogTexts());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layoutCode).getVisibility());
        assertTotals(cart, "Rp. 300.000", "Rp. 30.000", "Rp. 330.000");

        // The code is entered in lower case but shown upper case. 10 % of 300.000 is 30.000 off,
        // PPN is 10 % of 270.000 = 27.000, and the total is 297.000.
        applyVoucher(cart, "hemat10");
        assertEquals("HEMAT10 (-10%)", text(cart, R.id.txt_promo));
        assertEquals("- Rp.30.000", text(cart, R.id.txt_promo_value));
        assertTotals(cart, "Rp. 300.000", "Rp. 27.000", "Rp. 297.000");
        checkout(cart);
        String url = waitForNext(cart).getStringExtra("url");
        // The order number is taken from the last path segment of the payment address. The server
        // must have stored the discount and the discounted PPN.
        String order = http("GET", "orders/" + url.substring(url.lastIndexOf('/') + 1) + "/detail", null);
        assertTrue(order, order.contains("\"subtotal\":300000,\"ppn\":27000,\"discount\":30000,\"grand_total\":297000"));
        // the next cart is priced on its own, without the used voucher
        saveCart(packing(100000, "pickup", 1, 1));
        // A fresh CartAll on a new cart shows 100.000 + 10.000 = 110.000, so the voucher used by
        // the earlier order is not applied again.
        cart = open(CartAll.class, new Intent(app, CartAll.class));
        assertTotals(cart, "Rp. 100.000", "Rp. 10.000", "Rp. 110.000");
    }

    @Test
    public void refusedOrdersKeepTheCartAndShowWhy() {
        // Material 4 is refused by the server for lack of stock, which keeps the order from being
        // placed.
        saveCart(packing(24000, "pickup", 4, 2));
        CartAll cart = open(CartAll.class, new Intent(app, CartAll.class));
        checkout(cart);
        AppRun.waitUntil(() -> dialogTexts().startsWith("Sorry!"));
        assertEquals("Sorry!\nOnly 0 Lakban Coklat left in stock", dialogTexts());
        // A refused order leaves the Paper cart in place.
        assertNotNull(Paper.book().read("cart_1"));

        PaymentOption_main pay = open(PaymentOption_main.class, new Intent(app, PaymentOption_main.class));
        pay.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> dialogTexts().startsWith("Sorry!"));
        // After two more seconds the error dialog must still be showing, so it waits for the user
        // and does not close by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Sorry!\nYour order could not be placed. Please try again.", dialogTexts());
        assertNotNull(Paper.book().read("cart_1"));
    }

    @Test
    public void paymentPageEndsOnlyAtTheFailedOrConfirmedAddress() {
        // Each case pairs a loaded address with the screen expected next. A request page, a blank
        // page and the confirmed path with a trailing slash end nothing. The failed path ends the
        // page even in upper case, and so does the exact confirmed path.
        String[][] cases = {
                {"http://app.movehome.example/doku/request/1001", null},
                {"about:blank", null},
                {"http://app.movehome.example/doku/confirmed/", null},
                {"http://app.movehome.example/DOKU/Failed", User_Activity.class.getName()},
                {"http://app.movehome.example/doku/confirmed", User_Activity.class.getName()}};
        for (String[] c : cases) {
            // Every case gets a fresh page, so a page finished by one case cannot affect the next.
            WebviewActivity page = open(WebviewActivity.class, new Intent(app, WebviewActivity.class)
                    .putExtra("url", "https://app.shop.example/doku/request/1001").putExtra("from", "cart"));
            WebView web = page.findViewById(R.id.webview);
            shadowOf(web).getWebViewClient().onPageFinished(web, c[0]);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(c[0], c[1], next == null ? null : next.getComponent().getClassName());
            // The page must finish exactly in the cases that start User_Activity.
            assertEquals(c[0], c[1] != null, page.isFinishing());
        }
    }

    @Test
    public void orderTabsFilterByStatusAndAStorageOrderShowsItsDetail() throws Exception {
        // Storage type 3 and 12 units should read as Warehouse, Regular Storage and 12 M3 on the
        // storage detail, priced at 900.000.
        String simpan = "{\"service\":2,\"quantity\":12,\"storagetype\":3,\"subtotal\":900000,\"packing\":\"YES\","
                + "\"storagelocation\":\"Citeureup\",\"saveuntil\":\"3\",\"pickup_time\":\"10-12-2026,10:00\","
                + "\"originAdress\":{\"originaddress\":\"Jl. Gatot Subroto No. 5, Jakarta\",\"origindetail\":\"Gudang 2\"}}";
        // 900.000 + 150.000 insurance + 10 % PPN of 1.050.000 = 1.155.000, sent as the grand
        // total.
        String id = placeOrder("{\"raja_simpan\":[" + simpan + "]}", 1155000);
        User_Activity orders = open(User_Activity.class, new Intent(app, User_Activity.class));
        View progress = tab(orders, Fragment_in_progress.class);
        View history = tab(orders, Fragment_history.class);
        // Both tabs load separately, so the test waits until each has its own order before
        // checking that neither shows the other's.
        AppRun.waitUntil(() -> AppRun.texts(progress).contains("ORDER NO " + id) && AppRun.texts(history).contains("ORDER NO 1001"));
        // The trailing newline matches only order 1001 itself, not a longer number that starts
        // with 1001.
        assertFalse(AppRun.texts(progress).contains("ORDER NO 1001\n"));
        assertFalse(AppRun.texts(progress).contains("finish"));
        assertFalse(AppRun.texts(history).contains("ORDER NO " + id));
        assertFalse(AppRun.texts(history).contains("onprogress"));

        card(progress, id).performClick();
        DetailOrder_UA detail = open(DetailOrder_UA.class, shadowOf(orders).getNextStartedActivity());
        AppRun.waitUntil(() -> text(detail, R.id.vorderno).equals(id));
        // An order still in progress has no comment section.
        assertEquals(View.GONE, detail.findViewById(R.id.lcomment).getVisibility());
        clickRow(detail, 0);
        DetailOrder_rsim_UA store = open(DetailOrder_rsim_UA.class, shadowOf(detail).getNextStartedActivity());
        String screen = texts(store);
        assertTrue(screen, screen.contains("Warehouse"));
        assertTrue(screen, screen.contains("Regular Storage"));
        assertTrue(screen, screen.contains("12 M3"));
        assertTrue(screen, screen.contains("Jl. Gatot Subroto No. 5, Jakarta"));
        assertTrue(screen, screen.contains("Rp. 900.000"));
        store.findViewById(R.id.layout_call).performClick();
        // The storage detail's call button starts no activity.
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void paymentConfirmationAsksForEachMissingFieldInTurn() {
        Payment_Confirmation confirm = open(Payment_Confirmation.class, new Intent(app, Payment_Confirmation.class).putExtra("id", "1001"));
        // fill[i] supplies exactly the field that asked[i] complains about, so each submit reports
        // the next gap. asked has one entry more than fill, and its last entry is the receipt,
        // which nothing here attaches.
        Runnable[] fill = {
                () -> ((EditText) confirm.findViewById(R.id.editTotalTransfer)).setText("50000"),
                () -> ((EditText) confirm.findViewById(R.id.editRek)).setText("1230004567890"),
                () -> ((Spinner) confirm.findViewById(R.id.spinner)).setSelection(2),
                () -> ((EditText) confirm.findViewById(R.id.editname)).setText("Demo Customer"),
                () -> ((EditText) confirm.findViewById(R.id.editdate)).setText("03-12-2026")};
        String[] asked = {"Please input total transfer", "Please input your account number", "Please select your bank",
                "Please input your bank name", "Please input your date", "Please attach your payment receipt"};
        for (int i = 0; i < asked.length; i++) {
            confirm.findViewById(R.id.submit).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // These dialogs have an empty message, so the joined texts end in a bare newline.
            assertEquals(asked[i] + "\n", dialogTexts());
            if (i < fill.length) {
                fill[i].run();
            }
        }
    }

    @Test
    public void failedPaymentRequestsEndInAnError() throws Exception {
        saveCart(packing(100000, "pickup", 1, 1));
        PaymentOption_main pay = open(PaymentOption_main.class, new Intent(app, PaymentOption_main.class));
        // The payment screen's Api is pointed at the failing address before submit.
        api(pay).BaseUrl = brokenApi();
        pay.findViewById(R.id.submit).performClick();
        // The "Checkout" dialog is the one showing while the request runs; the test waits until it
        // has been replaced.
        AppRun.waitUntil(() -> !dialogTexts().startsWith("Checkout"));
        assertEquals("Sorry!\nYour order could not be placed. Please try again.", dialogTexts());
        assertNotNull(Paper.book().read("cart_1"));

        Payment_Confirmation confirm = open(Payment_Confirmation.class, new Intent(app, Payment_Confirmation.class).putExtra("id", "1001"));
        ((EditText) confirm.findViewById(R.id.editTotalTransfer)).setText("50000");
        ((EditText) confirm.findViewById(R.id.editRek)).setText("1230004567890");
        ((Spinner) confirm.findViewById(R.id.spinner)).setSelection(1);
        ((EditText) confirm.findViewById(R.id.editname)).setText("Demo Customer");
        ((EditText) confirm.findViewById(R.id.editdate)).setText("03-12-2026");
        // A three-byte temporary file is set as the receipt path through setPath, skipping the
        // camera step, so submit gets past every field check and reaches the request.
        File receipt = File.createTempFile("receipt", ".jpg");
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        confirm.setPath(receipt.getPath());
        api(confirm).BaseUrl = brokenApi();
        confirm.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> !dialogTexts().startsWith("Payment confirmation"));
        assertEquals("Sorry!\nYour payment confirmation could not be sent.", dialogTexts());
    }

    @Test
    public void aPaymentViewMadeWithoutATypeShowsTheBankTransfer() {
        PaymentOption_main pay = open(PaymentOption_main.class, new Intent(app, PaymentOption_main.class));
        // The fragment is created with no arguments, which the test expects to default to the bank
        // transfer view.
        FPayment_main plain = new FPayment_main();
        // commitNow adds the fragment synchronously, so its view exists as soon as the call
        // returns.
        pay.getFragmentManager().beginTransaction().add(plain, "plain").commitNow();
        assertNotNull(plain.getView());
        assertTrue(AppRun.texts(plain.getView()), AppRun.texts(plain.getView()).startsWith("Bank Transfer\nTotal Payment\n"));
    }

    // ------------------------------------------------------------------ helpers

    /** An address on the replacement server where every request fails with a plain-text 404. */
    private static String brokenApi() {
        // Only the path segment changes, so requests still reach the same server but land where
        // the API does not answer.
        return AppRun.server().apiUrl().replace("/api/v1/", "/images/");
    }

    private static Api api(Activity screen) {
        // The screen's private "api" field is read by reflection so a test can change its BaseUrl
        // between requests.
        return ReflectionHelpers.getField(screen, "api");
    }

    /**
     * This is one packing entry (service 3, pickup, subtotal 100000, one unit of material 2) in
     * the shape the server's cart endpoint accepts.
     */
    private static final String PACKING_JSON = "{\"receivername\":\"Demo Customer\",\"service\":3,\"shippingmethod\":\"pickup\","
            + "\"subtotal\":100000,\"shippingaddress\":{\"address\":\"\",\"detail\":\"\",\"latitude\":0,\"longitude\":0},"
            + "\"item\":[{\"id\":2,\"quantity\":1}]}";

    /** An order placed on the server as CartAll posts it; returns its number. */
    private static String placeOrder(String items, double grandTotal) throws IOException {
        // grandTotal is a double, so concatenation writes it with a decimal part, for example
        // 110000 becomes 110000.0 in the JSON.
        String reply = http("POST", "cart", "{\"user_id\":\"1\",\"payment_method\":1,\"bank_name\":\"Mandiri\",\"subtotal\":100000,"
                + "\"ppn\":10000,\"grand_total\":" + grandTotal + ",\"code_name\":\"\",\"items\":" + items + "}");
        // In this reply id_order is an unquoted number, and the first match is the new order.
        Matcher m = Pattern.compile("\"id_order\":(\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    /** The order list of one tab of User_Activity, laid out. */
    private static View tab(User_Activity orders, Class<?> fragment) {
        // The first fragment of the requested class wins. The list is the view with id R.id.list
        // inside that fragment's layout.
        for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    private static View card(View list, String id) {
        RecyclerView rv = (RecyclerView) list;
        // Laying out the list makes RecyclerView create and bind child views. Only rows that fit
        // within layout()'s 20000 pixel height are searched.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A card matches when its texts start with the order line plus a newline, so 1001 does
            // not match 10010.
            if (AppRun.texts(rv.getChildAt(i)).startsWith("ORDER NO " + id + "\n")) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no card for order " + id + " in\n" + AppRun.texts(rv));
    }

    private static void layout(View v) {
        // The width is fixed at 1080 and the height may grow to 20000, so every row of a short
        // list is bound.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    private static void clickRow(Activity a, int position) {
        ListView lv = a.findViewById(R.id.list);
        // The row view is built fresh from the adapter and passed with the position, which also
        // serves as its id, to the list's click listener.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /**
     * A move entry with service 1 and package 1, which the cart shows as VIP Package, with a fixed
     * move time and fixed origin and destination addresses.
     */
    private static ModelRaja pindah(double subtotal, double insurance) {
        ModelRaja r = new ModelRaja();
        r.mrajaPindah.service = 1;
        r.mrajaPindah.subtotal = subtotal;
        r.mrajaPindah.insurance = insurance;
        r.mrajaPindah.packageservice = 1;
        r.mrajaPindah.timemove = "05-12-2026,09:00";
        r.mrajaPindah.isexpressservice = "NO";
        r.mrajaPindah.originAdress.originaddress = "Jl. Jend. Sudirman No. 1, Jakarta Pusat";
        r.mrajaPindah.destinationAddress.destinationaddress = "Jl. Ir. H. Juanda No. 50, Bandung";
        return r;
    }

    /**
     * A storage entry with service 2, 3 units and one origin address; the storage type sets the
     * name shown in the cart.
     */
    private static ModelRaja simpan(double subtotal, double insurance, int storagetype) {
        ModelRaja r = new ModelRaja();
        r.mrajaSimpan.service = 2;
        r.mrajaSimpan.subtotal = subtotal;
        r.mrajaSimpan.insurance = insurance;
        r.mrajaSimpan.storagetype = storagetype;
        r.mrajaSimpan.quantity = 3;
        r.mrajaSimpan.originAdress.originaddress = "Jl. Gatot Subroto No. 5, Jakarta";
        return r;
    }

    /**
     * A packing entry with service 3 and one material line holding the given id and quantity.
     */
    private static ModelRaja packing(double subtotal, String shipping, int materialId, int quantity) {
        ModelRaja r = new ModelRaja();
        r.mrajaPacking.service = 3;
        r.mrajaPacking.subtotal = subtotal;
        r.mrajaPacking.shippingmethod = shipping;
        r.mrajaPacking.receivername = "Demo Customer";
        ItemRPack item = new ItemRPack();
        item.id = materialId;
        item.quantity = quantity;
        r.mrajaPacking.item.add(item);
        return r;
    }

    /** As BaseActivity.createData stores it when a flow puts something into the cart. */
    private static void saveCart(ModelRaja... entries) {
        // Entries are added in argument order, which is the order the cart rows and deletions
        // above rely on.
        ModelAllCart cart = new ModelAllCart();
        for (ModelRaja e : entries) {
            cart.CARTRAJA.add(e);
        }
        // Writing under "cart_1" replaces any cart saved earlier, so each call starts the cart
        // afresh.
        Paper.book().write("cart_1", new Gson().toJson(cart));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A missing intent fails here with a clear message instead of a NullPointerException
        // further on.
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, and idling then runs the
        // work those posted.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent waitForNext(Activity a) {
        // The one-element array lets the lambda hand back the intent. getNextStartedActivity
        // removes the intent it returns, so it has to be kept the moment it shows up.
        Intent[] next = new Intent[1];
        AppRun.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String rows(CartAll cart) {
        View rv = cart.findViewById(R.id.list);
        // The cart list is laid out before reading so that its rows exist and carry text.
        layout(rv);
        return AppRun.texts(rv);
    }

    private static View row(CartAll cart, int position) {
        RecyclerView rv = cart.findViewById(R.id.list);
        layout(rv);
        // Without a laid-out view holder at that position this returns null and the call fails.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checkout, then OK on the popup that asks to confirm it. */
    private static void checkout(CartAll cart) {
        cart.findViewById(R.id.checkout).performClick();
        // The confirm button in the checkout popup has the id R.id.photo.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.photo).performClick();
    }

    private void applyVoucher(CartAll cart, String code) {
        ((EditText) cart.findViewById(R.id.code)).setText(code);
        cart.findViewById(R.id.submit).performClick();
        // The voucher check shows a "Please wait" dialog, and the test returns once another dialog
        // has taken its place.
        AppRun.waitUntil(() -> !dialogTexts().startsWith("Please wait"));
    }

    private static void assertTotals(Activity a, String subtotal, String ppn, String total) {
        assertEquals(subtotal, text(a, R.id.txt_subtotal_value));
        assertEquals(ppn, text(a, R.id.txt_ppn_value));
        assertEquals(total, text(a, R.id.txt_total_value));
    }

    private static String texts(Activity a) {
        // Pending posts run first, so the texts reflect the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** Title and message of the SweetAlert dialog on top. */
    private static String dialogTexts() {
        // This is the most recently created dialog, which may already be dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        String title = ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
        String message = ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
        // Title and message are joined by a newline, so an empty message leaves a trailing
        // newline.
        return title + "\n" + message;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Idling lets the confirm click's follow-up work run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String http(String method, String path, String json) throws IOException {
        // Paths are relative to the server's API base, just as the app's own requests are.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        // A body is sent only when JSON is given, so a GET carries none.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For an error status, HttpURLConnection's getInputStream throws an IOException, so a
        // failed request fails the test rather than returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
