/*
 * Shows the packing cart from a DatabaseHelper, lets each row's count be raised, lowered or
 * removed, and shows the cart total; checkout opens Add_Location. The database is opened in
 * onCreate and closed in onDestroy. Every row-button change is written to the database first, and
 * then init reloads the list and the total from it. onResume also reloads, and closes the screen
 * when Storage.isfinish is set.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.model.raja_packing.ModelCart;
import com.lanvenor.rajapindah.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Cart_Packing extends BaseActivity {
    @Bind(R.id.list)
    RecyclerView rv;

    @Bind(R.id.vtotal_price)
    TextView _total;

    CartAdapter adapter;
    DatabaseHelper db;
    List<ModelCart> listcart = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_packing_activity);
        // Follows setContentView, so rv and _total exist when they are bound.
        ButterKnife.bind(this);
        initMenuBar("OrderCart");
        db = new DatabaseHelper(this);
        db.openDB();

        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
    }

    @OnClick(R.id.checkout)
    protected void toCheckout() {
        Intent i = new Intent(Cart_Packing.this, Add_Location.class);
        startActivity(i);
    }

    /**
     * Replaces the list contents and the adapter and recomputes the total, so the screen reflects
     * the database rather than tracking edits locally.
     */
    private void init() {

        listcart.clear();
        listcart.addAll(db.getDataCart());

        adapter = new CartAdapter(this, listcart);
        adapter.notifyDataSetChanged();
        rv.setAdapter(adapter);

        // The total comes from the database query, not from summing listcart.
        _total.setText("Rp." + numberformat(db.getTotalPriceCart()));
    }

    @Override
    public void onResume() {
        super.onResume();
        init();

        if (Storage.isfinish) {
            finish();
        }
    }

    private class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
        private List<ModelCart> data;
        Context context;

        public CartAdapter(Context context, List<ModelCart> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_packing, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder vh, final int position) {
            final ModelCart dt = data.get(position);
            vh._name.setText(dt.getName());
            vh._price.setText("Rp." + numberformat(Double.parseDouble(dt.getPrice())));
            vh._count.setText("" + dt.getCount());
            vh._plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike in Add_Location, the count is taken from the model row rather than
                    // the displayed text. Example: a count of 4 is stored as 5.
                    int _count = data.get(position).getCount();

                    int _countNow = _count + 1;

                    db.updateCountCartGlobal(data.get(position).getId(), _countNow);
                    init();
                }
            });

            //noinspection Convert2Lambda
            vh._minus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int _countMin = data.get(position).getCount();
                    // The guard only blocks going below zero: a count of 1 is written as 0, and at
                    // 0 a tap does nothing.
                    if (_countMin != 0) {

                        int _minNow = _countMin - 1;

                        db.updateCountCartGlobal(data.get(position).getId(), _minNow);
                        init();
                    }

                }
            });

            //noinspection Convert2Lambda
            vh._delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the row's id through the same call Add_Location uses, then
                    // reloads.
                    db.dltCart_rp(data.get(position).getId());
                    init();

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name, _price, _count;
            ImageButton _minus, _plus, _delete;
            ImageView _image;

            public ViewHolder(View v) {
                super(v);
                _name = (TextView) v.findViewById(R.id.item_name);
                _price = (TextView) v.findViewById(R.id.item_price);
                _count = (TextView) v.findViewById(R.id.count);
                _minus = (ImageButton) v.findViewById(R.id.minus);
                _plus = (ImageButton) v.findViewById(R.id.plus);
                _delete = (ImageButton) v.findViewById(R.id.icon_delete);
                _image = (ImageView) v.findViewById(R.id.image_cart);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database opened in onCreate.
        db.closeDb();
    }
}
