/*
 * Lists storage item categories, each with its cubic total from the local database, and shows the
 * overall total. The list is rebuilt on every resume. Offline it is read from stored JSON; online
 * it comes from an in-memory cache or, failing that, from the API, whose response then fills both
 * the cache and the stored JSON. Tapping a category opens AddListSaveItem for it, and the next
 * button needs a nonzero total, which it passes on to ServiceDetil_Simpan. The database is opened
 * in onCreate and closed in onDestroy.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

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
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.rajapindah.Movematch;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMoveItem;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMovematch;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SaveItem extends BaseActivity {


    @Bind(R.id.list) RecyclerView rv;
    @Bind(R.id.indicator_order) ImageView _step_order;

    @Bind(R.id.txt_total_value) TextView _total;
    private String ServiceType = "";
    Movematch api = new Movematch();
    DatabaseHelper db;
    /**
     * Replaced, not added to, on each successful load.
     */
    List<ModelMoveItem> listroom = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.move_item_activity);
        ButterKnife.bind(this);
        // The service name arrives as the intent's type, and toNext passes it on in the same way.
        ServiceType = getIntent().getType();
        actionbarItemSimpan("Save Item", SaveItem.this, ServiceType);
        db = new DatabaseHelper(this);
        // Opened once here; setData and toNext query it, and onDestroy closes it.
        db.openDB();
        _step_order.setBackgroundResource(R.drawable.step_order_two);

        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
    }
    /**
     * The total text at the end is set on every call, even when loading fails. On the API path the
     * list fills later, inside the callback.
     */
    private void setData() {
        try{
            if(!isNetwork(this)) {
                // Offline, the list comes from the JSON stored under category_simpan by an earlier
                // successful API call; a status other than 200 leaves the list as it was.
                String _data = displayData("category_simpan");
                ModelMovematch model = new Gson().fromJson(_data, new TypeToken<ModelMovematch>() {
                }.getType());
                if(model.statusCode == 200){
                    // -- Update ReCyclerView -- //
                    listroom = setData(model.data);
                    setupAdapter(this, listroom);
                }
            }else {
                // -- use cached data, or load from the api when the cache is empty -- //
                try {
                    // With no cache entry, or one that prints as [], the API is called; any other
                    // entry is cast to the category list. Any failure here, such as a wrong type,
                    // also falls back to the API.
                    if (Storage.newcache.get("movematch_simpan") == null) {
                        dataapi();
                        Log.d("load", "1");
                    } else if (!Storage.newcache.get("movematch_simpan").toString().equals("[]")) {
                        // -- create Model Object Data -- //
                        List<ModelMovematch.Datum> _model = (List<ModelMovematch.Datum>) Storage.newcache.get("movematch_simpan");

                        // -- Update ReCyclerView -- //
                        listroom = setData(_model);
                        setupAdapter(this, listroom);
                        Log.d("load", "2");
                    } else {
                        dataapi();
                        Log.d("load", "3");
                    }
                }catch (Exception e){
                    dataapi();
                    Log.d("load", "3");
                }
            }
        }catch (Exception e){
            Log.d("error",e.toString());
        }
        _total.setText(roundInteger(db.getTotalCubicSimpan())+" M3");
    }
    private void dataapi(){
        ProgressDialog(this);
        Log.d("category", "1");
        api.getData(this, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                try
                {
                    // Dismissed first, so the dialog closes even if parsing then throws.
                    dismissProgress();
                    Type collectiondata = new TypeToken<ModelMovematch>() {}.getType();
                    ModelMovematch model = new Gson().fromJson(response, collectiondata);
                    // Only a successful request with status 200 changes the list or stores data;
                    // otherwise the list stays as it was.
                    if (success) {
                        if(model.statusCode == 200) {
                            // -- Update ReCyclerView -- //
                            listroom = setData(model.data);
                            // The same data is then kept in memory and as raw JSON, so later calls
                            // use the cache when online and category_simpan when offline.
                            setupAdapter(context, listroom);

                            // -- Save cache data -- //
                            Storage.newcache.set("movematch_simpan",model.data);

                            // -- Create static data -- //
                            createData("category_simpan", response);
                        }
                    }
                } catch (Exception e)
                {
                    Log.d("error",e.toString());
                }

            }
        });
    }
    /**
     * Maps each category, in order, to an item holding its id as text, its name and its cubic
     * total from the database; an empty input gives an empty result.
     */
    public List<ModelMoveItem> setData( List<ModelMovematch.Datum> data){
        List<ModelMoveItem> _model = new ArrayList<ModelMoveItem>();
        for (ModelMovematch.Datum m: data) {
            ModelMoveItem item = new ModelMoveItem();
            item.setId(String.valueOf(m.idCategory));
            item.setName(m.name);
            item.setTotal(db.getCountCubicSimpan(m.idCategory));
            _model.add(item);
        }
        return _model;
    }
    /**
     * A new adapter replaces any earlier one on each load.
     */
    private void setupAdapter(Context ctx, List<ModelMoveItem> listroom){
        RoomAdapter mAdapter;

        mAdapter = new RoomAdapter(ctx, listroom);
        mAdapter.notifyDataSetChanged();
        rv.setAdapter(mAdapter);
    }
    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder>
    {
        private List<ModelMoveItem> data;
        Context context;
        public RoomAdapter(Context context, List<ModelMoveItem> data) {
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
        public void onBindViewHolder(ViewHolder viewHolder,int position) {
            final ModelMoveItem model = data.get(position);
            viewHolder._name.setText(model.getName());
            viewHolder._tot.setText(roundDecimals(model.getTotal())+" M3");
            // Each row opens AddListSaveItem with the category id and name; the totals are read
            // again when this screen resumes.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, AddListSaveItem.class);
                    i.putExtra("id",model.getId());
                    i.putExtra("name", model.getName());
                    context.startActivity(i);
                }
            });

        }
        @Override
        public int getItemCount() {
            return data.size();
        }
        public class ViewHolder extends RecyclerView.ViewHolder{
            TextView _name,_tot;
            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                _name = (TextView) itemLayoutView.findViewById(R.id.txt_title_room);
                _tot = (TextView) itemLayoutView.findViewById(R.id.txt_total_moved);

            }
        }


    }


    /**
     * Needs a nonzero total. For the lift-van service, the count is the total divided by
     * Global.SELF_STORAGE_LIFT_VAN and rounded up: a divisor of 5 and a total of 12.3 give 2.46,
     * then 3. For Warehouse the total itself is rounded up, so 7.2 gives 8. Other service types
     * pass no count.
     */
    @OnClick(R.id.pindahNext)
    protected void toNext(){
        if(db.getTotalCubicSimpan()!=0) {
            Intent i = new Intent(this, ServiceDetil_Simpan.class);
            i.setType(ServiceType);
            if(ServiceType.equals("Self Storage (Lift Van, 5M3)")){
                i.putExtra(Global.INTENT_TOTAL_LIFT_VAN,(int)Math.ceil(db.getTotalCubicSimpan()/Global.SELF_STORAGE_LIFT_VAN));
            }else if(ServiceType.equals("Warehouse")){
                i.putExtra(Global.INTENT_TOTAL_KUBIK,(int)Math.ceil(db.getTotalCubicSimpan()));
            }
            startActivity(i);
        }else{
            Toast.makeText(this, getString(R.string.dialog_please_input_items), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // Reloading on each resume refreshes the per-category and overall totals after a return
        // from AddListSaveItem.
        setData();
        // When the shared finish flag is set, this screen closes right after loading.
        if(Storage.isfinish){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        db.closeDb();
    }
}
