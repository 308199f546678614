/*
 * Lists the movable items of one category with a count and volume per row, lets the user raise or
 * lower each count, and writes the counts to the local database on submit. onCreate takes the
 * category id and name from the intent and prepares the list. onResume calls getData each time the
 * screen comes back; getData parses the category JSON returned by displayData, builds rows for the
 * matching category's built-in items plus its custom items from the database, and shows the stored
 * total. The plus and minus buttons edit the rows in place and refresh the total, and tosubmit
 * then inserts, updates or deletes each row's database record. The add button opens
 * AddItemActivity for the same category.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.Api;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMovematch;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPindah;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddItemListActivity extends BaseActivity{

    @Bind(R.id.list) RecyclerView rv;
    @Bind(R.id.room_name) TextView roomName;
    @Bind(R.id.volume) TextView _totalcubic;
    private String id;
    private String idCategory;
    /**
     * The same list object is handed to ItemAdapter, so the adapter's counter edits change these
     * rows directly.
     */
    List<ModelPindah> listPindah = new ArrayList<>();
    Api api = new Api();
    ItemAdapter mAdapter;
    ModelPindah mp;
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoveitem_activity);
        ButterKnife.bind(this);
        initAddItem("Add Move Item");
        db = new DatabaseHelper(this);
        db.openDB();
        Intent in = getIntent();
        id = in.getStringExtra("id");
        String _roomName = in.getStringExtra("name");
        setIdCategory(id);
        Storage.setVariable(this, "idcateitem", id);
        roomName.setText(_roomName);
        // Tells the RecyclerView that adapter changes do not change its own size.
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
    }

    private void getData() {
        // Cleared first because getData runs on every resume. Without this, rows would be added
        // again each time the user returns from AddItemActivity.
        listPindah.clear();
        try{
            Type collectiondata = new TypeToken<ModelMovematch>(){}.getType();
            String _data = displayData("category_pindah");
            // Gson returns null for a null string, so a missing or malformed string ends in the
            // empty catch with no rows shown.
            ModelMovematch model = new Gson().fromJson(_data,collectiondata);
            if(model.statusCode == 200){
                for(ModelMovematch.Datum m : model.data){
                    // Only the first category with a matching id is used, and the adapter is
                    // created only when a match exists. With no match, mAdapter stays null, the
                    // list shows no row and tosubmit has nothing to store.
                    if(m.idCategory == Integer.parseInt(getIdCategory())){
                        List<ModelMovematch.Datum.Item> _model = m.items;
                        // setData appends its rows straight to listPindah and returns an empty
                        // list, so this addAll adds nothing; the built-in rows arrive through that
                        // side effect.
                        listPindah.addAll(setData(_model));
                        // Custom items from the database follow the built-in ones, so built-in
                        // rows always come first.
                        List<ModelPindah> _cusitem  = db.getCustomeItemMoved(getIdCategory());
                        for(ModelPindah n : _cusitem){
                            listPindah.add(n);
                        }
                        mAdapter = new ItemAdapter(this,listPindah);
                        mAdapter.notifyDataSetChanged();
                        rv.setAdapter(mAdapter);
                        break;
                    }
                }
            }
        }catch (Exception e){

        }
        // The label shows the total stored in the database for the category, not a sum of the
        // rows. It is set even when no category matched.
        showTotal(db.getCountcubic(Integer.parseInt(getIdCategory())));
    }

    /**
     * Sums the volumes of the adapter's rows, including unsaved edits. It is only called from the
     * row buttons, by which point mAdapter exists.
     */
    private void calculationTotal() {
        double calculate = 0.00;
        for(ModelPindah data : mAdapter.data)
            calculate += data.getCubic();
        showTotal(calculate);
    }

    private void showTotal(double total) {
        _totalcubic.setText(String.valueOf(roundDecimals(total)) + " M3");
    }

    /**
     * Builds one row per built-in item. The id and original id are the item's id, and the volume
     * and count come from what the database holds for that item, so saved counts reappear. The
     * price is 0, the photo is empty, and source 0 marks the row as built in.
     */
    public List<ModelPindah> setData(List<ModelMovematch.Datum.Item> data) {
        List<ModelPindah> _model =  new ArrayList<>();
        ModelPindah pindah;
        for (ModelMovematch.Datum.Item m: data) {
            pindah = new ModelPindah();
            pindah.setId(String.valueOf(m.idItem));
            pindah.setName(m.itemName);
            pindah.setWidth(m.width);
            pindah.setLength(m.length);
            pindah.setHeight(m.height);
            pindah.setCubic(db.getCubicitem(m.idItem));
            pindah.setPrice(0.00);
            pindah.setCount(db.getCountitem(m.idItem));
            pindah.setPhoto("");
            pindah.setOriginal_id(m.idItem);
            pindah.setSource(0);
            pindah.setCategory_id(Integer.parseInt(getIdCategory()));
            listPindah.add(pindah);
        }
        return  _model;
    }

    @OnClick(R.id.submit)
    protected void tosubmit(){
        // No matching category means no rows, so there is nothing to write.
        if (mAdapter == null) {
            finish();
            return;
        }
        for (ModelPindah data : mAdapter.data){
            if(data.getSource() == 0){      /** included Item*/
                Log.d("data",""+db.checkdata(data.getOriginal_id()));
                // A positive checkdata result means a record for this built-in item already
                // exists. A non-zero count updates its count and volume, and a zero count deletes
                // it.
                if(db.checkdata(data.getOriginal_id()) > 0){
                    if(data.getCount() != 0){
                        db.updateCountHelper(0,data.getOriginal_id(),data.getCount(),String.valueOf(data.getCubic()));
                    }else{
                        db.deleteCountHelper(data.getSource(),data.getOriginal_id());
                    }
                }else{
                    // With no record yet, only a non-zero count creates one, so untouched built-in
                    // items are never stored. The two numbers after the photo are the item id and
                    // 0, where AddItemActivity passes 0 and 1.
                    if(data.getCount() != 0){
                        db.insertItem(data.getName(),data.getWidth(),data.getHeight(),data.getLength(),
                                String.valueOf(data.getCubic()),data.getPrice(),data.getCount(),data.getPhoto(),Integer.parseInt(data.getId()),0,
                                Integer.parseInt(getIdCategory()));
                    }
                }
            }else{                         /** customitem */
                // Custom items already have a record, so they are updated or deleted by their own
                // id, with their source passed along.
                if(data.getCount()!=0){
                    db.updateCountHelper(data.getSource(),Integer.parseInt(data.getId()),data.getCount(),String.valueOf(data.getCubic()));
                }else{
                    db.deleteCountHelper(data.getSource(),Integer.parseInt(data.getId()));
                }
            }
        }
        finish();
    }

    @Override
    public void onResume()
    {  // After a pause OR at startup
        super.onResume();
        // Running here rather than only in onCreate picks up items added in AddItemActivity when
        // this screen returns.
        getData();
    }

    public String getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(String idCategory) {
        this.idCategory = idCategory;
    }

    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

        Context context;
        private List<ModelPindah> data;

        public ItemAdapter(Context context, List<ModelPindah> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rajapindah, null);
            // create ViewHolder
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            final ModelPindah m = data.get(position);

            viewHolder._name.setText(m.getName());
            viewHolder._volume.setText(roundDecimals(m.getCubic()) + " M3");
            viewHolder._count.setText(String.valueOf(m.getCount()));

           // Listeners are made anew on every bind and capture that bind's position.
           // notifyDataSetChanged rebinds all rows, so the positions stay current.
           viewHolder._plus.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   int _count = data.get(position).getCount();
                   int _countNow = _count + 1;
                   // Volume per item in cubic metres from centimetre sizes. For 50 x 40 x 60 cm
                   // that is 0.12, so going from a count of 2 to 3 sets the row volume to about
                   // 0.36.
                   double _cubic = ((data.get(position).getHeight() / 100.0) * (data.get(position).getWidth() / 100.0) * (data.get(position).getLength() / 100.0));
                   data.get(position).setCount(_countNow);
                   data.get(position).setCubic(_countNow * _cubic);
                   notifyDataSetChanged();
                   calculationTotal();
               }
           });

            viewHolder._min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int _countMin = data.get(position).getCount();
                    double _cubic = ((data.get(position).getHeight() / 100.0) * (data.get(position).getWidth() / 100.0) * (data.get(position).getLength() / 100.0));
                    int _minNow = _countMin - 1;
                    // A count of 0 is left alone, so counts never go below zero.
                    if(_countMin != 0){
                        data.get(position).setCount(_minNow);
                        data.get(position).setCubic(_minNow * _cubic);
                        notifyDataSetChanged();
                        calculationTotal();
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            ImageView _line;
            TextView _name;
            TextView _volume;
            TextView _count;
            ImageButton _min,_plus;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                _name = (TextView)itemLayoutView.findViewById(R.id.pindahName);
                _volume = (TextView)itemLayoutView.findViewById(R.id.pindahValue);
                _count = (TextView)itemLayoutView.findViewById(R.id.pindahCount);
                _min = (ImageButton)itemLayoutView.findViewById(R.id.minus);
                _plus = (ImageButton)itemLayoutView.findViewById(R.id.plus);
            }
       }
    }

    /**
     * Puts a custom view with a title, back button and add button into the framework action bar.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initAddItem(String title){
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_additem_rpin, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
        );

        actionBar.setCustomView(view,params);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, the parent of the custom view is cast to a Toolbar and its
            // content insets are cleared, so the custom view can span the full width.
            Toolbar parent =(Toolbar) view.getParent();

            parent.setContentInsetsAbsolute(0,0);
        }

        // Activity.findViewById searches the whole window, so it finds these views inside the
        // action bar's custom view.
        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton) findViewById(R.id.bgBack);
        ImageButton btAdd  = (ImageButton) findViewById(R.id.bgAdd);
        judul.setText(title);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0,0);
            }
        });

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddItemListActivity.this,AddItemActivity.class);
                // Passes this category's id so AddItemActivity files the new item under it.
                i.putExtra("id",id);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        db.closeDb();
    }
}
