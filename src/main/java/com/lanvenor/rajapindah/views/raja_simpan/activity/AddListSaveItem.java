/*
 * Shows the storable items of one category with per-item counts and volumes, lets the user change
 * the counts, and writes the result to a local database. onCreate reads the category id and room
 * name from the intent and opens the database. onResume then calls getData, which merges catalogue
 * items parsed from cached JSON with custom rows from the database into one list that it shares
 * with the adapter. Plus and minus taps change a row's count and volume in that list and refresh
 * the total, and submit walks the list to insert, update or delete stored rows.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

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

public class AddListSaveItem extends BaseActivity {
    private String idCategory;
    /**
     * Once getData passes this list to the adapter, plus, minus and submit all work on this same
     * list. getData clears it before each rebuild.
     */
    List<ModelPindah> listPindah = new ArrayList<>();
    @Bind(R.id.list)
    RecyclerView rv;
    @Bind(R.id.room_name)
    TextView roomName;
    @Bind(R.id.volume)
    TextView _totalcubic;
    ModelPindah mp;
    Api api = new Api();
    private String id;
    ItemAdapter mAdapter;
    DatabaseHelper db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmoveitem_activity);

        ButterKnife.bind(this);
        initAddItem("Add Save Item");
        db = new DatabaseHelper(this);
        db.openDB();

        Intent in = getIntent();
        id = in.getStringExtra("id");
        String _roomName = in.getStringExtra("name");
        setIdCategory(id);
        Storage.setVariable(this, "idcateitem", id);

        roomName.setText(_roomName);

        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
    }


    /**
     * Runs on every resume, so counts changed with plus or minus but not submitted are replaced by
     * the stored counts when the activity comes back to the front.
     */
    private void getData() {
        listPindah.clear();
        // Any exception while parsing or matching is swallowed. For example, when the cached JSON
        // is missing, Gson yields null and the status check throws, leaving the list empty and no
        // adapter attached.
        try {
            Type collectiondata = new TypeToken<ModelMovematch>() {
            }.getType();

            String _data = displayData("category_simpan");
            ModelMovematch model = new Gson().fromJson(_data, collectiondata);
            // Only a status code of 200 is accepted; any other code leaves the list empty.
            if (model.statusCode == 200) {
                for (ModelMovematch.Datum datum : model.data) {
                    if (datum.idCategory == Integer.parseInt(getIdCategory())) {
                        List<ModelMovematch.Datum.Item> _model = datum.items;

                        listPindah.addAll(setData(_model));

                        // Custom rows stored for this category are appended after the catalogue
                        // items, so catalogue rows always come first in the list.
                        for (ModelPindah m : db.getCustomeItemMovedSimpan(getIdCategory())) {
                            listPindah.add(m);
                        }

                        // The adapter wraps listPindah itself rather than a copy, so its edits
                        // land in the activity's list.
                        mAdapter = new ItemAdapter(AddListSaveItem.this, listPindah);
                        mAdapter.notifyDataSetChanged();
                        rv.setAdapter(mAdapter);
                        // Only the first matching category is used. If none matches, no adapter is
                        // set, and submit then has nothing to store.
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

        // The total shown on load comes from stored rows, not from the list just built, so it
        // reflects saved state until the user presses plus or minus. A missing or non-numeric
        // category id leaves it unset, as it leaves the list empty.
        try {
            double _cubic = db.getCountCubicSimpan(Integer.parseInt(getIdCategory()));
            getTotal(_cubic);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Builds one row per catalogue item, taking its stored count and volume from the database by
     * item id. Every row gets source 0, which tosubmit uses to tell catalogue rows from custom
     * ones. Each row is appended straight into listPindah, the list getData hands to the adapter.
     */
    public List<ModelPindah> setData(List<ModelMovematch.Datum.Item> data) {
        List<ModelPindah> _model = new ArrayList<>();
        for (ModelMovematch.Datum.Item item : data) {
            ModelPindah pindah = new ModelPindah();
            pindah.setId(String.valueOf(item.idItem));
            pindah.setName(item.itemName);
            pindah.setWidth(item.width);
            pindah.setLength(item.length);
            pindah.setHeight(item.height);
            pindah.setCubic(db.getCubicItemSimpan(item.idItem));
            pindah.setPrice(0);
            pindah.setCount(db.getCountItemSimpan(item.idItem));
            pindah.setPhoto("");
            // original_id carries the catalogue id that tosubmit uses to find, update or delete
            // the stored row.
            pindah.setOriginal_id(item.idItem);
            pindah.setSource(0);
            pindah.setCategory_id(Integer.parseInt(getIdCategory()));
            listPindah.add(pindah);
        }
        return _model;
    }

    /**
     * Sums the per-row volumes, which already include the count, so the total is in cubic metres.
     * For example, rows of 0.6 and 0.25 give 0.85 M3. Needs an adapter, which exists whenever a
     * plus or minus tap can happen.
     */
    private void calculationTotal() {
        double calculate = 0;
        for (ModelPindah data : mAdapter.data) {
            calculate += data.getCubic();
        }

        getTotal(calculate);
    }

    /**
     * Rounds through roundDecimals from the base activity and appends the M3 unit.
     */
    private void getTotal(double total) {
        _totalcubic.setText(roundDecimals(total) + " M3");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs after returning from AddItemtoList, so the list reflects whatever is stored by
        // then.
        getData();
    }

    @OnClick(R.id.submit)
    protected void tosubmit(){
        // Count 0 means remove: an existing row is deleted, and a missing row is simply not
        // inserted. Any other count updates or inserts. With no adapter there is nothing to store.
        if (mAdapter == null) {
            finish();
            return;
        }
        // Catalogue rows (source 0) are matched by original_id, while custom rows are matched by
        // their source together with their own parsed id.
        for (ModelPindah data : mAdapter.data) {
            if (data.getSource() == 0) {
                Log.d("data", "" + db.checkDataSimpan(data.getOriginal_id()));
                // A positive result from checkDataSimpan is taken to mean a stored row already
                // exists for this catalogue item.
                if (db.checkDataSimpan(data.getOriginal_id()) > 0) {
                    if (data.getCount() != 0) {
                        db.updateCountHelperSimpan(0, data.getOriginal_id(), data.getCount(), "" + data.getCubic());
                    } else {
                        db.deleteCountHelperSimpan(data.getSource(), data.getOriginal_id());
                    }
                } else {
                    Log.d("datane", "" + db.checkDataSimpan(data.getOriginal_id()));
                    if (data.getCount() != 0) {
                        Log.d("datanee", "" + db.checkDataSimpan(data.getOriginal_id()));
                        // The id is parsed with Integer.parseInt; for catalogue rows it is the
                        // string form of idItem.
                        // insertItemSimpan takes width, height, length in that order.
                        db.insertItemSimpan(data.getName(), data.getWidth(), data.getHeight(), data.getLength(),"" + data.getCubic(), data.getPrice(), data.getCount(), data.getPhoto(), Integer.parseInt(data.getId()), 0, Integer.parseInt(getIdCategory()));
                    }
                }
            } else {

                Log.d("datane_c", data.getId());

                if (data.getCount() != 0) {
                    db.updateCountHelperSimpan(data.getSource(), Integer.parseInt(data.getId()), data.getCount(), "" + data.getCubic());
                } else {
                    db.deleteCountHelperSimpan(data.getSource(), Integer.parseInt(data.getId()));
                }
            }
        }

        finish();
    }

    /**
     * Shows each row's name, volume and count and edits the shared list in place, so
     * calculationTotal and tosubmit see the changes without any copying.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        private List<ModelPindah> data;
        Context context;

        public ItemAdapter(Context context, List<ModelPindah> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            // Inflating with a null parent means layout parameters set on the row's root in XML
            // are not applied.
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rajapindah, null);

            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            ModelPindah pindah = data.get(position);
            viewHolder._name.setText(pindah.getName());
            viewHolder._weight.setText(roundDecimals(pindah.getCubic()) + " M3");
            viewHolder._count.setText(String.valueOf(pindah.getCount()));

            // The listener captures the position at bind time. notifyDataSetChanged rebinds every
            // visible row, so listeners are refreshed after each change.
            viewHolder._plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int _count = data.get(position).getCount();
                    int _countNow = _count + 1;

                    // Unit volume in cubic metres from dimensions in centimetres. For example, 50
                    // × 40 × 100 cm gives 0.5 × 0.4 × 1.0 = 0.2 M3, so going from 2 to 3 pieces
                    // sets the row volume to 0.6.
                    double _cubic = (data.get(position).getHeight() / 100.0) * (data.get(position).getWidth() / 100.0) * (data.get(position).getLength() / 100.0);

                    data.get(position).setCount(_countNow);

                    // The volume is recomputed from the new count rather than incremented, so it
                    // is always count × unit volume after a tap, even if the stored volume
                    // differed.
                    data.get(position).setCubic(_countNow * _cubic);

                    notifyDataSetChanged();
                    calculationTotal();


                }
            });

            viewHolder._min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int _countMin = data.get(position).getCount();
                    double _cubic = (data.get(position).getHeight() / 100.0) * (data.get(position).getWidth() / 100.0) * (data.get(position).getLength() / 100.0);

                    int _minNow = _countMin - 1;

                    // At a count of 0 the tap does nothing, so counts never go below zero. Going
                    // from 1 to 0 sets the row volume to 0.
                    if (_countMin != 0) {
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

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView _name, _weight, _count;
            ImageButton _min, _plus;
            ImageView _line;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                _name = (TextView) itemLayoutView.findViewById(R.id.pindahName);
                _weight = (TextView) itemLayoutView.findViewById(R.id.pindahValue);
                _count = (TextView) itemLayoutView.findViewById(R.id.pindahCount);
                _min = (ImageButton) itemLayoutView.findViewById(R.id.minus);
                _plus = (ImageButton) itemLayoutView.findViewById(R.id.plus);
            }
        }
    }
    public String getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(String idCategory) {
        this.idCategory = idCategory;
    }

    /**
     * Replaces the action bar with a custom layout holding a title, a back button and an add
     * button. Those views are then found through the activity, since the custom view is now part
     * of its window.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initAddItem(String title){
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_additem_rpin, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);

        // On Lollipop and later the custom view's parent is cast to the platform Toolbar and its
        // content insets are zeroed, so the custom view can span the full width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView)findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton)findViewById(R.id.bgBack);
        ImageButton btAdd = (ImageButton)findViewById(R.id.bgAdd);

        judul.setText(title);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero animation resources turn off the closing transition.
                overridePendingTransition( 0, 0);
            }
        });

        btAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddListSaveItem.this, AddItemtoList.class);
                // Passes the same category id on to the next screen.
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate; getData and tosubmit must not run after this.
        db.closeDb();
    }
}
