/*
 * Shows the final summary of a storage order and, when the user confirms, adds it to the user's
 * saved cart. onCreate binds the views and opens the local database. It then fills the truck list
 * from Global.SERVICETRUCK and fills the labels from Global fields and Storage values, picking the
 * visible rows by Global.CHECK_SERVICE_RSIM. The insurance button toggles between a Submit state
 * that reads the insured value and an Edit state that shows its premium; Global.PRICE_INSURANCE
 * and isSubmit carry that state to finishOrder. Both order buttons go through finishOrder, which
 * needs a positive insured value and then runs addToCart to build a ModelRaja, put it in front of
 * the earlier cart entries, save the cart JSON and clear the raja_simpan table.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.NonScrollListView;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.order.cart.ItemsRPS;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.model.order.cart.Truck;
import com.lanvenor.rajapindah.model.order.cart.specialhandling.NeedSpecialTreatment;
import com.lanvenor.rajapindah.model.order.cart.specialhandling.OntheFirstFloorDetail;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMovematch;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPindah;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconomy;
import com.lanvenor.rajapindah.model.raja_simpan.ModelService;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Summary_Order_rsim extends BaseActivity {

    @Bind(R.id.indicator_order)
    ImageView _step_order;
    @Bind(R.id.txttotalcubic)
    CustTextView _txttotalcubic;
    @Bind(R.id.vtotalcubic)
    CustTextView _vtotalcubic;
    @Bind(R.id.vestprice)
    CustTextView _vestprice;
    @Bind(R.id.vsimpanservice)
    TextView _title;
    @Bind(R.id.name)
    TextView _name;
    @Bind(R.id.origin)
    TextView _origin;
    @Bind(R.id.origindetail)
    TextView _origindetail;
    @Bind(R.id.saveuntil)
    TextView _saveuntil;
    @Bind(R.id.pickuptime)
    TextView _pickuptime;
    @Bind(R.id.vstorageloc)
    TextView _vstorageloc;
    @Bind(R.id.vmanpower)
    TextView _vmanpower;
    @Bind(R.id.vindexing)
    TextView _vindexing;
    @Bind(R.id.vtypewerehouse)
    TextView _vtypewerehouse;
    @Bind(R.id.vpacking)
    TextView _vpacking;
    @Bind(R.id.layout_top)
    LinearLayout _layout_top;
    @Bind(R.id.layout_storage_location)
    RelativeLayout _llocation;
    @Bind(R.id.layout_manpower)
    RelativeLayout _lman_power;
    @Bind(R.id.layout_type_werehouse)
    RelativeLayout _ltype_wh;
    @Bind(R.id.layout_indexing)
    RelativeLayout _lindex;
    @Bind(R.id.layout_packing)
    RelativeLayout _lpacking;
    @Bind(R.id.list)
    NonScrollListView lv;
    @Bind(R.id.pricespecialhandling)
    TextView _price_specialhandling;
    @Bind(R.id.layout_price_special_handling)
    RelativeLayout _lspecialhandling;
    @Bind(R.id.valueinsurance)
    TextView _valueinsurance;
    @Bind(R.id.insurance)
    EditText _insurance;
    @Bind(R.id.submit_insurance)
    Button _submitInsurance;
    @Bind(R.id.txtstorageloc)
    TextView _storaloc;
    @Bind(R.id.priceinsurance)
    TextView _priceInsurance;
    /**
     * Opened in onCreate and closed in onDestroy. addToCart reads item rows and the total volume
     * from it and then deletes the raja_simpan data.
     */
    DatabaseHelper db;
    /**
     * Last computed insurance premium shown after "Rp.". It is set by InitializeUI when an earlier
     * value exists, and by toSubmitInsurance.
     */
    double result = 0;
    /**
     * True while the insurance field is open for input (Submit state) and false once a value is
     * accepted (Edit state). Each click of the insurance button flips it.
     */
    boolean isSubmit = true;

    SummaryAdapter adapter;
    /**
     * Only trucks with a count above zero. The adapter shows them and addToCart copies each one
     * into the cart as a Truck.
     */
    List<ModelService> listservice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_order_rsim);
        // Passing 0 for both animations opens this screen without a transition.
        overridePendingTransition(0, 0);
        // Must come after setContentView so the views exist, and before dataservice and
        // InitializeUI, which both use the bound fields.
        ButterKnife.bind(this);
        initMenuBar("Summary Order");
        db = new DatabaseHelper(this);
        db.openDB();
        _step_order.setBackgroundResource(R.drawable.step_order_five);
        dataservice();
        InitializeUI();
    }

    /**
     * Keeps only the Global.SERVICETRUCK entries whose count is above zero. For example, counts 2,
     * 0 and 1 give a two-row list. setListViewHeightBasedOnChildren is called only after
     * setAdapter, so the rows it works from already exist.
     */
    private void dataservice() {
        listservice = new ArrayList<>();
        for (ModelServiceEconomy m : Global.SERVICETRUCK) {
            if (m.getCount() > 0) {
                listservice.add(new ModelService(m.getId(), m.getName(), m.getCount(), m.getImage()));
            }
        }
        adapter = new SummaryAdapter(this, listservice);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);
    }

    /**
     * Sets rows and labels by Global.CHECK_SERVICE_RSIM. SS and RSS show man power, the list and
     * storage location, and RSS also hides indexing and special handling. The warehouse service
     * hides man power and shows warehouse type, location and packing. Any other value keeps the
     * layout's own visibility. Everything after the branch runs for every service.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void InitializeUI() {
        if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_SS) {
            _lman_power.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
            _llocation.setVisibility(View.VISIBLE);

            //cubic
            _txttotalcubic.setText("Total Lift Van");
            // The same Global.QUANTITY is labelled as lift vans here, as pieces for RSS and as M3
            // for the warehouse.
            _vtotalcubic.setText(Global.QUANTITY + " Lift van");
            _vmanpower.setText(Global.MAN_POWER_SIMPAN_QUANTITY + " Man");
        } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS) {
            _lman_power.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
            _lindex.setVisibility(View.GONE);
            _lspecialhandling.setVisibility(View.GONE);
            _llocation.setVisibility(View.VISIBLE);

            //cubic
            _txttotalcubic.setText("Total Pcs");
            _title.setText("Record Storage System");
            _vtotalcubic.setText(Global.QUANTITY + " Pcs");
            _vmanpower.setText(Global.MAN_POWER_SIMPAN_QUANTITY + " Man");
        } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_WAREHOUSE) {
            _lman_power.setVisibility(View.GONE);
            _ltype_wh.setVisibility(View.VISIBLE);
            _llocation.setVisibility(View.VISIBLE);
            _lpacking.setVisibility(View.VISIBLE);

            _storaloc.setText("Warehouse Location");
            _title.setText("Warehouse");

            // Any type other than WAREHOUSE_REGULAR is shown as racking. addToCart splits the
            // storage type the same way.
            if (Global.WAREHOUSE_TYPE == Global.WAREHOUSE_REGULAR) {
                _vtypewerehouse.setText("Regular Storage");
            } else {
                _vtypewerehouse.setText("Racking Storage");
            }

            _vpacking.setText(Global.PACKING);
            _vtotalcubic.setText(Global.QUANTITY + " M3");
        }

        // Shows the flat 150000 premium until an insured value exists. The block below replaces it
        // when one does.
        _priceInsurance.setText("Rp. " + numberformat(150000.0));

        // A previous insured value restores the Edit state as toSubmitInsurance leaves it: the
        // value goes back into the hidden field, which finishOrder checks, and the labels show
        // its premium.
        if (Global.PRICE_INSURANCE > 0) {
            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttonred));
            _submitInsurance.setText("Edit");
            _insurance.setVisibility(View.GONE);
            // The cast to long drops any fraction, so the field holds a plain integer that
            // Double.parseDouble accepts if the value is submitted again.
            _insurance.setText(String.valueOf((long) Global.PRICE_INSURANCE));
            // For example, 20,000,000 gives 300,000 and 5,000,000 gives the flat 150,000. This is
            // the same rule toSubmitInsurance applies.
            result = Global.PRICE_INSURANCE >= 10000000 ? Global.PRICE_INSURANCE * 0.015 : 150000;
            _valueinsurance.setVisibility(View.VISIBLE);
            _valueinsurance.setText("Rp. " + numberformat(result));
            _priceInsurance.setText("Rp. " + numberformat(result));
            isSubmit = false;
        }

        Log.d("sh", Global.PRICE_SPECIAL_HANDLING_SIMPAN + "");

        _saveuntil.setText(Global.SAVE_UNTIL + " Months");
        // The estimated price is the service price plus the special handling price, the same sum
        // addToCart stores as subtotal.
        _vestprice.setText("Rp. " + numberformat(Global.PRICE_SERVICE_SIMPAN + Global.PRICE_SPECIAL_HANDLING_SIMPAN));
        _price_specialhandling.setText("Rp. " + numberformat(Global.PRICE_SPECIAL_HANDLING_SIMPAN));
        _name.setText(Storage.getVariable(this, "name"));
        _origin.setText(Storage.getVariable(this, "addoriginsimpan"));
        _origindetail.setText(Storage.getVariable(this, "addorigindetailsimpan"));
        _vstorageloc.setText(Global.STORAGE_LOCATION);
        // The time is appended only when timesimpan is non-null and non-empty. Otherwise only the
        // parsed date is shown.
        if (Storage.getVariable(this, "timesimpan") != null && !Storage.getVariable(this, "timesimpan").isEmpty()) {
            _pickuptime.setText(parseDate(Storage.getVariable(this, "datesimpan")) + ", " + Storage.getVariable(this, "timesimpan"));
        } else {
            _pickuptime.setText(parseDate(Storage.getVariable(this, "datesimpan")));
        }
    }

    /**
     * In Submit state it reads the field, stores the value in Global.PRICE_INSURANCE, shows the
     * premium and switches to Edit. In Edit state it reopens the field and hides the premium
     * label, but leaves Global.PRICE_INSURANCE and the price label unchanged until the next
     * submit.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.submit_insurance)
    protected void toSubmitInsurance() {
        if (isSubmit == true) {
            String insurance = _insurance.getText().toString();
            double vinsurance = 0;
            // An empty field counts as 0. The state still switches to Edit and shows the 150,000
            // fee, but finishOrder then refuses the order because Global.PRICE_INSURANCE is not
            // positive.
            if (insurance.length() > 0) {
                // Text that is not a plain number, for example "1.000.000", is refused and the
                // field stays open.
                try {
                    vinsurance = Double.parseDouble(insurance);
                } catch (NumberFormatException e) {
                    showprogressEmpty(this, "Please input insurance", null);
                    return;
                }
            }
            Global.PRICE_INSURANCE = vinsurance;
            // 1.5% of the insured value from 10,000,000 up, otherwise a flat fee
            if (vinsurance >= 10000000) {
                // For example, 40,000,000 gives 600,000 and exactly 10,000,000 gives 150,000,
                // while 9,999,999 falls to the flat 150,000.
                result = (vinsurance * 0.015);
            } else {
                result = 150000;
            }

            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttonred));
            _submitInsurance.setText("Edit");
            _insurance.setVisibility(View.GONE);
            _valueinsurance.setVisibility(View.VISIBLE);
            _valueinsurance.setText("Rp. " + numberformat(result));
            _priceInsurance.setText("Rp. " + numberformat(result));
            isSubmit = false;
        } else {
            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttongreen));
            _submitInsurance.setText("Submit");
            _insurance.setVisibility(View.VISIBLE);
            // Refills the field from the stored value rather than from the typed text, so a value
            // with a fraction comes back without it.
            _insurance.setText(String.valueOf((long) Global.PRICE_INSURANCE));
            _valueinsurance.setVisibility(View.GONE);
            isSubmit = true;
        }


    }

    @OnClick(R.id.btshopping)
    protected void toShopping() {
        // The type number goes on to showPopupCart: 1 from the shopping button and 2 from the cart
        // button.
        finishOrder(1);
    }

    @OnClick(R.id.btcart)
    protected void toCart() {
        finishOrder(2);
    }

    private void finishOrder(int type) {
        // Both checks are needed. The hidden field keeps its text in Edit state, so an empty text
        // means nothing was ever entered. A stored value of 0 or less, from an empty or zero
        // entry, is refused even when the field shows "0".
        if (_insurance.getText().toString().length() < 1 || Global.PRICE_INSURANCE <= 0) {
            showprogressEmpty(this, "Please input insurance", null);
        } else {
            try {
                // A failed save is shown as an error and the cart popup does not open.
                addToCart();
            } catch (IOException e) {
                e.printStackTrace();
                showprogressEmpty(this, getString(R.string.dialog_message_error), getString(R.string.dialog_checkout_failed));
                return;
            }

            showPopupCart(this, type);
        }
    }

    /**
     * Builds one ModelRaja from Global fields, Storage values and database rows, saves it at the
     * front of the cart stored under "cart_" plus user_id, and then deletes the raja_simpan data.
     * Any exception is wrapped in an IOException so finishOrder handles every failure in one
     * place. A failure before createData leaves the saved cart unchanged.
     */
    private void addToCart() throws IOException {
        try {
            Log.d("cart_simpan", "1");
            ModelRaja mr = new ModelRaja();

            mr.mrajaSimpan.service = Global.SERVICE_RAJA_SIMPAN;
            mr.mrajaSimpan.originAdress.originaddress = Storage.getVariable(this, "addoriginsimpan");
            mr.mrajaSimpan.originAdress.origindetail = Storage.getVariable(this, "addorigindetailsimpan");
            mr.mrajaSimpan.originAdress.originlatitude = Global.ORIGIN_LATLANG_RSIM.latitude;
            mr.mrajaSimpan.originAdress.originlongitude = Global.ORIGIN_LATLANG_RSIM.longitude;

            Log.d("cart_simpan", "2");
            // storagetype follows CHECK_SERVICE_RSIM, and the warehouse service is split by
            // WAREHOUSE_TYPE into regular or racking. Any other service value is stored as SS.
            if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS) {
                mr.mrajaSimpan.storagetype = Global.SERVICE_RSIM_RSS;
            } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_WAREHOUSE) {
                if (Global.WAREHOUSE_TYPE == Global.WAREHOUSE_REGULAR) {
                    Log.d("cart_type", "" + Global.SERVICE_RSIM_WAREHOUSE);

                    mr.mrajaSimpan.storagetype = Global.SERVICE_RSIM_WAREHOUSE;
                } else {
                    Log.d("cart_type", "" + Global.SERVICE_RSIM_WAREHOUSE_RACKING);
                    mr.mrajaSimpan.storagetype = Global.SERVICE_RSIM_WAREHOUSE_RACKING;
                }
            } else {
                Log.d("cart_simpan", "3");
                mr.mrajaSimpan.storagetype = Global.SERVICE_RSIM_SS;
            }

            Log.d("cart_simpan", "4");
            //data items
            String _data = displayData("category_simpan");
            if (_data != null) {
                Log.d("cart_simpan", "5");
                Gson gson = new Gson();
                ModelMovematch _modelmove = gson.fromJson(_data, new TypeToken<ModelMovematch>() {
                }.getType());
                for (ModelMovematch.Datum m : _modelmove.data) {
                    // Each moved item row of each category becomes one ItemsRPS. An empty id
                    // becomes 0, and any other id must parse as an integer or the whole save
                    // fails.
                    for (ModelPindah n : db.getAllItemMovedSimpan(m.idCategory)) {
                        ItemsRPS it = new ItemsRPS();
                        if (n.getId().equals("")) {
                            it.id = 0;
                        } else {
                            it.id = Integer.parseInt(n.getId());
                        }
                        it.name = n.getName();
                        it.length = n.getLength();
                        it.width = n.getWidth();
                        it.height = n.getHeight();
                        it.quantity = n.getCount();
                        // Only items with source 1 carry a photo, converted through
                        // getImageBase64. All others get an empty image string.
                        if (n.getSource() == 1) {
                            it.image = getImageBase64(n.getPhoto());
                        } else {
                            it.image = "";
                        }
                        it.source = n.getSource();
                        it.categoryid = m.idCategory;
                        mr.mrajaSimpan.item.add(it);
                    }
                }
                Log.d("cart_simpan", "6");
            }

            Log.d("cart_simpan", "7");
            mr.mrajaSimpan.quantity = Global.QUANTITY;
            mr.mrajaSimpan.saveuntil = Global.SAVE_UNTIL;
            mr.mrajaSimpan.duration = Global.DURATION;
            mr.mrajaSimpan.warehousetype = Global.WAREHOUSE_TYPE;
            mr.mrajaSimpan.storagelocation = Global.STORAGE_LOCATION;
            mr.mrajaSimpan.indexing = Global.INDEXING;
            mr.mrajaSimpan.packing = Global.PACKING;
            mr.mrajaSimpan.manpower = Global.MAN_POWER_SIMPAN_QUANTITY;

            Log.d("cart_simpan", "8");
            // One Truck per row in the list, so trucks with a zero count are not sent.
            for (ModelService m : listservice) {
                Truck tr = new Truck();
                tr.id = m.getId();
                tr.quantity = m.getCount();
                mr.mrajaSimpan.truck.add(tr);
                Log.d("truck", "" + m.getCount());
            }

            Log.d("cart_simpan", "9");
            mr.mrajaSimpan.specialhandling.put("truckcanpass", Global.TRUCK_CAN_PASS);
            mr.mrajaSimpan.specialhandling.put("pickupcanpass", Global.PICKUP_CAN_PASS);
            mr.mrajaSimpan.specialhandling.put("haveheavyitem", Global.HAVE_HEAVY_ITEM);
            mr.mrajaSimpan.specialhandling.put("needspecialtreatment", Global.NEED_SPECIAL_TREATMENT);

            NeedSpecialTreatment needSpecialTreatment = new NeedSpecialTreatment();
            needSpecialTreatment.chandelier = Global.CHANDELIER;
            needSpecialTreatment.grandpiano = Global.GRAND_PIANO;
            mr.mrajaSimpan.specialhandling.put("needspecialtreatmentdetail", needSpecialTreatment);
            mr.mrajaSimpan.specialhandling.put("needunload", Global.NEED_UNLOAD);
            mr.mrajaSimpan.specialhandling.put("onthefirstfloor", Global.ON_THE_FIRST_FLOOR);

            OntheFirstFloorDetail ontheFirstFloorDetail = new OntheFirstFloorDetail();
            ontheFirstFloorDetail.balcony = Global.BALCONY;
            ontheFirstFloorDetail.floor = Global.FLOOR;
            ontheFirstFloorDetail.lift = Global.LIFT;
            ontheFirstFloorDetail.stairways = Global.STAIRWAYS;
            mr.mrajaSimpan.specialhandling.put("onthefirstfloordetail", ontheFirstFloorDetail);
            mr.mrajaSimpan.specialhandling.put("highvaluegood", Global.HIGHT_VALUE_GOOD);
            mr.mrajaSimpan.specialhandling.put("galleries", Global.GALLERIES);

            // Each special handling item adds a key made of its name with spaces removed plus
            // "qty", holding element 1 of its int array. For example, the name "Grand Piano" with
            // array {5, 2} adds "GrandPianoqty" = 2. putAll runs after the fixed keys, so a
            // matching name would replace one of them.
            LinkedHashMap lhm = new LinkedHashMap();
            Iterator indexSpecialItem = Global.SPECIAL_HANDLING_ITEM.entrySet().iterator();
            while (indexSpecialItem.hasNext()) {
                Map.Entry me = (Map.Entry) indexSpecialItem.next();

                int value[] = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());
                String key = me.getKey().toString();
                key = key.replace(" ", "");
                lhm.put(key + "qty", value[1]);
            }

            mr.mrajaSimpan.specialhandling.putAll(lhm);
            mr.mrajaSimpan.totalvolume = db.getTotalCubicSimpan();
            mr.mrajaSimpan.subtotal = Global.PRICE_SERVICE_SIMPAN + Global.PRICE_SPECIAL_HANDLING_SIMPAN;
            // This throws if timesimpan is null. Unlike InitializeUI, there is no null check here,
            // and the catch below passes the failure on.
            if (Storage.getVariable(this, "timesimpan").length() > 0) {
                mr.mrajaSimpan.pickup_time = Storage.getVariable(this, "datesimpan") + "," + Storage.getVariable(this, "timesimpan");
            } else {
                mr.mrajaSimpan.pickup_time = Storage.getVariable(this, "datesimpan");
            }
            mr.mrajaSimpan.insurance = Global.PRICE_INSURANCE;
            mr.mrajaSimpan.specialhandling_price = Global.PRICE_SPECIAL_HANDLING_SIMPAN;

            Log.d("cart_simpan", "10");
            ModelAllCart ct = new ModelAllCart();
            ct.CARTRAJA.add(mr);

            // The new order is added first and the earlier entries after it, so the newest order
            // sits at the front of CARTRAJA.
            String p = displayData("cart_" + Storage.getVariable(this, "user_id"));
            if (p != null) {
                Gson gson = new Gson();
                ModelAllCart _model = gson.fromJson(p, new TypeToken<ModelAllCart>() {
                }.getType());
                ct.CARTRAJA.addAll(_model.CARTRAJA);
            }

            Gson gson = new Gson();
            String json = gson.toJson(ct);

            Log.d("cart_simpan", "11");
            // Writes the whole merged cart as one JSON string under the same key it was read from,
            // replacing the previous value.
            createData("cart_" + Storage.getVariable(this, "user_id"), json);
            //del data raja simpan sebelumnya
            db.deleteAllData("raja_simpan");

        } catch (Exception ex) {
            // The original exception is kept as the cause, so the stack trace printed in
            // finishOrder shows it.
            throw new IOException(ex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // When Storage.isfinish is true, coming back to this screen closes it at once.
            // Exceptions in this check are ignored.
            if (Storage.isfinish == true) {
                finish();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Shows each ModelService as its name, its count followed by " Unit", and an image loaded by
     * Picasso. Rows are reused through a ViewHolder kept in the view's tag.
     */
    private class SummaryAdapter extends BaseAdapter {
        Context context;
        List<ModelService> data;

        public SummaryAdapter(Context context, List<ModelService> data) {
            this.context = context;
            this.data = data;
        }

        public View getView(int position, View cv, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder;
            // A recycled view without a tag is inflated again, because only views created here
            // carry a ViewHolder.
            if ((cv == null) || (cv.getTag() == null)) {
                cv = mInflater.inflate(R.layout.item_service_rsim, parent,
                        false);
                holder = new ViewHolder();
                holder._name = (TextView) cv.findViewById(R.id.name);
                holder._qty = (TextView) cv.findViewById(R.id.count);
                holder._image = (ImageView) cv.findViewById(R.id.icon_service);
                cv.setTag(holder);
            } else {
                holder = (ViewHolder) cv.getTag();
            }

            ModelService m = data.get(position);
            try {

                // Exceptions thrown while starting the image load are ignored, so the row still
                // shows its name and count.
                Picasso.with(context).load(m.getImage()).into(holder._image);

            } catch (Exception ex) {

            }
            holder._name.setText(m.getName());
            holder._qty.setText(m.getCount() + " Unit");
            return cv;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            // Returns the index of the first element equal to this item, which equals position
            // unless an earlier element is equal to it.
            return data.indexOf(getItem(position));
        }

        private class ViewHolder {
            TextView _name, _qty;
            ImageView _image;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate, after which addToCart can no longer read from
        // it.
        db.closeDb();
    }
}
