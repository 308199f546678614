/*
 * Shows one order's details. The order is fetched from the server every time the screen resumes,
 * then the totals, status, comment state and payment-confirmation button are filled in, and each
 * ordered service is listed as a tappable row. The order id is read from the launching intent's
 * "id" extra in onCreate, and getData, toConfirm and toComment all reuse it. On a successful
 * response, getData rebuilds listcart and also records each service item in the Global maps, keyed
 * the same way as the row id. setupAdapter then hands that list to CartAdapter, whose row taps
 * open the matching service detail screen. Both the toolbar back button and the system back key
 * return to User_Activity without an animation.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.UserActivity;
import com.lanvenor.rajapindah.helper.customefont.CustEditText;
import com.lanvenor.rajapindah.model.ModelComment;
import com.lanvenor.rajapindah.model.main_page.ModelCartAll;
import com.lanvenor.rajapindah.model.main_page.ModelUserActivityDetail;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPacking;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPindah;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaSimpan;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailOrder_UA extends BaseActivity {

    /**
     * These fields are filled by the generated ViewBinder when ButterKnife.bind runs in onCreate,
     * and are null before that.
     */
    @Bind(R.id.list) ListView lv;
    @Bind(R.id.layout_commented) RelativeLayout _layout_commented;
    @Bind(R.id.layout_txtcomment) RelativeLayout _layout_comment_place;
    @Bind(R.id.layout_ratingbar) RelativeLayout _layout_ratingbar;
    @Bind(R.id.vcomment) CustEditText _vcomment;
    @Bind(R.id.ratingbar) RatingBar _ratingbar;
    @Bind(R.id.submit) Button _submitComment;
    @Bind(R.id.ratingbar_commmented) RatingBar _ratingbar_commented;
    @Bind(R.id.txtratingcommented) TextView _txtcommented;
    @Bind(R.id.vorderno) TextView _vorderno;
    @Bind(R.id.vsubtotal) TextView _vsubtotal;
    @Bind(R.id.vdiscount) TextView _vdiscount;
    @Bind(R.id.vppn) TextView _vppn;
    @Bind(R.id.vtotal) TextView _vtotal;
    @Bind(R.id.txtstatusconfirmation) TextView _vstatusconfirmation;
    @Bind(R.id.btnconfirmation) Button _btnconfirmation;
    @Bind(R.id.lcomment) View _lcomment;

    /**
     * This single API helper serves both the detail fetch in getData and the comment submission in
     * toComment.
     */
    UserActivity api = new UserActivity();
    /**
     * Holds the order id from the intent. It is sent with both API calls and appended to the
     * payment page address in toConfirm.
     */
    String id;
    Context context;

    CartAdapter adapter;
    /**
     * Replaced with a new list on each successful fetch. CartAdapter keeps a reference to the same
     * list object.
     */
    List<ModelCartAll> listcart = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_order_ua);
        // Must come after setContentView, because the binder searches the content view that call
        // just inflated.
        ButterKnife.bind(this);
        context = this;
        initMenuBar("Order Detail");

        //get id
        id = getIntent().getExtras().getString("id");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initMenuBar(String title) {
        // Swaps the action bar content for the actionbar_detail layout. The title and back button
        // are then found through findViewById, which works because that custom view is now
        // attached to the window.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the custom view sits inside a Toolbar. Zeroing that Toolbar's
            // content insets lets the view reach its left edge instead of being pushed in by the
            // default inset.
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView)findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton)findViewById(R.id.bgBack);

        judul.setText(title);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, User_Activity.class);
                startActivity(intent);
                // Rather than only finishing this screen, back starts User_Activity and then
                // finishes. The zero transition that follows suppresses the switch animation.
                finish();

                overridePendingTransition(0,0);
            }
        });
    }

    /**
     * Shows a progress dialog, then requests the order detail for id. Every callback dismisses the
     * progress first, so the dialog closes whether the request succeeded or not.
     */
    private void getData(){
        ProgressDialog(DetailOrder_UA.this);
        api.getDataUADetail(context, id, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                try{
                    dismissProgress();

                    Log.d("user", response);
                    // Only a successful request whose parsed statusCode is 200 changes the screen.
                    // Any exception raised inside the try block is caught at its end without
                    // action, so fields set before the failing step stay as they are.
                    if(success){
                        Type collectiondata = new TypeToken<ModelUserActivityDetail>(){}.getType();
                        ModelUserActivityDetail model = new Gson().fromJson(response, collectiondata);
                        if(model.statusCode == 200){
                            String status = model.data.orders.orderStatus;
                            // The status comparison ignores case, so both "Finish" and "FINISH"
                            // reveal the comment section. This code only ever makes it visible and
                            // never hides it again.
                            if(status.toLowerCase().equals("finish")) {
                                _lcomment.setVisibility(View.VISIBLE);
                            }

                            //cek saat dia udah comment
                            if(model.data.orders.comment != null){
                                // A non-null comment means the order was already reviewed. The
                                // input areas are hidden and the stored rating and text are shown
                                // instead. The rating arrives as a string, so "4" becomes 4.0f.
                                _layout_commented.setVisibility(View.VISIBLE);
                                _layout_comment_place.setVisibility(View.GONE);
                                _layout_ratingbar.setVisibility(View.GONE);

                                float rating = Float.parseFloat(model.data.orders.rating);
                                _ratingbar_commented.setRating(rating);
                                _txtcommented.setText(model.data.orders.comment);
                            }

                            Log.d("user2", "" + model.data.orders.subtotal);

                            ModelUserActivityDetail.Data.Orders _orders = model.data.orders;
                            _vorderno.setText(_orders.idOrder);
                            _vsubtotal.setText("Rp. "+numberformat(_orders.subtotal));
                            // Discount is shown with a leading minus, while the other three
                            // amounts are shown as positive.
                            _vdiscount.setText("-Rp. "+numberformat(_orders.discount));
                            _vppn.setText("Rp. "+numberformat(_orders.ppn));
                            _vtotal.setText("Rp. "+numberformat(_orders.grandTotal));

                            _vstatusconfirmation.setText(model.data.orders.orderStatus);

                            //cek payment confirmation, kalau blom di confirm maka button confirmation muncul
                            if(model.data.orders.paymentConfirmation.toLowerCase().equals("no")){
                                _btnconfirmation.setVisibility(View.VISIBLE);
                            }

                            // Starting from a fresh list means a repeated resume does not add the
                            // same rows a second time.
                            listcart = new ArrayList<>();
                            ModelUserActivityDetail.Data.Orders.Items _items = _orders.items;
                            //check raja pindah
                            if(!checkJsonObject(_items).isNull("raja_pindah")) {
                                // The map is cleared before it is refilled. Each item is stored
                                // under "rp" plus its id, so id 12 gives "rp12". That same key
                                // becomes the row id that onItemClick passes on as the "id" extra.
                                Global.ITEM_ORDER_PINDAH.clear();
                                for (RajaPindah rp : _items.rajaPindah) {
                                    dataservice("rp" + rp.id, "Raja Pindah Service",
                                            "ic_raja_pindah", rp.subtotal);

                                    Global.ITEM_ORDER_PINDAH.put("rp" + rp.id, rp);
                                }
                            }

                            //check raja simpan
                            if(!checkJsonObject(_items).isNull("raja_simpan")) {
                                // Same handling for storage items, under the "rs" prefix.
                                Global.ITEM_ORDER_SIMPAN.clear();
                                for (RajaSimpan rs : _items.rajaSimpan) {
                                    dataservice("rs" + rs.id, "Raja Simpan Service",
                                            "ic_raja_simpan", rs.subtotal);

                                    Global.ITEM_ORDER_SIMPAN.put("rs" + rs.id, rs);
                                }
                            }

                            //check raja packing
                            if(!checkJsonObject(_items).isNull("raja_packing")) {
                                // Same handling for packing items, under the "rpack" prefix.
                                Global.ITEM_ORDER_PACKING.clear();
                                for (RajaPacking rpack : _items.rajaPacking) {
                                    dataservice("rpack" + rpack.id, "Raja Packing Service",
                                            "icon_packing", rpack.subtotal);

                                    Global.ITEM_ORDER_PACKING.put("rpack" + rpack.id, rpack);
                                }
                            }

                            setupAdapter();
                        }
                    }
                }catch (Exception e){}
            }
        });
    }

    /**
     * Appends one list row. The service name chosen here is what onItemClick later compares to
     * pick the detail screen.
     */
    private void dataservice(String id, String service, String iconName, double price){
        listcart.add(new ModelCartAll(id, service, iconName, price)) ;
    }

    /**
     * Builds a new adapter over listcart on every call and sizes the list to its children. The
     * item click listener is also replaced each time.
     */
    public void setupAdapter(){
        adapter = new CartAdapter(DetailOrder_UA.this, listcart) ;
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are routed by their service name. Any name other than the pindah or simpan
                // names opens the packing detail screen.
                ModelCartAll dt = adapter.data.get(position);
                Intent i;
                if(dt.getName().equals("Raja Pindah Service")){
                    i = new Intent(DetailOrder_UA.this, DetailOrder_rpin_UA.class);
                    i.putExtra("id", dt.getId());
                }else if(dt.getName().equals("Raja Simpan Service")){
                    i = new Intent(DetailOrder_UA.this, DetailOrder_rsim_UA.class);
                    i.putExtra("id", dt.getId());
                }else{
                    i = new Intent(DetailOrder_UA.this, DetailOrder_rpack_UA.class);
                    i.putExtra("id", dt.getId());
                }

                startActivity(i);
            }
        });
    }

    @OnClick(R.id.btnconfirmation)
    protected void toConfirm(){
        // Opens the payment page for this order in WebviewActivity, with "from" set to "detail",
        // and closes this screen.
        Intent i = new Intent(this, WebviewActivity.class);
        i.putExtra("url", "https://app.movingservice.example/doku/request/" + id);
        i.putExtra("from", "detail");
        startActivity(i);
        finish();
    }

    @OnClick(R.id.submit)
    protected void toComment(){
        // The rating is cut to an int before sending, so 3.5 stars is sent as 3.
        api.submitComment(context, id,
                (int) _ratingbar.getRating(), _vcomment.getText().toString(), new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                // A failed request leaves the input fields as they are, so the user can send again.
                if(!success) return;
                Type collectiondata = new TypeToken<ModelComment>(){}.getType();
                ModelComment model = new Gson().fromJson(response, collectiondata);
                // On success the screen switches to the read-only review. It shows the rating and
                // comment returned by the server, not the values still in the input fields.
                if(model != null && model.statusCode == 200){
                    ModelComment.Data dt = model.data;
                    _layout_comment_place.setVisibility(View.GONE);
                    _layout_commented.setVisibility(View.VISIBLE);
                    _layout_ratingbar.setVisibility(View.GONE);
                    _ratingbar_commented.setRating((float) dt.rating);
                    _txtcommented.setText(dt.comment);
                }
            }
        });
    }

    /**
     * Converts any object to a JSONObject by serialising it with Gson and parsing the result. If
     * parsing throws a JSONException, the stack trace is printed and null is returned.
     */
    private JSONObject checkJsonObject(Object params){
        String json = new Gson().toJson(params);
        JSONObject _items = null;
        try {
            _items = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return _items;
    }

    /**
     * Displays the rows of the list it was given, with each row's price formatted with the "Rp. "
     * prefix.
     */
    private class CartAdapter extends BaseAdapter {

        private class ViewHolder {
            TextView _name;
            TextView _tot;
            ImageView _image;
        }

        Context context;
        List<ModelCartAll> data;

        public CartAdapter (Context context, List<ModelCartAll> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder holder;
            // A recycled row is reused only if it carries a ViewHolder tag. Otherwise a new row is
            // inflated and tagged, so later rows skip the three findViewById calls.
            if(cv != null && cv.getTag()!=null){
                holder = (ViewHolder) cv.getTag();
            }else{
                cv = mInflater.inflate(R.layout.item_order_detail_all_raja, parent, false);
                holder = new ViewHolder();
                holder._name = (TextView)cv.findViewById(R.id.txtservice);
                holder._tot = (TextView)cv.findViewById(R.id.valuetotal);
                holder._image = (ImageView)cv.findViewById(R.id.iconRaja);
                cv.setTag(holder);
            }

            ModelCartAll m = data.get(position);
            holder._name.setText(m.getName());
            holder._tot.setText("Rp. "+numberformat(m.getTotal()));
            holder._image.setImageDrawable(getDrawable(m.getImage()));

            return cv;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first entry equal to this item. That is the position itself
            // unless an earlier entry compares equal.
            return data.indexOf(getItem(position));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, for example coming back
        // from a service detail screen, so the order is fetched fresh each time.
        getData();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then User_Activity is started with no animation,
        // matching the toolbar back button.
        super.onBackPressed();
        Intent intent = new Intent(this, User_Activity.class);
        startActivity(intent);
        finish();

        overridePendingTransition(0,0);
    }
}
