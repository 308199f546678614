/*
 * Shows the summary step of a packing order: the receiver's details read from Storage, plus a list
 * of cart rows from the local database followed by a delivery-cost row and a total row. onCreate
 * binds views, opens the database and hides the address rows for pickup. onResume calls init,
 * which rebuilds the shared row list and a new adapter whose quantity buttons write to the
 * database and call init again. The shopping and cart buttons call addtoCart, which turns the
 * database cart into one entry at the front of the JSON cart stored under the user's key, deletes
 * the packing rows and then navigates.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvenor.rajapindah.model.order.cart.ItemRPack;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.model.raja_packing.ModelSummary;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Summary extends BaseActivity {
    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.list) RecyclerView rv;
    @Bind(R.id.name) TextView _name;
    @Bind(R.id.origin) TextView _origin;
    @Bind(R.id.origindetail) TextView _origin_detail;
    @Bind(R.id.phone) TextView _phone;
    @Bind(R.id.lpriceorigin) RelativeLayout _layout_address;
    @Bind(R.id.lpriceorigindetail) RelativeLayout _layout_address_detail;
    @Bind(R.id.lpshipping) RelativeLayout _layout_shipping;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter's click listeners also query it
     * through the enclosing activity.
     */
    DatabaseHelper db;
    CartAdapterSummary adapter;
    /**
     * The adapter is given this same list object, so init clears and refills it in place rather
     * than replacing it.
     */
    List<ModelSummary> listcart = new ArrayList<>();
    Context _context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estimated_price_rp_activity);
        // Passing zero for both resources turns off the transition animation for this activity.
        this.overridePendingTransition(0,0);
        ButterKnife.bind(this);
        initMenuBar("Summmary");
        _context=this;
        db = new DatabaseHelper(this);
        // Must be open before init, which first runs from onResume after onCreate has finished.
        db.openDB();
        _step_order.setBackgroundResource(R.drawable.img_step_payment_rp);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // Only the pickup case changes visibility here; every other shipping method keeps the
        // layout's own settings.
        if (Global.SHIPPING_METHOD.equals("pickup")){
            _layout_address.setVisibility(View.GONE);
            _layout_address_detail.setVisibility(View.GONE);
            _layout_shipping.setVisibility(View.VISIBLE);
        }
        // These Storage keys are the same ones addtoCart reads when it builds the saved order.
        _name.setText(Storage.getVariable(this,"namerp"));
        _origin.setText(Storage.getVariable(this,"originrp"));
        _origin_detail.setText(Storage.getVariable(this,"originrp_detail"));
        _phone.setText(Storage.getVariable(this,"phone"));
    }

    /**
     * Rebuilds the rows: cart rows first, then for delivery a type 3 row holding
     * Global.DELIVERY_COST and a type 2 total row, while pickup gets only the total. For example,
     * a cart of 50000 with a delivery cost of 10000 adds rows for 10000 and 60000. The ids 99998
     * and 99999 tag these added rows.
     */
    private void init(){
        try{
            listcart.clear();
            listcart.addAll(db.getCartSummary());
            if (!Global.SHIPPING_METHOD.equals("pickup")){
                listcart.add(new ModelSummary(99998,"",String.valueOf(Global.DELIVERY_COST),0,"",0,3));
                listcart.add(new ModelSummary(99999,"",String.valueOf(db.getTotalPriceCart()+Global.DELIVERY_COST),0,"",0,2));
            }else {
                listcart.add(new ModelSummary(99999,"",String.valueOf(db.getTotalPriceCart()),0,"",0,2));
            }

            adapter = new CartAdapterSummary(this,listcart);
            adapter.notifyDataSetChanged();
            rv.setAdapter(adapter);
        }catch (Exception e){}
    }

    /**
     * Goes ahead only when the database cart total is above zero, saving the cart before
     * HomeActivity starts; otherwise it shows a message and leaves the cart untouched.
     */
    @OnClick(R.id.btshopping) protected void toShopping(){
        if (db.getTotalPriceCart()>0){
            addtoCart();
            Intent i = new Intent(this,HomeActivity.class);
            startActivity(i);
        }else {
            showprogressEmpty(this,"Cart cannot be empty",null);
        }

    }
    /**
     * Uses the same non-empty check as toShopping, but after saving it opens the cart popup
     * instead of navigating.
     */
    @OnClick(R.id.btcart) protected void toCart(){
        if (db.getTotalPriceCart()>0){
            addtoCart();
            showPopupCart(this,3);
        }else {
            showprogressEmpty(this,"Cart cannot be empty",null);
        }
    }

    /**
     * For pickup the address is empty, the coordinates are 0.0 and the subtotal is the cart total.
     * For delivery it uses the stored origin, Global.ORIGIN_LATLANG_RPACK and the cart total plus
     * the delivery cost, for example 50000 + 10000 = 60000.
     */
    private void addtoCart(){
        ModelRaja mr = new ModelRaja();
        mr.mrajaPacking.service = Global.SERVICE_RAJA_PACKING;
        mr.mrajaPacking.receivername=Storage.getVariable(this,"namerp");
        mr.mrajaPacking.shippingmethod = Global.SHIPPING_METHOD;
        if (Global.SHIPPING_METHOD.equals("pickup")){
            mr.mrajaPacking.shippingaddress.address="";
            mr.mrajaPacking.shippingaddress.detail="";
            mr.mrajaPacking.shippingaddress.latitude=0.0;
            mr.mrajaPacking.shippingaddress.longitude=0.0;
            mr.mrajaPacking.subtotal = db.getTotalPriceCart();
        }else{
            mr.mrajaPacking.shippingaddress.address=Storage.getVariable(this,"originrp");
            mr.mrajaPacking.shippingaddress.detail=Storage.getVariable(this,"originrp_detail");
            mr.mrajaPacking.shippingaddress.latitude=Global.ORIGIN_LATLANG_RPACK.latitude;
            mr.mrajaPacking.shippingaddress.longitude=Global.ORIGIN_LATLANG_RPACK.longitude;
            mr.mrajaPacking.subtotal = db.getTotalPriceCart()+Global.DELIVERY_COST;
        }
        // Each summary row becomes one item carrying only its id and count.
        for (ModelSummary m : db.getCartSummary()){
            ItemRPack it = new ItemRPack();
            it.id = m.getId();
            it.quantity=m.getCount();
            mr.mrajaPacking.item.add(it);
        }
        // If nothing is stored under "cart_<user_id>", p is null and the saved cart holds only the
        // new entry. Otherwise the existing entries follow the new one.
        String p = displayData("cart_"+ Storage.getVariable(this,"user_id"));
        Type collectiondata = new TypeToken<ModelAllCart>(){}.getType();
        ModelAllCart model= new Gson().fromJson(p, collectiondata);
        ModelAllCart ct = new ModelAllCart();
        ct.CARTRAJA.add(mr);
        if(p!=null){
            ct.CARTRAJA.addAll(model.CARTRAJA);
        }

        // The database rows are deleted only after they have been read into the order and the JSON
        // has been written.
        createData("cart_" + Storage.getVariable(this, "user_id"), new Gson().toJson(ct));
        db.deleteCartRpack();
    }



    private class CartAdapterSummary extends RecyclerView.Adapter<CartAdapterSummary.ViewHolder>{

        private List<ModelSummary> data;
        Context context;
        public CartAdapterSummary(Context context, List<ModelSummary> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            if (viewType == 1){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_packing, null);
            }else if(viewType==2){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_summary, null);
            }else if (viewType==3){
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_cost, null);
            }
            ViewHolder vh = new ViewHolder(v,viewType);

            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder vh, final int position) {
            // Only type 1 rows get quantity and delete controls; the other rows just show their
            // price.
            ModelSummary dt = data.get(position);
            if (dt.getType()==1){
                vh._name.setText(dt.getName());
                // The price is held as a string, so it is parsed to a double before numberformat
                // formats it behind an "Rp. " prefix.
                vh._price.setText("Rp. "+ numberformat(Double.parseDouble(dt.getPrice())));
                vh._count.setText(""+dt.getCount());
                vh._plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the current count from the displayed text rather than the model,
                        // stores count plus one, then rebuilds every row so the total follows.
                        int _count = Integer.parseInt(vh._count.getText().toString());
                        int _countNow = _count+1;
                        db.updateCountCart(data.get(position).getId(),_countNow);
                        init();
                    }
                });
                vh._minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int _countMin = Integer.parseInt(vh._count.getText().toString());
                        int _minNow = _countMin-1;
                        // A count of 1 stays at 1, because removing an item is left to the delete
                        // button.
                        if (_minNow!=0){
                            db.updateCountCart(data.get(position).getId(),_minNow);
                            init();
                        }
                    }
                });
                vh._delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the row by its id and rebuilds, so the total row is recalculated
                        // from the database.
                        db.dltCart_rp(data.get(position).getId());
                        init();
                    }
                });
                try{
                    // A failed image load is ignored, leaving the rest of the row bound.
                    Picasso.with(context).load(dt.getImage()).into(vh._image);
                }catch (Exception e){}

            }else if (dt.getType()==2){
                vh._total.setText("Rp. "+numberformat(Double.parseDouble(dt.getPrice())));
            }else {
                vh._delivery.setText("Rp. "+numberformat(Double.parseDouble(dt.getPrice())));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Returns the row's own type, which ties the layout chosen in onCreateViewHolder to the
         * data bound later.
         */
        @Override public int getItemViewType(int position) {
            return data.get(position).getType();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name,_price,_count;
            ImageButton _minus,_plus,_delete;
            ImageView _image;
            TextView _total;
            TextView _delivery;
            /**
             * Looks up only the views for its type and leaves the rest null, so binding must go
             * through the same type. The total and delivery layouts both use the id vtotal_price.
             */
            public ViewHolder(View v,int type) {
                super(v);
                    if (type == 1){
                        _name= (TextView)v.findViewById(R.id.item_name);
                        _price = (TextView)v.findViewById(R.id.item_price);
                        _count = (TextView)v.findViewById(R.id.count);
                        _minus = (ImageButton)v.findViewById(R.id.minus);
                        _plus = (ImageButton)v.findViewById(R.id.plus);
                        _delete = (ImageButton)v.findViewById(R.id.icon_delete);
                        _image= (ImageView)v.findViewById(R.id.image_cart);
                    }else if(type==2){
                        _total = (TextView)v.findViewById(R.id.vtotal_price);
                    }else{
                        _delivery = (TextView)v.findViewById(R.id.vtotal_price);
                    }


            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here makes the list match any database changes made while the activity was in
        // the background; a set Storage.isfinish flag closes it instead.
        init();
        if (Storage.isfinish){
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        db.closeDb();
    }
}
