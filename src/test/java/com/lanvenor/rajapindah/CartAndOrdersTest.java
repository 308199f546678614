package com.lanvenor.rajapindah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.model.order.cart.ItemRPack;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rpack_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rpin_UA;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rsim_UA;
import com.lanvenor.rajapindah.views.main_page.activity.User_Activity;
import com.lanvenor.rajapindah.views.main_page.activity.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.paperdb.Paper;

/** The main area after the flows: cart, voucher, checkout and payment page, my orders, details, rating, paying. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CartAndOrdersTest {

    private Context app;

    @Before
    public void setUp() {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.loggedIn(app);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void cartFromHomeShowsEveryServiceWithTotalsAndDeletesAnEntry() {
        saveCart(pindah(2000000, 20000000), simpan(1000000, 0, 1), packing(345000, "Online Delivery", 1, 10));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitUntil(() -> App.IS_OPENED);
        home.findViewById(R.id.history).performClick();
        CartAll cart = open(CartAll.class, shadowOf(home).getNextStartedActivity());

        String screen = texts(cart);
        assertTrue(screen, screen.contains("Cart (3)"));
        assertTrue(screen, screen.contains("Raja Pindah Service\nVIP Package\nRp. 2.000.000\nInsurance 1.5% Rp. 300.000"));
        assertTrue(screen, screen.contains("Raja Simpan Service\nSelf Storage\nRp. 1.000.000\nInsurance 1.5% Rp. 150.000"));
        assertTrue(screen, screen.contains("Raja Packing Service\nOnline Delivery\nRp. 345.000\n"));
        // 2.000.000 + 300.000 + 1.000.000 + 150.000 + 345.000, PPN 10 %
        assertTotals(cart, "Rp. 3.795.000", "Rp. 379.500", "Rp. 4.174.500");

        row(cart, 1).findViewById(R.id.layout_delete).performClick();
        confirm();
        screen = texts(cart);
        assertTrue(screen, screen.contains("Cart (2)"));
        assertFalse(screen, screen.contains("Raja Simpan Service"));
        assertTotals(cart, "Rp. 2.645.000", "Rp. 264.500", "Rp. 2.909.500");
        ModelAllCart saved = new Gson().fromJson(Paper.book().<String>read("cart_1"), ModelAllCart.class);
        assertEquals(2, saved.CARTRAJA.size());
        assertEquals(1, saved.CARTRAJA.get(0).mrajaPindah.service);
        assertEquals(3, saved.CARTRAJA.get(1).mrajaPacking.service);
    }

    @Test
    public void afterAFlowThePopupOpensTheCartWhereAVoucherIsAppliedAndRemoved() {
        saveCart(pindah(2000000, 0));
        HomeActivity flowEnd = Robolectric.buildActivity(HomeActivity.class).setup().get();
        flowEnd.showPopupCart(flowEnd, 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(Storage.isfinish);
        CartAll cart = open(CartAll.class, shadowOf(flowEnd).getNextStartedActivity());
        assertTotals(cart, "Rp. 2.150.000", "Rp. 215.000", "Rp. 2.365.000");

        applyVoucher(cart, "PINDAHAN50");
        assertEquals("Voucher applied\nRp.50.000", dialogTexts());
        assertEquals("PINDAHAN50 (-Rp.50.000)", text(cart, R.id.txt_promo));
        assertEquals("- Rp.50.000", text(cart, R.id.txt_promo_value));
        assertTotals(cart, "Rp. 2.150.000", "Rp. 210.000", "Rp. 2.310.000");
        assertEquals("VCR-PINDAHAN50", Storage.getVariable(app, CartAll.VOUCHER_NAME));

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
        CartAll cart = open(CartAll.class, new Intent(app, CartAll.class));

        cart.findViewById(R.id.checkout).performClick();
        PopupWindow popup = ShadowApplication.getInstance().getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.photo).performClick();
        Intent next = waitForNext(cart);

        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        Matcher m = Pattern.compile("http://app.shop.example/doku/request/(\\d+)").matcher(next.getStringExtra("url"));
        assertTrue(next.getStringExtra("url"), m.matches());
        String id = m.group(1);
        assertTrue(cart.isFinishing());
        assertNull(Paper.book().read("cart_1"));
        assertEquals(0, db.getCountcubic());
        String orders = http("GET", "orders/1?status=onprogress", null);
        assertTrue(orders, orders.contains("\"id_order\":\"" + id + "\""));
        String detail = http("GET", "orders/" + id + "/detail", null);
        assertTrue(detail, detail.contains("\"grand_total\":4174500") || detail.contains("\"grand_total\":3724500"));

        WebviewActivity page = open(WebviewActivity.class, next);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(next.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://app.movehome.example/doku/confirmed");
        assertEquals(User_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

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
        ModelAllCart cart = new ModelAllCart();
        for (ModelRaja e : entries) {
            cart.CARTRAJA.add(e);
        }
        Paper.book().write("cart_1", new Gson().toJson(cart));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent waitForNext(Activity a) {
        Intent[] next = new Intent[1];
        AppRun.waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static View row(CartAll cart, int position) {
        RecyclerView rv = cart.findViewById(R.id.list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void applyVoucher(CartAll cart, String code) {
        ((EditText) cart.findViewById(R.id.code)).setText(code);
        cart.findViewById(R.id.submit).performClick();
        AppRun.waitUntil(() -> !dialogTexts().startsWith("Please wait"));
    }

    private static void assertTotals(Activity a, String subtotal, String ppn, String total) {
        assertEquals(subtotal, text(a, R.id.txt_subtotal_value));
        assertEquals(ppn, text(a, R.id.txt_ppn_value));
        assertEquals(total, text(a, R.id.txt_total_value));
    }

    private static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.texts(a.getWindow().getDecorView());
    }

    /** Title and message of the SweetAlert dialog on top. */
    private static String dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        String title = ((android.widget.TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
        String message = ((android.widget.TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
        return title + "\n" + message;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String http(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().apiUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
