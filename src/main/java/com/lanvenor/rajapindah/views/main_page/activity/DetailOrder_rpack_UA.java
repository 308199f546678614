/*
 * Shows the details of one packing order. onCreate sets the layout, binds the views and fills the
 * fixed header, then takes the order from Global.ITEM_ORDER_PACKING by the "id" intent extra and
 * hands over to setupData. setupData fills the customer and shipping fields and builds a list of
 * one row per ordered item, followed by a single total row. PackingAdapter gives item rows and the
 * total row different layouts, choosing by each row's type: 1 for items and 2 for the total.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.model.main_page.ModelOrderDetail_rpack;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.Item;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPacking;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DetailOrder_rpack_UA extends BaseActivity {
    @Bind(R.id.icon_service) ImageView _logo;
    @Bind(R.id.txtmoving) TextView _subtitle;
    @Bind(R.id.txtraja) TextView _raja;
    @Bind(R.id.list) ListView lv;
    @Bind(R.id.name) TextView _name;
    @Bind(R.id.address) TextView _address;
    @Bind(R.id.txtaddress) TextView _txtaddress;
    @Bind(R.id.locationdetail) TextView _locationdetail;
    @Bind(R.id.llocationdetail) RelativeLayout _llocationdetail;
    RajaPacking data;
    String id,type;
    PackingAdapter adapter;
    List<ModelOrderDetail_rpack> listpacking;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ua_order_detail_rpack);
        ButterKnife.bind(this);
        initMenuBar("Order");

        _raja.setText("Raja Packing");
        _logo.setImageDrawable(getDrawable("icon_packing"));
        _subtitle.setText("\"Packing Solution\"");
        // onCreate has to set data and type before setupData runs, since setupData reads both; the
        // order is looked up in the shared Global store under the "id" extra.
        id = getIntent().getExtras().getString("id");
        data = Global.ITEM_ORDER_PACKING.get(id);
        type = data.detail.shippingMethod;

        setupData();
    }
    private void setupData(){
        // Only the exact, case-sensitive value "pickup" hides the location block and shows the
        // store pickup text; any other shipping method shows the delivery address and its detail.
        if (type.equals("pickup")){
            _llocationdetail.setVisibility(View.GONE);
            _txtaddress.setText("Shipping");
            _address.setText("Pickup in Store");
        }else{
            _llocationdetail.setVisibility(View.VISIBLE);
            _address.setText(data.detail.address.location);
            _locationdetail.setText(data.detail.address.detail);
        }
        _name.setText(data.detail.customerName);

        listpacking = new ArrayList<>();
        // i gives each item row its position as id: the first item gets 0, the second 1, and so
        // on.
        int i = 0;
        for (Item m : data.detail.item){
            listpacking.add(new ModelOrderDetail_rpack(i,m.images,m.name,m.price,m.quantity,1));
            i++;
        }
        // The total row is appended after all items with id 9999, no image, count 0 and type 2, so
        // it is always last; with no items the list holds only this row.
        listpacking.add(new ModelOrderDetail_rpack(9999,null,"Total Order",data.subtotal,0,2));
        adapter = new PackingAdapter(this,listpacking);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);
    }
    private class PackingAdapter extends BaseAdapter {
        List<ModelOrderDetail_rpack> data;
        Context context;
        public PackingAdapter(final Context context, List<ModelOrderDetail_rpack> data) {
            this.context = context;
            this.data = data;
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
            // indexOf returns the first index whose entry equals the item at position, which is
            // position itself unless an earlier entry counts as equal.
            return data.indexOf(getItem(position));
        }

        // Item rows and the total row have their own layouts, so a recycled view always comes
        // from a row of the same kind.
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Row type 1 maps to view type 0 and every other type to 1, keeping the result within
            // the two types declared above.
            return data.get(position).getType() == 1 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View cv, ViewGroup parent) {
            final ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ModelOrderDetail_rpack m = data.get(position);
            // A row view is created once; its text is filled in on every call, so a recycled
            // view shows this position's values.
            if (cv == null || cv.getTag() == null) {
                holder = new ViewHolder();
                // The total row's holder only gets _price; the fill step below reads the other
                // holder fields only for type 1, so it never touches the unset ones.
                if (m.getType()==1) {
                    cv = mInflater.inflate(R.layout.item_order_detail_rpack_ua, parent, false);
                    holder._name = (TextView) cv.findViewById(R.id.item_name);
                    holder._price = (TextView) cv.findViewById(R.id.item_price);
                    holder._qty = (TextView) cv.findViewById(R.id.vquantity);
                    holder._img = (ImageView) cv.findViewById(R.id.image_cart);
                }
                else{
                    cv = mInflater.inflate(R.layout.item_total_summary, parent, false);
                    holder._price = (TextView) cv.findViewById(R.id.vtotal_price);
                }
                cv.setTag(holder);
            } else {
                holder = (ViewHolder) cv.getTag();
            }
            if (m.getType()==1) {
                holder._name.setText(m.getName());
                // A count of 3 shows as "Quantity :3".
                holder._qty.setText("Quantity :" + m.getCount());
                // An image that fails to load leaves the row without a picture rather than the
                // one a recycled row showed before.
                try {
                    Picasso.with(context).load(m.getImage()).into(holder._img);
                } catch (Exception e) {
                    Picasso.with(context).cancelRequest(holder._img);
                    holder._img.setImageDrawable(null);
                }
            }
            // Both kinds of row show their price here; the total row shows the order subtotal
            // after "Rp. ".
            holder._price.setText("Rp. " + numberformat(m.getPrice()));
            return cv;
        }

        /**
         * Holds a row's views after the first inflate so later calls skip findViewById; for a
         * total row only _price is set.
         */
        private class ViewHolder {
            TextView _name,_qty,_price;
            ImageView _img;
        }
    }
    }
