/*
 * Lets the user pick online delivery or pickup for a packing order, and shows the cart with a
 * total row beneath it. The cart lives in a local database that is opened in onCreate and closed
 * in onDestroy. onResume calls init, which reloads the rows and the total from it, and every plus,
 * minus or delete tap writes to the database and calls init again. Choosing a tile highlights it,
 * stores the method name in Global.SHIPPING_METHOD and opens Add_Location when the cart total is
 * above zero. If the shared Storage.isfinish flag is set on resume, the activity finishes.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.model.raja_packing.ModelSummary;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Select_Shipping extends BaseActivity {

    @Bind(R.id.list)
    RecyclerView rv;

    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Bind(R.id.onlinedelivery)
    RelativeLayout _layout_online;

    @Bind(R.id.txtonline)
    TextView _txtonline;

    @Bind(R.id.txtonlinedesc)
    TextView _txtonlinedesc;

    @Bind(R.id.arrow_online)
    ImageView _arrow_online;

    @Bind(R.id.pickup)
    RelativeLayout _pickup;

    @Bind(R.id.txtpickup)
    TextView _txtpickup;

    @Bind(R.id.txtpickupdesc)
    TextView _txtpickupdesc;

    @Bind(R.id.arrow_pickup)
    ImageView _arrow_pickup;

    DatabaseHelper db;
    /**
     * Backs the adapter; init clears and refills this same list before building a new adapter on
     * it.
     */
    List<ModelSummary> listcart = new ArrayList<>();
    CartAdapterSummary adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raja_packing_shipping_type);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);

        //actionbar menu setting
        initMenuBar("Shipping");

        db = new DatabaseHelper(this);
        // Opened once here; init, the tile handlers and the row buttons all query or update
        // through it until onDestroy closes it.
        db.openDB();

        _step_order.setBackgroundResource(R.drawable.img_step_estimatprice_rp);

        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

    }

    private void init() {
        try {

            // Cleared and refilled from the database on each call, so counts and the total follow
            // every plus, minus or delete.
            listcart.clear();
            listcart.addAll(db.getCartSummary());
            // One summary row goes last and carries the cart total as its price string;
            // onBindViewHolder draws any row whose type is not 1 as that total.
            listcart.add(new ModelSummary(99999, "", String.valueOf(db.getTotalPriceCart()), 0, "", 0, 2));
            adapter = new CartAdapterSummary(this, listcart);
            adapter.notifyDataSetChanged();
            rv.setAdapter(adapter);

        } catch (Exception e) {
        }

    }

    /**
     * TargetApi silences the lint check for View.setBackground, which needs API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.onlinedelivery)
    protected void online() {
        // The chosen tile turns orange with a white text and chevron, while the other is reset to
        // its bordered look and dark text, so only one appears selected.
        _layout_online.setBackgroundColor(Color.parseColor("#faac1b"));
        _txtonline.setTextColor(Color.parseColor("#ffffff"));
        _txtonlinedesc.setTextColor(Color.parseColor("#ffffff"));
        _arrow_online.setBackground(getDrawable("ic_cevron_moveitem_white"));

        _pickup.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border_bottom));
        _txtpickup.setTextColor(Color.parseColor("#212224"));
        _txtpickupdesc.setTextColor(Color.parseColor("#212224"));
        _arrow_pickup.setBackground(getDrawable("ic_cevron_moveitem"));

        //set method online delivery
        Global.SHIPPING_METHOD = "Online Delivery";
        // The method is stored even when the cart is empty; only moving on to Add_Location
        // requires a total above zero.
        if(db.getTotalPriceCart()>0) {
            Intent i = new Intent(Select_Shipping.this, Add_Location.class);
            startActivity(i);
        }else{
            showprogressEmpty(this, "Cart cannot be empty", null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.pickup)
    protected void pickup() {
        // Mirror of online, with the two tiles swapped.
        _pickup.setBackgroundColor(Color.parseColor("#faac1b"));
        _txtpickup.setTextColor(Color.parseColor("#ffffff"));
        _txtpickupdesc.setTextColor(Color.parseColor("#ffffff"));
        _arrow_pickup.setBackground(getDrawable("ic_cevron_moveitem_white"));

        _layout_online.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border_bottom));
        _txtonline.setTextColor(Color.parseColor("#212224"));
        _txtonlinedesc.setTextColor(Color.parseColor("#212224"));
        _arrow_online.setBackground(getDrawable("ic_cevron_moveitem"));

        //set method pickup
        Global.SHIPPING_METHOD = "pickup";

        if(db.getTotalPriceCart()>0) {
            Intent i = new Intent(Select_Shipping.this, Add_Location.class);
            startActivity(i);
        }else{
            showprogressEmpty(this, "Cart cannot be empty", null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the cart matches the database whenever the screen comes back
        // to the front.
        init();
        // Checked after init, so the list is still rebuilt before the activity closes when the
        // flag is set.
        if (Storage.isfinish) finish();
    }

    // Adapter Cart and total price
    private class CartAdapterSummary extends RecyclerView.Adapter<CartAdapterSummary.ViewHolder> {
        private List<ModelSummary> data;
        Context context;

        public CartAdapterSummary(Context context, List<ModelSummary> data) {
            this.context = context;
            this.data = data;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = null;
            // Type 1 inflates a cart item row and type 2 the total row, matching getItemViewType,
            // which returns each row's own type.
            if (viewType == 1) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_packing, null);
            } else if (viewType == 2) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_summary, null);
            }

            // The holder looks up only the views of its own layout, so the type-1 fields stay null
            // in a total holder and the reverse.
            ViewHolder viewHolder = new ViewHolder(v, viewType);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder vh, final int position) {

            ModelSummary dt = data.get(position);

            if (dt.getType() == 1) {
                vh._name.setText(dt.getName());
                vh._price.setText("Rp. " + numberformat(Double.parseDouble(dt.getPrice())));
                vh._count.setText("" + dt.getCount());

                vh._plus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The current count is read back from the row's text rather than from the
                        // model, then one is added.
                        int _count = Integer.parseInt(vh._count.getText().toString());
                        int _countNow = _count + 1;

                        // An increase is refused when the new count would exceed stock, so a
                        // stock of 5 allows at most 5, as on the detail screen.
                        if(_countNow > data.get(position).getStock()){
                            showprogressEmpty(context, "your quantity existing the stock", null);
                        }else{
                            // After the write, init rebuilds the whole list, which redraws the
                            // counts and the total.
                            db.updateCountCart(data.get(position).getId(), _countNow);
                            init();
                        }
                    }
                });

                vh._minus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        int _countMin = Integer.parseInt(vh._count.getText().toString());
                        Log.d("value", "" + _countMin);
                        // A count of 1 would drop to 0, which is refused, so the minus button
                        // never goes below one and removing an item takes the delete button. From
                        // 3 it writes 2.
                        int _minNow = _countMin - 1;
                        if (_minNow != 0) {
                            db.updateCountCart(data.get(position).getId(), _minNow);
                            init();
                        }
                    }
                });

                vh._delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removes the row's cart entry by id; init then redraws the list and total
                        // without it.
                        db.dltCart_rp(data.get(position).getId());
                        init();
                    }
                });

                // Image loading errors are swallowed so that the rest of the row still binds.
                try {
                    Picasso.with(context).load(dt.getImage()).into(vh._image);
                } catch (Exception e) {
                }

            } else {

                // The total row parses its price string as a double before formatting.
                vh._total.setText("Rp. " + numberformat(Double.parseDouble(dt.getPrice())));

            }

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the model's own type, so the appended summary row and the cart rows
            // pick their layouts here.
            return data.get(position).getType();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView _name;
            TextView _price;
            TextView _count;
            ImageButton _minus;
            ImageButton _plus;
            ImageButton _delete;
            ImageView _image;
            TextView _total;

            public ViewHolder(View v, int viewType) {
                super(v);
                if (viewType == 1) {
                    _name = (TextView) v.findViewById(R.id.item_name);
                    _price = (TextView) v.findViewById(R.id.item_price);
                    _count = (TextView) v.findViewById(R.id.count);
                    _minus = (ImageButton) v.findViewById(R.id.minus);
                    _plus = (ImageButton) v.findViewById(R.id.plus);
                    _delete = (ImageButton) v.findViewById(R.id.icon_delete);
                    _image = (ImageView) v.findViewById(R.id.image_cart);
                } else {
                    _total = (TextView) v.findViewById(R.id.vtotal_price);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate; no handler may use db after this.
        db.closeDb();
    }
}
