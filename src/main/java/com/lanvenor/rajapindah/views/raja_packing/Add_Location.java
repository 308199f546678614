/*
 * Shows the cart rows followed by a delivery-cost row and a total row, and collects a name. Unless
 * the shipping method is pickup, it also collects an origin address and a location detail, then
 * hands these to Summary through Storage. Cart data comes from a DatabaseHelper opened in onCreate
 * and closed in onDestroy. onResume rebuilds the list every time and copies in an address from the
 * map screen when getAddOrigin has set Storage.mapcheck_rpack. The inner adapter edits cart counts
 * in the database and calls init again, so the totals are recomputed.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.model.raja_packing.ModelSummary;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Add_Location extends BaseActivity {
    @Bind(R.id.editName)
    EditText _name;

    @Bind(R.id.editorigin)
    EditText _origin;

    @Bind(R.id.editlocationdetail)
    EditText _locationdetail;

    @Bind(R.id.list)
    RecyclerView rv;

    CartAdapterSummary adapter;
    DatabaseHelper db;
    /**
     * The adapter shares this list by reference: init clears and refills this same list, and each
     * new adapter is built over it.
     */
    List<ModelSummary> listcart = new ArrayList<>();
    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Bind(R.id.layout_pickup)
    LinearLayout _layout_pickup;

    @Bind(R.id.layout_addressorigin)
    LinearLayout _layout_address;

    @Bind(R.id.iconOrigin)
    ImageView _iconaddress;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_location_rp_activity);
        overridePendingTransition(0, 0);
        // Must come after setContentView, because the bound views are looked up in the layout just
        // set; the @Bind fields are null before this call.
        ButterKnife.bind(this);
        initMenuBar("Add Location");
        db = new DatabaseHelper(this);
        db.openDB();
        _step_order.setBackgroundResource(R.drawable.img_step_estimatprice_rp);
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);

        // For pickup, the address block is hidden and the pickup block shown. Otherwise both keep
        // the visibility the layout gives them, and toNext then requires an origin and a location
        // detail.
        if (Global.SHIPPING_METHOD.equals("pickup")) {
            _layout_pickup.setVisibility(View.VISIBLE);
            _layout_address.setVisibility(View.GONE);
        }
    }

    private void init() {
        try {
            // The list is rebuilt from scratch on every call, so the rows match the current
            // database counts. An exception anywhere in this block is swallowed, leaving the list
            // as far as it got and the previous adapter in place.
            listcart.clear();
            listcart.addAll(db.getCartSummary());

            if (!Global.SHIPPING_METHOD.equals("pickup")) {
                // Ids 99998 and 99999 tag the added delivery and total rows, and the last argument
                // is the view type the adapter switches on (3 delivery, 2 total). Example: a cart
                // total of 150000 with a delivery cost of 20000 gives a delivery row of 20000 and
                // a total row of 170000.
                listcart.add(new ModelSummary(99998, "", String.valueOf(Global.DELIVERY_COST), 0, "", 0, 3));

                listcart.add(new ModelSummary(99999, "", String.valueOf(db.getTotalPriceCart() + Global.DELIVERY_COST),
                        0, "", 0, 2));

            } else {
                // Pickup has no delivery row, so the total row is the cart total alone.
                listcart.add(new ModelSummary(99999, "", String.valueOf(db.getTotalPriceCart()), 0, "", 0, 2));
            }

            adapter = new CartAdapterSummary(this, listcart);
            adapter.notifyDataSetChanged();
            rv.setAdapter(adapter);
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.editorigin)
    protected void getAddOrigin() {
        // onResume reads this flag: on return from MapLocation it makes the screen copy
        // Global.ORIGIN_ADDRESS_RPACK into the origin field.
        Storage.mapcheck_rpack = 1;
        Intent i = new Intent(Add_Location.this, MapLocation.class);
        startActivity(i);
    }

    @OnClick(R.id.pindahNext)
    protected void toNext() {

        // Checks run in this order: cart total, then name, then origin and location detail for
        // non-pickup orders. The first failing check shows a message, and nothing is stored or
        // started.
        if (db.getTotalPriceCart() > 0) {
            if (_name.getText().toString().length() > 0) {
                if (!Global.SHIPPING_METHOD.equals("pickup")) {
                    if (_origin.getText().toString().length() <= 0) {
                        Toast.makeText(this, "Please set your origin", Toast.LENGTH_SHORT).show();
                        _origin.requestFocus();
                    } else if (_locationdetail.getText().toString().length() <= 0) {
                        Toast.makeText(this, "Please set your location detail", Toast.LENGTH_SHORT).show();
                        _locationdetail.requestFocus();
                    } else {
                        // The values go to Storage under these keys for the Summary screen.
                        // Emptiness is judged by length only, so text made of spaces counts as
                        // filled.
                        Storage.setVariable(this, "namerp", _name.getText().toString());
                        Storage.setVariable(this, "originrp", _origin.getText().toString());
                        Storage.setVariable(this, "originrp_detail", _locationdetail.getText().toString());
                        Intent i = new Intent(Add_Location.this, Summary.class);
                        startActivity(i);
                    }

                } else {
                    // Pickup orders need and store only the name.
                    Storage.setVariable(this, "namerp", _name.getText().toString());
                    if (!Global.SHIPPING_METHOD.equals("pickup")) {
                        Storage.setVariable(this, "originrp", _origin.getText().toString());
                    }
                    Intent i = new Intent(Add_Location.this, Summary.class);
                    startActivity(i);

                }
            } else {
                Toast.makeText(this, "Please set your name", Toast.LENGTH_SHORT).show();
                _name.requestFocus();
            }
        } else {
            showprogressEmpty(this, "Cart cannot be empty", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just after creation, so count changes made while another
        // screen was on top show up here.
        init();
        // The flag is reset once the picked address is copied, so a later resume keeps any text
        // typed by hand.
        if (Storage.mapcheck_rpack == 1) {
            setAddress();
            Storage.mapcheck_rpack = 0;
        }

        // When Storage.isfinish is set, this screen closes itself as soon as it returns to the
        // front, after the refresh above.
        if (Storage.isfinish) {
            finish();
        }
    }

    private void setAddress() {

        _origin.setText(Global.ORIGIN_ADDRESS_RPACK);
    }

    /**
     * Rows are told apart by ModelSummary.getType(): 1 is a cart item with count controls, 2 is
     * the total and 3 is the delivery cost.
     */
    private class CartAdapterSummary extends RecyclerView.Adapter<CartAdapterSummary.ViewHolder> {
        private List<ModelSummary> data;
        Context context;

        public CartAdapterSummary(Context context, List<ModelSummary> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public Add_Location.CartAdapterSummary.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // Only types 1 to 3 get a layout, and the holder uses the same type to choose which
            // child views to look up.
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_packing, null);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_total_summary, null);
            } else if (viewType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_cost, null);
            }

            ViewHolder viewHolder = new ViewHolder(view, viewType);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final Add_Location.CartAdapterSummary.ViewHolder vh, final int position) {
            final ModelSummary dt = data.get(position);
            if (dt.getType() == 1) {
                vh._name.setText(dt.getName());
                vh._price.setText("Rp. " + numberformat(Double.parseDouble(dt.getPrice())));
                vh._count.setText("" + dt.getCount());
                vh._plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new count is read from the displayed text, not the model, and
                        // written to the database; init then rebuilds the whole list so the totals
                        // follow. Example: a shown 2 is stored as 3.
                        int _count = Integer.parseInt(vh._count.getText().toString());

                        int _countNow = _count + 1;

                        db.updateCountCart(data.get(position).getId(), _countNow);
                        init();
                    }
                });

                //noinspection Convert2Lambda
                vh._minus.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int _countMin = Integer.parseInt(vh._count.getText().toString());

                        int _minNow = _countMin - 1;

                        // Minus stops at 1: from a count of 1 the new value 0 is not written, so a
                        // row can only be removed with the delete button.
                        if (_minNow != 0) {
                            db.updateCountCart(data.get(position).getId(), _minNow);
                            init();
                        }

                    }
                });

                //noinspection Convert2Lambda
                vh._delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        db.dltCart_rp(data.get(position).getId());
                        init();

                    }
                });

                try {
                    // A load failure is ignored, so the rest of the row still shows.
                    Picasso.with(context).load(dt.getImage()).into(vh._image);
                } catch (Exception e) {
                }
            } else if (dt.getType() == 2) {
                vh._total.setText("Rp. " + numberformat(Double.parseDouble(dt.getPrice())));
            } else {
                vh._delivery.setText("Rp. " + numberformat(Double.parseDouble(dt.getPrice())));
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).getType();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name, _price, _count;
            ImageButton _minus, _plus, _delete;
            ImageView _image;
            TextView _total;

            TextView _delivery;

            public ViewHolder(View v, int type) {
                super(v);

                if (type == 1) {
                    _name = (TextView) v.findViewById(R.id.item_name);
                    _price = (TextView) v.findViewById(R.id.item_price);
                    _count = (TextView) v.findViewById(R.id.count);
                    _minus = (ImageButton) v.findViewById(R.id.minus);
                    _plus = (ImageButton) v.findViewById(R.id.plus);
                    _delete = (ImageButton) v.findViewById(R.id.icon_delete);
                    _image = (ImageView) v.findViewById(R.id.image_cart);
                } else if (type == 2) {
                    // The total and delivery layouts share the child id vtotal_price, so the type
                    // alone decides which holder field receives it.
                    _total = (TextView) v.findViewById(R.id.vtotal_price);
                } else {
                    _delivery = (TextView) v.findViewById(R.id.vtotal_price);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        db.closeDb();
    }
}
