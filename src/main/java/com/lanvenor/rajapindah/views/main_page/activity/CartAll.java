/*
 * Shows the user's cart, prices it, applies a voucher and submits the order. On each resume the
 * cart JSON is read from stored data under a per-user key and shown through an inner RecyclerView
 * adapter. It is then totalled into the shared Global subtotal, tax and grand total, and a voucher
 * stored earlier overrides the tax and total. Applying a voucher posts the code and subtotal to
 * the server and saves the discounted figures and voucher name in Storage. Deleting an item,
 * editing the voucher or leaving the screen clears the voucher again. Checkout confirms in a
 * popup, rebuilds the order JSON from the stored cart and, on a 201 reply, clears the cart and
 * opens a web view for the order.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.OrderCart;
import com.lanvenor.rajapindah.helper.api.mainpage.Voucher;
import com.lanvenor.rajapindah.helper.customefont.CustEditText;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.Model_orderResult;
import com.lanvenor.rajapindah.model.order.ModelPromo;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAll extends BaseActivity {
    @Bind(R.id.list)
    RecyclerView rv;
    @Bind(R.id.txt_total_value)
    TextView _total;
    @Bind(R.id.txt_subtotal_value)
    TextView _subtotal;
    @Bind(R.id.txt_ppn_value)
    TextView _ppn;
    //promo
    @Bind(R.id.layoutCode)
    RelativeLayout layoutCode;
    @Bind(R.id.code)
    CustEditText code;
    @Bind(R.id.layoutPromoValue)
    RelativeLayout layoutPromoValue;
    @Bind(R.id.txt_promo)
    CustTextView promo;
    @Bind(R.id.txt_promo_value)
    CustTextView promoValue;
    /**
     * Created anew by cartData on every resume. It holds the same list object as listcart, so
     * removals made through the adapter also change listcart.
     */
    CartAdapter adapter;
    OrderCart api = new OrderCart();
    Voucher apiVoucher = new Voucher();
    List<ModelRaja> listcart = new ArrayList<ModelRaja>();
    Context context;
    /**
     * Opened in onCreate. After a successful order its total_items, raja_simpan and cart_packing
     * tables are emptied.
     */
    DatabaseHelper db;

    /**
     * Tax rate applied to the pre-tax total: at 0.10 the tax on 1,000,000 is 100,000.
     */
    private double PPN_PERCENT = 0.10;
    /**
     * Code of the applied voucher, sent as code_name with the order. An empty string means no
     * voucher is applied.
     */
    private String VoucherName = "";

    /**
     * Storage keys that keep the applied voucher, its tax and its total between resumes.
     * promoPrice reads the last two back only while VOUCHER_NAME is non-empty.
     */
    public static String VOUCHER_NAME = "VOUCHER_NAME";
    public static String PPN = "PPN";
    public static String TOTAL = "TOTAL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_all_raja);
        context = this;
        requestPermission("write");
        // Binding must come after setContentView, because the binder looks up every view in the
        // inflated layout and fails on any that is missing.
        ButterKnife.bind(this);
        db = new DatabaseHelper(this);
        db.openDB();
        // No adapter is set here; onResume fills the list through cartData.
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
    }

    private void cartData() {
        // Cleared first because this runs on every resume and would otherwise append the stored
        // items a second time.
        listcart.clear();
        String p = displayData("cart_" + Storage.getVariable(this, "user_id"));
        // With no stored cart the list stays empty, so the totals show zero and the title shows a
        // count of 0.
        if (p != null) {
            Type collection = new TypeToken<ModelAllCart>() {
            }.getType();
            ModelAllCart model = new Gson().fromJson(p, collection);
            listcart.addAll(model.CARTRAJA);
        }

        adapter = new CartAdapter(this, listcart);
        adapter.notifyDataSetChanged();
        rv.setAdapter(adapter);
        setTotal(listcart);
        setActionbar(listcart.size());
    }

    /**
     * The title carries the item count, for example "Cart (3)".
     */
    public void setActionbar(int count) {
        initMenuBar("Cart (" + count + ")");
    }


    /**
     * Writes the adapter's current list back under the per-user cart key, replacing the stored
     * JSON. It then refreshes the title count and totals so they match the rows on screen.
     */
    public void updateData() {
        ModelAllCart ct = new ModelAllCart();
        ct.CARTRAJA.addAll(adapter.data);
        Gson gson = new Gson();
        String json = gson.toJson(ct);
        createData("cart_" + Storage.getVariable(this, "user_id"), json);
        setActionbar(adapter.data.size());
        setTotal(adapter.data);
    }

    /**
     * Sums each item's subtotal and insurance charge into Global.PRETOTAL, then derives tax and
     * grand total from it. The else-if chain counts an item only under the first service whose
     * flag matches, and packing items add no insurance. Example: a moving item with subtotal
     * 1,000,000 and insured value 20,000,000 gives 1,300,000, tax 130,000 and total 1,430,000.
     * Only the displayed figures are rounded up; the Global values are not.
     */
    public void setTotal(List<ModelRaja> allcart) {
        double total = 0;
        double insurance = 0;
        for (ModelRaja m : allcart) {
            if (m.mrajaPindah.service == Global.SERVICE_RAJA_PINDAH) {
                total = total + m.mrajaPindah.subtotal;
                insurance = insurance + getInsurance(m.mrajaPindah.insurance);
            } else if (m.mrajaSimpan.service == Global.SERVICE_RAJA_SIMPAN) {
                total = total + m.mrajaSimpan.subtotal;
                insurance = insurance + getInsurance(m.mrajaSimpan.insurance);
            } else if (m.mrajaPacking.service == Global.SERVICE_RAJA_PACKING) {
                total = total + m.mrajaPacking.subtotal;
            }
        }
        Global.PRETOTAL = total + insurance;
        Global.PPN = (PPN_PERCENT * Global.PRETOTAL);
        Global.TOTAL = Global.PPN + Global.PRETOTAL;
        _subtotal.setText("Rp. " + numberformat(Math.ceil(Global.PRETOTAL)));
        _ppn.setText("Rp. " + numberformat(Math.ceil(Global.PPN)));
        _total.setText("Rp. " + numberformat(Math.ceil(Global.TOTAL)));

    }


    // 1.5% of the insured value from 10,000,000 up, otherwise a flat 150,000
    private double getInsurance(double insurance) {
        double _insurance;
        // The threshold is inclusive, and the flat fee also applies to 0. An insured value of
        // 10,000,000 gives 150,000 by the percentage, 20,000,000 gives 300,000, and 5,000,000 or 0
        // gives the flat 150,000.
        if (insurance >= 1E07) {
            _insurance = insurance * 0.015;
        } else {
            _insurance = 150000.0;
        }
        return _insurance;
    }


    /**
     * Sends the entered code with the undiscounted subtotal to the voucher endpoint. On status 200
     * it hides the code entry, shows the discount row and recomputes tax and total from the
     * reduced subtotal. Global.PRETOTAL itself stays undiscounted. Any other status shows the
     * server's message, and a parse failure shows an error with empty text.
     */
    @OnClick(R.id.submit)
    protected void toSubmitVoucher() {
        showDialogProgress(getString(R.string.dialog_message_please), "");
        Log.d("subtotal", "" + Global.PRETOTAL);
        apiVoucher.postVoucher(this, code.getText().toString(), String.valueOf(Global.PRETOTAL), new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                Log.d("response", response);
                try {
                    Type collectiondata = new TypeToken<ModelPromo>() {
                    }.getType();
                    ModelPromo model = new Gson().fromJson(response, collectiondata);
                    if (model.statusCode == 200) {
                        code.setText("");
                        layoutCode.setVisibility(View.GONE);
                        layoutPromoValue.setVisibility(View.VISIBLE);
                        ModelPromo.Data data = model.data;
                        VoucherName = data.voucherCode;
                        String valueVoucherRupiah = null;
                        String valueVoucherPercent = null;
                        String message = null;
                        double newSubTotal;
                        double percent;
                        // A NOMINAL formula is a fixed rupiah amount, and any other type is read
                        // as a percentage. With PRETOTAL 1,300,000, a nominal 50,000 leaves
                        // 1,250,000, while 10 percent removes 130,000 and leaves 1,170,000.
                        if (data.formulaType.equals(ModelPromo.NOMINAL)) {
                            valueVoucherPercent = "Rp." + numberformat((double) data.formula);
                            valueVoucherRupiah = numberformat((double) data.formula);
                            message = valueVoucherPercent;
                            newSubTotal = Global.PRETOTAL - data.formula;
                        } else {
                            valueVoucherPercent = data.formula + "%";
                            message = valueVoucherPercent;
                            percent = (double) data.formula / 100;
                            Log.d("voucher", "percent :" + percent + "\n" + "SubTotal :" + Global.PRETOTAL);
                            valueVoucherRupiah = numberformat(Global.PRETOTAL * percent);
                            newSubTotal = Global.PRETOTAL - Global.PRETOTAL * percent;
                        }

                        // Tax is recomputed on the discounted subtotal: 1,250,000 gives tax
                        // 125,000 and total 1,375,000.
                        double PPNx = (PPN_PERCENT * newSubTotal);
                        double TOTALx = PPNx + newSubTotal;

                        double valueTotal;
                        // A discount larger than the subtotal makes these values negative, so
                        // total and tax are floored at 0.
                        if (TOTALx > 0) {
                            valueTotal = TOTALx;
                        } else {
                            valueTotal = 0;
                        }

                        if (!(PPNx > 0)) {
                            PPNx = 0;
                        }

                        promo.setText(data.codeName + " (-" + valueVoucherPercent + ")");
                        Log.d("voucher", valueVoucherRupiah);
                        // The formatted discount is turned back into a number by deleting every
                        // '.' and turning ',' into '.'. It is then rounded up for display.
                        promoValue.setText("- Rp." + numberformat(Math.ceil(Double.parseDouble(valueVoucherRupiah.replace(".", "").replace(",", ".")))));
                        _ppn.setText("Rp. " + numberformat(Math.ceil(PPNx)));
                        _total.setText("Rp. " + numberformat(Math.ceil(valueTotal)));

                        // Only tax and total change in Global. They and the voucher name are also
                        // saved, so promoPrice can restore them after the cart is reloaded on
                        // resume.
                        Global.PPN = PPNx;
                        Global.TOTAL = valueTotal;

                        Storage.setVariable(context, VOUCHER_NAME, VoucherName);
                        Storage.setVariable(context, PPN, PPNx + "");
                        Storage.setVariable(context, TOTAL, valueTotal + "");

                        changeProgressInformation(getString(R.string.dialog_voucher), message);

                    } else {
                        changeProgressToError(getString(R.string.dialog_message_error), model.data.message);
                    }
                } catch (Exception e) {
                    Log.d("response", e.getMessage());
                    changeProgressToError(getString(R.string.dialog_message_error), "");
                }
            }
        });
    }

    /**
     * Drops the applied voucher so the user can enter another code.
     */
    @OnClick(R.id.edit)
    protected void toEdit() {
        DefaultPromo();
    }

    /**
     * Removes the voucher name from memory and Storage, shows the code entry row again, and
     * recomputes tax and total from the undiscounted Global.PRETOTAL. The saved PPN and TOTAL
     * strings stay in Storage, but promoPrice ignores them once VOUCHER_NAME is empty.
     */
    private void DefaultPromo() {
        VoucherName = "";
        Storage.setVariable(this, VOUCHER_NAME, "");
        layoutCode.setVisibility(View.VISIBLE);
        layoutPromoValue.setVisibility(View.GONE);
        Global.PPN = (PPN_PERCENT * Global.PRETOTAL);
        Global.TOTAL = Global.PPN + Global.PRETOTAL;
        _ppn.setText("Rp. " + numberformat(Math.ceil(Global.PPN)));
        _total.setText("Rp. " + numberformat(Math.ceil(Global.TOTAL)));
    }


    @OnClick(R.id.checkout)
    protected void tocheckout() {
        // Checkout needs at least one item; the confirmation popup then calls postOrder.
        if (adapter.data.size() > 0) {
            showPopup();
        } else {
            showprogressEmpty(this, "Error", "Please add item before checkout");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order matters. cartData resets the Global totals from the cart, so promoPrice must
        // run after it to put the voucher-discounted tax and total back on top.
        cartData();
        promoPrice();
    }

    private void promoPrice() {
        // The saved tax and total are parsed back and shown in place of setTotal's values only
        // when a voucher name is stored.
        if (!Storage.getVariable(CartAll.this, VOUCHER_NAME).equals("")) {
            Global.PPN = Double.parseDouble(Storage.getVariable(CartAll.this, PPN));
            Global.TOTAL = Double.parseDouble(Storage.getVariable(CartAll.this, TOTAL));
            _ppn.setText("Rp. " + numberformat(Math.ceil(Global.PPN)));
            _total.setText("Rp. " + numberformat(Math.ceil(Global.TOTAL)));
        }
    }

    /**
     * Builds the order body from the stored cart, not from the adapter, grouping items by service
     * under items.raja_pindah, items.raja_simpan and items.raja_packing. It adds the user, payment
     * method, Global subtotal, tax and total, and the voucher name, then posts it to the order
     * endpoint. Only a 201 reply counts as success.
     */
    public void postOrder() {
        showDialogProgress(getString(R.string.dialog_checkout), getString(R.string.dialog_message_please));
        // This local list shadows the field, so the list shown on screen is left untouched.
        List<ModelRaja> listcart = new ArrayList<>();
        StringEntity entity = null;
        JSONObject parent = new JSONObject();
        JSONObject order_type = new JSONObject();
        JSONArray all_items_rajapindah = new JSONArray();
        JSONArray all_items_rajasimpan = new JSONArray();
        JSONArray all_items_rajapacking = new JSONArray();

        String p = displayData("cart_" + Storage.getVariable(this, "user_id"));
        Type collection = new TypeToken<ModelAllCart>() {
        }.getType();
        ModelAllCart model = new Gson().fromJson(p, collection);
        listcart.addAll(model.CARTRAJA);

        try {
            // Unlike setTotal, the three checks are separate ifs, so an item whose flags match
            // more than one service is added to each matching array.
            for (ModelRaja m : listcart) {
                if (m.mrajaPindah.service == Global.SERVICE_RAJA_PINDAH) {
                    String json = new Gson().toJson(m.mrajaPindah);
                    JSONObject data = new JSONObject(json);
                    all_items_rajapindah.put(data);
                    // Putting the same array in again on each pass keeps the key pointing at it,
                    // and by the end it holds every matching item. A service key is present only
                    // if at least one item matched.
                    order_type.put("raja_pindah", all_items_rajapindah);
                }
                if (m.mrajaSimpan.service == Global.SERVICE_RAJA_SIMPAN) {
                    String json = new Gson().toJson(m.mrajaSimpan);
                    JSONObject data = new JSONObject(json);
                    all_items_rajasimpan.put(data);
                    order_type.put("raja_simpan", all_items_rajasimpan);
                }

                if (m.mrajaPacking.service == Global.SERVICE_RAJA_PACKING) {
                    String json = new Gson().toJson(m.mrajaPacking);
                    JSONObject data = new JSONObject(json);
                    all_items_rajapacking.put(data);
                    order_type.put("raja_packing", all_items_rajapacking);
                }
            }
            parent.put("user_id", Storage.getVariable(this, "user_id"));
            parent.put("payment_method", Storage.payment);
            parent.put("bank_name", "Mandiri");
            parent.put("subtotal", Global.PRETOTAL);
            parent.put("ppn", Global.PPN);
            parent.put("grand_total", Global.TOTAL);
            parent.put("code_name", VoucherName);
            parent.put("items", order_type);

            entity = new StringEntity(parent.toString());
            Log.d("post", parent.toString());
        } catch (UnsupportedEncodingException e1) {
            Log.d("post", e1.getMessage());
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
            Log.d("post", e1.getMessage());
        }

        api.postOrder(this, entity, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                Log.d("response", response);
                try {
                    Log.e("order", response);
                    Type collectiondata = new TypeToken<Model_orderResult>() {
                    }.getType();
                    Log.d("order", response);
                    Model_orderResult model = new Gson().fromJson(response, collectiondata);
                    JSONObject jsonData = new JSONObject(new Gson().toJson(model.data));
                    // On success the cart file, the voucher name and three local tables are
                    // cleared before the payment web view opens for the new order id. This screen
                    // is finished so that back does not return to the emptied cart.
                    if (model.statusCode == 201) {
                        dismissProgress();
                        deleteDataFile("cart_" + Storage.getVariable(context, "user_id"));
                        Storage.setVariable(context, VOUCHER_NAME, "");
                        db.deleteAllData("total_items");
                        db.deleteAllData("raja_simpan");
                        db.deleteAllData("cart_packing");

                        Model_orderResult.Data dt = model.data;

                        Intent i = new Intent(CartAll.this, WebviewActivity.class);
                        i.putExtra("url", "https://app.shop.example/doku/request/" + dt.idOrder);
                        i.putExtra("from", "cart");
                        startActivity(i);
                        CartAll.this.finish();

                    } else {
                        // A 400 reply shows the server's message only when data carries a non-null
                        // message; every other failure shows the generic checkout error.
                        if (model.statusCode == 400 && !jsonData.isNull("message")) {
                            changeProgressToError(getString(R.string.dialog_message_error), model.data.message);
                        } else {
                            changeProgressToError(getString(R.string.dialog_message_error), getString(R.string.dialog_checkout_failed));
                        }

                    }
                } catch (Exception e) {
                    changeProgressToError(getString(R.string.dialog_message_error), "");
                }

            }
        });
    }


    /**
     * Reuses the photo-chooser layout as a full-screen confirmation, with the gallery button
     * relabelled CANCEL and the photo button relabelled OK. It is made focusable so it receives
     * input, and OK dismisses it before posting the order.
     */
    public void showPopup() {
        LayoutInflater inflater = getLayoutInflater();
        final View popupView = inflater.inflate(R.layout.choose_photo, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button btCancel = (Button) popupView.findViewById(R.id.gallery);
        Button btOk = (Button) popupView.findViewById(R.id.photo);

        TextView judul = (TextView) popupView.findViewById(R.id.txtname);
        judul.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        judul.setText("Are you sure you want to checkout ?\nonce you checkout you cannot change your order");

        btCancel.setText("CANCEL");
        btOk.setText("OK");

        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btOk.setOnClickListener(
                new ImageView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        postOrder();
                    }
                }
        );

        btCancel.setOnClickListener(
                new ImageView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                }
        );
    }

    /**
     * Shows one row per cart item and lets the user delete items. data is the activity's own
     * listcart object, so removing from it changes the list the activity totals and saves.
     */
    private class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {

        private List<ModelRaja> data;
        Context context;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name, _tot, _category, _insurance;
            ImageView _image;
            RelativeLayout layout_delete;

            public ViewHolder(View v) {
                super(v);
                _name = (TextView) v.findViewById(R.id.txtservice);
                _tot = (TextView) v.findViewById(R.id.valuetotal);
                _category = (TextView) v.findViewById(R.id.txtcategory);
                _insurance = (TextView) v.findViewById(R.id.valueinsurance);
                _image = (ImageView) v.findViewById(R.id.iconRaja);
                layout_delete = (RelativeLayout) v.findViewById(R.id.layout_delete);
            }
        }

        public CartAdapter(Context context, List<ModelRaja> data) {
            this.context = context;
            this.data = data;
        }


        @Override
        public CartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_all_raja, null);
            // create ViewHolder
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, final int position) {
            ModelRaja m = data.get(position);
            // Rows are recycled and packing rows hide the insurance line, so the line is made
            // visible again before each row is filled.
            vh._insurance.setVisibility(View.VISIBLE);
            if (m.mrajaPindah.service == Global.SERVICE_RAJA_PINDAH) {
                String category;
                // Any package value that matches none of the three constants is shown as Economy.
                if (m.mrajaPindah.packageservice == Global.RAJAPINDAHVIP) {
                    category = "VIP Package";
                } else if (m.mrajaPindah.packageservice == Global.RAJAPINDAHSUPEREXE) {
                    category = "Super Executive Package";
                } else if (m.mrajaPindah.packageservice == Global.RAJAPINDAHEXE) {
                    category = "Executive Package";
                } else {
                    category = "Economy Package";
                }
                setValue(vh, "Raja Pindah Service", "ic_raja_pindah", m.mrajaPindah.subtotal, m.mrajaPindah.insurance, category);

            } else if (m.mrajaSimpan.service == Global.SERVICE_RAJA_SIMPAN) {
                String category;
                // Any storage type that matches none of the three constants is shown as Warehouse
                // Racking.
                if (m.mrajaSimpan.storagetype == Global.SERVICE_RSIM_RSS) {
                    category = "Record Storage Service";
                } else if (m.mrajaSimpan.storagetype == Global.SERVICE_RSIM_SS) {
                    category = "Self Storage";
                } else if (m.mrajaSimpan.storagetype == Global.SERVICE_RSIM_WAREHOUSE) {
                    category = "Warehouse Regular";
                } else {
                    category = "Warehouse Racking";
                }
                setValue(vh, "Raja Simpan Service", "ic_raja_simpan", m.mrajaSimpan.subtotal, m.mrajaSimpan.insurance, category);

            } else if (m.mrajaPacking.service == Global.SERVICE_RAJA_PACKING) {
                String category;
                if (m.mrajaPacking.shippingmethod.equals("pickup")) {
                    category = "Pickup Method";
                } else {
                    category = "Online Delivery";
                }

                vh._insurance.setVisibility(View.GONE);
                setValue(vh, "Raja Packing Service", "icon_packing", m.mrajaPacking.subtotal, 0, category);

            }

            vh.layout_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SweetAlertDialog pd = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                    pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
                    pd.setTitleText("WARNING!");
                    pd.setContentText("Delete Item?");
                    pd.setCancelable(true);
                    pd.setCancelText("Cancel");
                    pd.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            pd.dismissWithAnimation();
                        }
                    });
                    pd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // position is the value captured when this row was bound, and the
                            // check skips removal once it falls outside the list. After a removal
                            // the later rows are rebound with their new positions, and updateData
                            // saves the shortened list and refreshes the totals.
                            if (position < data.size()) {
                                data.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, data.size());
                                updateData();
                                Toast.makeText(context, "Cart has been successfully deleted", Toast.LENGTH_SHORT).show();
                            }
                            // Any applied voucher is dropped after a confirmed delete, because its
                            // discount was computed on the old subtotal.
                            DefaultPromo();
                            pd.dismissWithAnimation();
                        }
                    });
                    pd.show();


                }
            });
        }


        /**
         * Fills one row and shows the insurance charge by the same rule as getInsurance:
         * 20,000,000 shows 300,000, and anything below 10,000,000 shows 150,000. Packing rows pass
         * 0 and hide the line. The icon is passed by name to getDrawable.
         */
        private void setValue(ViewHolder vh, String name, String icon, double subtotal, double totalinsurance, String category) {
            vh._name.setText(name);
            vh._tot.setText("Rp. " + numberformat(subtotal));
            double result;
            if (totalinsurance >= 1E07) {
                result = (totalinsurance) * 0.015;
            } else {
                result = 150000.0;
            }
            vh._insurance.setText("Insurance 1.5% Rp. " + numberformat(result));
            vh._category.setText(category);
            vh._image.setImageDrawable(getDrawable(icon));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }

    /**
     * Returns true when data parses as a JSON object whose nameObject key holds an object. A parse
     * error, a missing key or a non-object value makes getJSONObject throw, so the result is
     * false.
     */
    private boolean isValidateJson(String data, String nameObject) {
        try {
            JSONObject json = new JSONObject(data);
            if (json.getJSONObject(nameObject) != null) {
                return true;
            }
        } catch (JSONException e) {
            Log.d("checkJson", e.getMessage());
            return false;
        }
        return false;
    }


    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMenuBar(String title) {
        // Replaces the action bar content with a custom view showing the title and a back button.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);

        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        // On Lollipop and later, the hosting Toolbar's content insets are set to zero so the
        // custom view spans the full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton) findViewById(R.id.bgBack);
        judul.setText(title);

        btBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Leaving clears the voucher name, so the next visit starts with
                        // undiscounted totals; the exit transition animation is turned off.
                        Storage.setVariable(context, VOUCHER_NAME, "");
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
        );

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key clears the voucher name just as the action-bar back button does.
        Storage.setVariable(context, VOUCHER_NAME, "");
    }
}
