/*
 * Shows packing materials from the server in a two-column grid of square cards, with a search box
 * that narrows the grid by name. onCreate binds the views and calls getItemMaterial. That method
 * shows a progress dialog and requests the data through MaterialItem; on a 200 response it stores
 * the delivery cost in Global and installs a new MaterialAdapter. The adapter shows the response
 * list and keeps a full copy in search; the text watcher registered in getItemMaterial calls
 * filter, which rebuilds the shown list from that copy. Tapping a card opens Detail_Material with
 * the item id.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.rajapacking.MaterialItem;
import com.lanvenor.rajapindah.model.raja_packing.ModelMaterial;
import com.lanvenor.rajapindah.model.raja_packing.ModelMaterial.Data.Item;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class List_Material extends BaseActivity {

    @Bind(R.id.list)
    RecyclerView rv;

    @Bind(R.id.editSearch)
    EditText _search;

    @Bind(R.id.icon_search)
    ImageView _icon_search;

    MaterialAdapter mAdapter;

    /**
     * Request helper reused for every load; getItemMaterial passes this activity as the context.
     */
    MaterialItem api = new MaterialItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packing_material);
        ButterKnife.bind(this);

        //actionbar
        actionbarPacking("Packing Material", this);

        rv.setHasFixedSize(true);
        // Two columns; onCreateViewHolder sizes each cell to half the display width to match.
        rv.setLayoutManager(new GridLayoutManager(this, 2));

        getItemMaterial();

    }

    /**
     * Shows a progress dialog, fetches the material list and installs a fresh adapter; a parse
     * failure shows an error, and a non-200 status leaves the grid empty with no message.
     */
    public void getItemMaterial() {
        ProgressDialog(this);
        api.getData(List_Material.this, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                try {
                    // Closed before parsing so the dialog goes away on every path, including the
                    // error branch below.
                    dismissProgress();
                    // A body Gson cannot parse throws into the catch below, which shows the error
                    // dialog.
                    ModelMaterial model = new Gson().fromJson(response, new TypeToken<ModelMaterial>(){}.getType());
                    if (success && model.statusCode == 200) {

                        List<Item> _model = model.data.items;
                        // The delivery cost from the same response goes into the shared Global
                        // field.
                        Global.DELIVERY_COST = model.data.deliveryCost;

                        // A fresh adapter for each response; its constructor copies the items into
                        // its search list, which later filtering depends on.
                        mAdapter = new MaterialAdapter(context,_model );
                        mAdapter.notifyDataSetChanged();
                        rv.setAdapter(mAdapter);
                    }
                }catch (Exception e) {
                    showprogressEmpty(List_Material.this, getString(R.string.dialog_message_error), null);
                }

            }
        });

        _search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any edit turns the search icon into a clear button. Its click empties the field,
                // which fires afterTextChanged and so restores the full list through filter with
                // an empty string.
                _icon_search.setImageResource(R.drawable.ic_delete_search);
                _icon_search.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         _search.setText("");
                     }
                 });

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the first successful load mAdapter is null, so the call throws and the
                // empty catch swallows it, leaving nothing to filter.
                String text = _search.getText().toString().toLowerCase(Locale.getDefault());
                try {
                    mAdapter.filter(text);
                } catch (Exception e) {
                }
            }
        });
    }

    //Adapter
    private class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ViewHolder> {
        /**
         * Rows on screen; this is the list from the response itself, and filter clears and refills
         * it in place.
         */
        private List<Item> data;
        Context context;
        /**
         * Full copy of the items, taken at construction. filter reads from it, so a query that
         * narrows the grid can later widen it again.
         */
        List<Item> search;

        public MaterialAdapter(Context context, List<Item> data) {
            this.context = context;
            this.data = data;
            search = new ArrayList<Item>();
            search.addAll(data);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material, null);

            // Cells are squares of half the display width. For example, a 1080-pixel screen gives
            // 540 by 540 cells, so two fill each row of the grid.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int displayWidth = windowManager.getDefaultDisplay().getWidth();
            int width = displayWidth / 2;

            v.setLayoutParams(new RecyclerView.LayoutParams(width, width));

            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder vh, final int position) {

            Item dt = data.get(position);
            vh._name.setText(dt.name);
            vh._desc.setText(dt.shortDescription);
            vh._price.setText("Rp. " +numberformat(dt.price));
            Log.d("discount", data.get(position).discount+"");
            // Both branches set visibility because holders are recycled: a card reused from a
            // discounted item would otherwise keep its red badge, strike image and second price.
            if(data.get(position).discount > 0){
                vh._layout_red.setVisibility(View.VISIBLE);
                vh._strock.setVisibility(View.VISIBLE);
                vh._priceDisc.setVisibility(View.VISIBLE);
                vh._priceDisc.setText("Rp. " + numberformat(data.get(position).priceAfterDiscount));
                vh._discountPerct.setText(data.get(position).discount+"%");

            }else{
                vh._layout_red.setVisibility(View.GONE);
                vh._strock.setVisibility(View.GONE);
                vh._priceDisc.setVisibility(View.GONE);
            }

            Log.d("image", dt.image);
            Picasso.with(context).load(dt.image).into(vh._image);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(List_Material.this, Detail_Material.class);
                    // The id travels as a string extra under item_id.
                    i.putExtra("item_id", ""+data.get(position).id);
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView _name;
            TextView _desc;
            TextView _price;
            TextView _priceDisc;
            TextView _discountPerct;
            ImageView _image;
            ImageView _strock;
            RelativeLayout _layout_discount;
            RelativeLayout _layout_red;


            public ViewHolder(View v) {
                super(v);

                _name = (TextView) v.findViewById(R.id.name);
                _desc = (TextView) v.findViewById(R.id.desc);
                _price = (TextView) v.findViewById(R.id.priceDiscount);
                _priceDisc = (TextView) v.findViewById(R.id.priceOrigin);
                _discountPerct = (TextView) v.findViewById(R.id.discountpercent);
                _image = (ImageView) v.findViewById(R.id.packing_image);
                _strock = (ImageView) v.findViewById(R.id.text_strock);
                _layout_red = (RelativeLayout) v.findViewById(R.id.layout_discount_red);
                _layout_discount = (RelativeLayout) v.findViewById(R.id.layout_discount);


            }

        }





        //search filter
        public void filter(String charText) {
            // Case-insensitive substring match on name. With search holding "Carton Box" and
            // "Bubble Wrap", the text "box" keeps only "Carton Box", while empty text puts every
            // item back.
            charText = charText.toLowerCase(Locale.getDefault());
            data.clear();
            if (charText.length() == 0) {
                data.addAll(search);
            } else {
                for (Item wp : search) {
                    if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                        data.add(wp);
                    }
                }
            }
            // Full refresh, since rows can disappear and reappear anywhere in the list.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared Storage.isfinish flag, which Select_Shipping checks in its own
        // onResume to decide whether to finish.
        Storage.isfinish = false;
    }

}
