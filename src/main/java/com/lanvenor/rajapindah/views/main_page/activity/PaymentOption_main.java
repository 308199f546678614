/*
 * Payment screen where the user picks cash or bank payment and submits the cart as an order.
 * onCreate binds the views and shows the cash sub-fragment in the sub_holder container. The two
 * tab layouts restyle themselves and call switchSubFragment, which caches one FPayment_main per
 * tab in fragmentArray and swaps it in. The submit button runs postOrder, which turns the stored
 * cart into JSON and sends it through OrderCart. On a 201 reply it clears the cart and shows a
 * popup that leads to User_Activity.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.OrderCart;
import com.lanvenor.rajapindah.model.Model_orderResult;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.main_page.fragment.FPayment_main;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOption_main extends BaseActivity{
    @Bind(R.id.layout_cash) RelativeLayout	_layout_cash;
    @Bind(R.id.layout_bank) RelativeLayout	_layout_bank;
    @Bind(R.id.iconcash) ImageView		_ic_cash;
    @Bind(R.id.iconbank) ImageView		_ic_bank;
    @Bind(R.id.cash) TextView			_cash;
    @Bind(R.id.bank) TextView			_bank;

    /**
     * The sub-fragment currently in sub_holder; switchSubFragment detaches it before showing the
     * next one.
     */
    Fragment fragment = null;
    /**
     * Cache of tab fragments by index: 0 is cash, 1 is bank.
     */
    Fragment[] fragmentArray;
    View layoutCategory;
    Button btsubmit;
    OrderCart api = new OrderCart();
    /**
     * Opened in onCreate and used by the order callback to clear the total_items table.
     */
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_activity);
        // Passing 0 for both animations turns off the enter/exit transition for this activity.
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
                // initiate menu header bar
        initMenuBar("Payment");

        db = new DatabaseHelper(this);
        db.openDB();
        btsubmit = (Button) findViewById(R.id.submit);
        btsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrder();
            }
        });

                // setting sub menu
        fragmentArray = new Fragment[2];
        // The bound of 1 means only index 0 (cash) is created here; the bank fragment is built
        // lazily by initiateFragment the first time switchSubFragment(1) runs.
        for (int k=0; k < 1; k++) {

            fragment = null;
            switch (k) {
                case 0 :
                    FPayment_main pay = new FPayment_main();
                    pay.setType("cash");
                    fragment = pay;
                    // Caching the cash fragment lets firstTab below find it in fragmentArray[0]
                    // and reuse it instead of creating a second instance.
                    fragmentArray[k] = fragment;

                break;
                case 1 :

                    FPayment_main paybank = new FPayment_main();
                    paybank.setType("bank");
                    fragment = paybank;
                    fragment = new FPayment_main();
                break;


            }

            if (fragment != null) {

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.sub_holder, fragment).commit();
            }
        }
        // By this point fragment is the cash fragment, so firstTab's switchSubFragment(0) detaches
        // and reattaches that same instance while applying the active cash styling.
        firstTab();
        _layout_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstTab only styles the cash tab as active, so the bank tab is reset to its
                // inactive look here.
                firstTab();
                _layout_bank.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
                _bank.setTextColor(Color.parseColor("#ec2028"));
                _ic_bank.setBackgroundResource(R.drawable.ic_bank_inactive_payment);
            }
        });

        _layout_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _layout_bank.setBackgroundColor(Color.parseColor("#ec2028"));
                _bank.setTextColor(Color.parseColor("#ffffff"));
                _ic_bank.setBackgroundResource(R.drawable.ic_bank_active_payment);
                _layout_cash.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
                _cash.setTextColor(Color.parseColor("#ec2028"));
                _ic_cash.setBackgroundResource(R.drawable.ic_wallet_inactive_payment);

                switchSubFragment(1);
            }
        });
    }

    /**
     * Applies the active cash styling (red background, white text, active wallet icon) and shows
     * sub-fragment 0; it does not touch the bank tab.
     */
    public void firstTab(){

        _layout_cash.setBackgroundColor(Color.parseColor("#ec2028"));
        _cash.setTextColor(Color.parseColor("#ffffff"));
        _ic_cash.setBackgroundResource(R.drawable.ic_wallet_active_payment);
        switchSubFragment(0);
    }

    /**
     * menuIndex must be 0 or 1 to fit fragmentArray. For example, the first call with 1 finds slot
     * 1 empty, builds a bank fragment through initiateFragment and caches it. Later calls with 1
     * reuse that same instance.
     */
    public void switchSubFragment(int menuIndex) {
        // detach current displayed fragment
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Relies on fragment already being set, which onCreate guarantees before the first call.
        fragmentTransaction.detach(fragment);

        // check if fragment already initiated
        if (fragmentArray[menuIndex] == null) {
            Fragment newFragment = initiateFragment(menuIndex);
            if (newFragment != null) {
                fragmentArray[menuIndex] = newFragment;
                fragment = newFragment;
            }

        } else {
            fragment = fragmentArray[menuIndex];
        }

        // attach current displayed fragment
        if (fragment != null) {
            fragmentTransaction.replace(R.id.sub_holder, fragment);
            fragmentTransaction.attach(fragment).commit();
        }

    }
    /**
     * Returns a new FPayment_main typed "cash" for 0 or "bank" for 1, and null for any other
     * index, in which case switchSubFragment leaves its cache untouched.
     */
    Fragment initiateFragment(int menuIndex) {
        Fragment newFrag = null;

        switch (menuIndex) {
            case 0:
                FPayment_main pay = new FPayment_main();
                pay.setType("cash");
                newFrag = pay;

            break;
            case 1:
                FPayment_main paybank = new FPayment_main();
                paybank.setType("bank");
                newFrag = paybank;
            break;

        }

    return newFrag;
}
    /**
     * Shows the progress dialog, builds the order body from the saved cart, and posts it. The
     * reply is handled asynchronously in the callback.
     */
    public void postOrder(){
    showDialogProgress(getString(R.string.dialog_checkout),
            getString(R.string.dialog_message_please));

    // GET DATA

    List<ModelRaja> listcart = new ArrayList<>();
    JSONObject json;
    StringEntity param = null;
    JSONObject parent = new JSONObject();

    JSONObject order_type = new JSONObject();
    JSONArray all_items_rajapindah = new JSONArray();
    JSONArray all_items_rajasimpan = new JSONArray();
    JSONArray all_items_rajapacking = new JSONArray();

    // The cart is stored per user as a file named cart_ plus the user_id from Storage; displayData
    // returns its contents for Gson to parse.
    String cartData = displayData("cart_" + Storage.getVariable(PaymentOption_main.this, "user_id"));
    ModelAllCart dataCart = new Gson().fromJson(cartData,
            new TypeToken<ModelAllCart>() {
            }.getType());
    listcart.addAll(dataCart.CARTRAJA);

    try {
        // A cart entry can carry items for several services at once. Each sub-model whose service
        // field matches its constant is serialized and appended to that service's array. Putting
        // the same array under its key again on later matches only overwrites it with itself. A
        // service with no matching item gets no key in items.
        for (ModelRaja m : listcart){

            if (m.mrajaPindah.service==Global.SERVICE_RAJA_PINDAH) {
                json = new JSONObject(new Gson().toJson(m.mrajaPindah));
                all_items_rajapindah.put(json);
                order_type.put("raja_pindah", all_items_rajapindah);

            }
            if (m.mrajaSimpan.service==Global.SERVICE_RAJA_SIMPAN) {
                json = new JSONObject(new Gson().toJson(m.mrajaSimpan));
                all_items_rajasimpan.put(json);
                order_type.put("raja_simpan", all_items_rajasimpan);
            }
            if (m.mrajaPacking.service==Global.SERVICE_RAJA_PACKING) {
                json = new JSONObject(new Gson().toJson(m.mrajaPacking));
                all_items_rajapacking.put(json);
                order_type.put("raja_packing", all_items_rajapacking);
            }
        }
            // Totals come from the static Global values and the payment method from
            // Storage.payment; none are recomputed from the cart here.
            parent.put("user_id", Storage.getVariable(PaymentOption_main.this, "user_id"));
            parent.put("payment_method", Storage.payment);
            parent.put("bank_name", "Mandiri");
            parent.put("subtotal", Global.PRETOTAL);
            parent.put("ppn", Global.PPN);
            parent.put("grand_total", Global.TOTAL);
            parent.put("items", order_type);

            // If building the JSON or the entity throws, the exception is only printed and param
            // is still null when it is passed to api.postOrder below.
            param = new StringEntity(parent.toString());
        Log.d("post", parent.toString());
        } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
    } catch (JSONException e) {
        e.printStackTrace();
    }

    api.postOrder(PaymentOption_main.this,param,new BaseApiController.OnJSONResponseCallback() {
        @Override
        public void onJSONResponse(Context context, boolean success, String response) {

            try {
                Type collectiondata = new TypeToken<Model_orderResult>() {
                }.getType();
                Log.d("order", response);
                // Any failure while parsing or reading the reply, including a null model, lands in
                // the catch block and shows the same checkout-failed error.
                Model_orderResult model = new Gson().fromJson(response, collectiondata);
                if (model.statusCode == 201) {
                    dismissProgress();
                    // RESET CART
                    deleteDataFile("cart_" + Storage.getVariable(PaymentOption_main.this, "user_id"));
                    db.deleteAllData("total_items");
                    Model_orderResult.Data dt = model.data;
                    // The popup shows the server's order id and status text.
                    showPopup(String.valueOf(dt.idOrder), dt.status);

                } else {
                    changeProgressToError(getString(R.string.dialog_message_error),
                            getString(R.string.dialog_checkout_failed));
                }
                // Only a placed order closes the dialog here; the error dialog above stays up.
                if (model.statusCode == 201) dismissProgress();
            } catch (Exception e) {
                changeProgressToError(getString(R.string.dialog_message_error),
                        getString(R.string.dialog_checkout_failed));
            }

        }
    });

}

    /**
     * The popup fills the whole screen. Its OK button is the way forward: it closes the popup,
     * opens User_Activity and finishes this activity, so Back does not return to the paid cart.
     */
    public void showPopup(String orderNumber, String status) {

        View popupView = getLayoutInflater().inflate(R.layout.popup_payment, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT );
        Button btnOK = (Button)popupView.findViewById(R.id.ok);
        TextView _orderNumber = (TextView) popupView.findViewById(R.id.ordernumber);
        TextView _orderStatus = (TextView) popupView.findViewById(R.id.status_order);
        _orderNumber.setText(orderNumber);

        _orderStatus.setText(status);
        // If the PopupWindow should be focusable
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                    Intent intent = new Intent(PaymentOption_main.this, User_Activity.class);
                    startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Decodes the image file at the given path, recompresses it as JPEG at quality 100 and returns
     * it Base64-encoded. The DEFAULT flag inserts line breaks into the output. If the file cannot
     * be decoded, decodeFile returns null and the compress call throws.
     */
    public String getImage(String ImageName) throws IOException {
        Bitmap bm = BitmapFactory.decodeFile(ImageName);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
        byte[] b = baos.toByteArray();

        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }
}
