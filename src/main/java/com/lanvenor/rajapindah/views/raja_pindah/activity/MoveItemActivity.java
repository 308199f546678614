/*
 * Shows each move category as a row with its cubic volume from the local database, plus an overall
 * total, and gates the step forward on that total. Every onResume calls nointernetData. Offline,
 * it rebuilds the list from the stored category response. Online, getTotalVolume uses the cached
 * category list, or calls the API when there is no cache or the cache is empty. Each path passes
 * the categories through setData and then setupAdapter. A tapped row opens AddItemListActivity for
 * that category.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.rajapindah.Movematch;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMoveItem;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMovematch;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling.Special_Handling_One;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MoveItemActivity extends BaseActivity{

    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Bind(R.id.list)
    RecyclerView rv;

    @Bind(R.id.txt_total_value)
    TextView _total;

    /**
     * Opened in onCreate, which runs before onResume, so setData, the total and toNext can all
     * query it.
     */
    DatabaseHelper db;

    Movematch api = new Movematch();

    /**
     * Loads replace this reference with a new list, and each adapter keeps whatever list it was
     * given.
     */
    List<ModelMoveItem> listroom = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_item_activity);
        ButterKnife.bind(this);
        initMenuBar("Move Item");
        db = new DatabaseHelper(this);
        db.openDB();

        _step_order.setBackgroundResource(R.drawable.step_order_two);

        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this);

        rv.setLayoutManager(llm);

    }

    /**
     * If the cache key holds null, or a list whose toString is "[]" (an empty list), the
     * categories come from the API asynchronously. Otherwise the cached list is shown at once. Any
     * exception is silently dropped.
     */
    public void getTotalVolume(){
        listroom.clear();
        try{
            if(Storage.newcache.get("movematch_pindah")==null){
                dataapi();
                Log.d("pindah","1");
            }else{
                if(!Storage.newcache.get("movematch_pindah").toString().equals("[]")){
                    // Unchecked cast: the value under this key is the Datum list stored by dataapi
                    // after a successful call.
                    List<ModelMovematch.Datum> _model = (List<ModelMovematch.Datum>) Storage.newcache.get("movematch_pindah");
                    listroom = setData(_model);
                    setupAdapter(this,listroom);
                    Log.d("pindah","2");
                }else{
                    dataapi();
                    Log.d("pindah","3");
                }
            }
        }catch (Exception e){}
        // Sits outside the try, so the total still updates when the list step throws; it reads the
        // database, not the API result.
        _total.setText(roundInteger(db.getTotalCubic())+" M3");
    }

    /**
     * Shows a progress dialog and requests the category data. The callback dismisses the dialog
     * before parsing, so it closes even when parsing throws. Only a successful call with
     * statusCode 200 refreshes the list and stores the data. It caches the list under the key
     * getTotalVolume checks, writes the raw JSON to a file, and saves it as "category_pindah" for
     * the offline path.
     */
    private void dataapi() {
        ProgressDialog(this);
        api.getData(this, new BaseApiController.OnJSONResponseCallback() {

            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                try{
                    dismissProgress();
                    Type collectiondata = new TypeToken<ModelMovematch>() {}.getType();
                    ModelMovematch model = new Gson().fromJson(response,collectiondata);


                    if(success) {
                        if (model.statusCode == 200) {
                            List<ModelMovematch.Datum> _model = model.data;
                            listroom = setData(model.data);
                            Storage.newcache.set("movematch_pindah", _model);
                            setupAdapter(context, listroom);
                            writeData("movematch.json", response);
                            createData("category_pindah", response);
                        }
                    }

                }catch(Exception e ){

                }
            }
        });
    }

    /**
     * Maps each category to one row in the same order, with the id as the decimal string of
     * idCategory and the total from a per-category database query. For example, idCategory 3
     * becomes id "3". An empty input gives an empty list.
     */
    public List<ModelMoveItem> setData(List<ModelMovematch.Datum> data){
        List<ModelMoveItem> _model = new ArrayList<>();
        for (ModelMovematch.Datum m : data){
            ModelMoveItem item = new ModelMoveItem();
            item.setId(String.valueOf(m.idCategory));
            item.setName(m.name);
            item.setTotal(db.getCountcubic(m.idCategory));
            _model.add(item);
        }
        return _model;
    }

    // Offline: build the list from the locally stored category response
    private void nointernetData(){
        // With a connection the normal cached-or-API path runs instead. Offline, a missing stored
        // response makes model null, and the list stays empty.
        if(!isNetwork(this)){
            Type collectiondata = new TypeToken<ModelMovematch>() {}.getType();
            String _data = displayData("category_pindah");
            ModelMovematch model = new Gson().fromJson(_data,collectiondata);
            if(model != null && model.statusCode==200) {
                listroom = setData(model.data);
                setupAdapter(this,listroom);
            }
            _total.setText(roundInteger(db.getTotalCubic())+" M3");
        }else{
            getTotalVolume();
        }
    }

    /**
     * A new adapter is built on every load instead of updating the existing one.
     */
    private void setupAdapter(Context ctx, List<ModelMoveItem> listroom) {
        RoomAdapter mAdapter = new RoomAdapter(ctx,listroom);
        mAdapter.notifyDataSetChanged();
        rv.setAdapter(mAdapter);
    }


    /**
     * The next step opens only when the database total is non-zero; otherwise a toast asks for
     * items.
     */
    @OnClick(R.id.pindahNext)
    protected void toNext(){
        if (db.getTotalCubic()!=0){
            Intent i = new Intent(this,Special_Handling_One.class);
            startActivity(i);
        }else{
            Toast.makeText(this,getString(R.string.dialog_please_input_items),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each row shows a category name and its rounded volume in M3; tapping a row opens that
     * category's item list.
     */
    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

        Context context;
        private List<ModelMoveItem> data;
        public RoomAdapter(Context context, List<ModelMoveItem> data){
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_move_item, null);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // Final, so that the click listener below captures this row's model; the listener is
            // replaced each time the holder is rebound.
            final ModelMoveItem model = data.get(position);
            viewHolder._name.setText(model.getName());
            viewHolder._tot.setText(roundDecimals(model.getTotal())+" M3");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the category id string and name that setData built.
                    Intent i = new Intent(context,AddItemListActivity.class);
                    i.putExtra("id",model.getId());
                    i.putExtra("name",model.getName());
                    context.startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name,_tot;
            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                _name = (TextView) itemLayoutView.findViewById(R.id.txt_title_room);
                _tot = (TextView) itemLayoutView.findViewById(R.id.txt_total_moved);
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        try{
            // The activity closes unless the local price or the API price is positive, or
            // Storage.fromHome is 1. For example, both prices 0 and fromHome 0 lead to finish().
            if(db.getPriceLocal()>0||db.getPriceApi()>0||Storage.fromHome==1){
            }else{
                finish();
            }

            // Closes the activity whenever this shared flag is set, whatever the price check above
            // decided.
            if(Storage.isfinish){
                finish();
            }

        }catch(Exception e){
        }
        // Runs on every resume, so volumes are re-read from the database after returning from a
        // category's item screen.
        nointernetData();
    }

}
