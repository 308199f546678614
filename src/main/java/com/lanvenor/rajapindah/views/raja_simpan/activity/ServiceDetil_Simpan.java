/*
 * Runs the service-detail step of a storage order for three service kinds: self storage by lift
 * van, record storage and warehouse. The service name arrives as the intent type and decides which
 * panels show, what the quantity floor is and which spinners are filled. The plus and minus
 * buttons edit on-screen counters, and the truck list edits counts stored in a shared global list.
 * On next, the choices are validated and written into Global fields, together with a computed
 * price, and either the order summary or the special-handling screen opens. setup reads those same
 * Global fields back, so a user who returns to this screen sees their earlier choices again.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.NonScrollListView;
import com.lanvenor.rajapindah.helper.NothingSelectedSpinnerAdapter;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconomy;
import com.lanvenor.rajapindah.model.raja_simpan.ModelPrice;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling.Special_Handling_One;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fields below are filled by the generated view binder when onCreate calls ButterKnife.bind;
 * none may be used before that call.
 */
public class ServiceDetil_Simpan extends BaseActivity {
    @Bind(R.id.listSelectTruck)
    NonScrollListView List_Select_Truck;

    @Bind(R.id.dateUntil)
    CustTextView dateUntil;

    @Bind(R.id.TypeWirehouse)
    Spinner TypeWirehouse;

    @Bind(R.id.storageLocation)
    Spinner storageLocation;

    @Bind(R.id.spinner_saveuntil_warehouse)
    Spinner spinner_saveuntil_warehouse;

    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Bind(R.id.count)
    CustTextView countQuantity;

    @Bind(R.id.manpowerCount)
    CustTextView countManPower;

    @Bind(R.id.textview_quantity_total)
    CustTextView textview_quantity_total;

    @Bind(R.id.storageLocationAddress)
    CustTextView _storageLocationAddress;

    @Bind(R.id.ic_servicedetil)
    ImageView ic_servicedetil;

    @Bind(R.id.lbheader)
    CustTextView lbheader;

    @Bind(R.id.textview_quantity_prefix)
    CustTextView lbQuantity;

    @Bind(R.id.lbStorageLocation)
    CustTextView lbStorageLocation;

    @Bind(R.id.lbSelectTruck)
    CustTextView lbSelectTruck;

    @Bind(R.id.panel_indexing)
    RelativeLayout panel_indexing;

    @Bind(R.id.switch_indexing)
    Switch switch_indexing;

    @Bind(R.id.panelTypeStorage)
    RelativeLayout panelTypeStorage;

    @Bind(R.id.panel_manpower)
    RelativeLayout panel_manpower;

    @Bind(R.id.layout_packing)
    RelativeLayout layout_packing;

    @Bind(R.id.switch_packing)
    Switch switch_packing;

    @Bind(R.id.layout_quantity_self_storage)
    RelativeLayout layout_quantity_self_storage;

    /**
     * Holds the truck rows. Its backing list is the global economy-vehicle list, so counts edited
     * in the rows are the ones read when pricing.
     */
    TruckAdapter adapterTruck;
    /**
     * Kept so the plain string adapters stay reachable after each spinner is given a wrapping
     * adapter that adds a placeholder row.
     */
    ArrayAdapter<String> adapterTypeWirehouse,adapterStorageLocation,adapterSaveUntilWarehouse;

    /**
     * The service name taken from the intent type; it is compared against literal names throughout
     * to choose the service-specific branch.
     */
    private String ServiceType = "";

    Calendar calander = Calendar.getInstance();
    final int cDay = calander.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar.MONTH counts from zero, so one is added to get the usual month number, for example
     * January as 1.
     */
    final int cMonth = calander.get(Calendar.MONTH) + 1;
    final int cYear = calander.get(Calendar.YEAR);
    final int cHour = calander.get(Calendar.HOUR_OF_DAY);
    final int cMinute = calander.get(Calendar.MINUTE);

    /**
     * The lowest value the quantity counter may go down to. It depends on the service: at least 1
     * for self storage, exactly 100 for record storage and at least 10 for warehouse.
     */
    private int minCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detil_simpan);
        ButterKnife.bind(this);

        // The intent type field carries the service name here, not a content type.
        ServiceType = getIntent().getType();

        initMenuBar(ServiceType);
        _step_order.setBackgroundResource(R.drawable.step_order_three);

        if (getIntent() != null) {
            // For self storage, the lift van count passed in becomes the floor, and the total
            // label shows count times the per-van amount. For example, a count of 3 shows 3 times
            // SELF_STORAGE_LIFT_VAN.
            if (ServiceType.equals("Self Storage (Lift Van, 5M3)")) {
                minCount = getIntent().getIntExtra(Global.INTENT_TOTAL_LIFT_VAN, 0);
                // With no count passed in, the total shows one van's worth, which matches setup
                // raising the floor to 1.
                if (minCount > 0) textview_quantity_total.setText(String.valueOf(minCount * Global.SELF_STORAGE_LIFT_VAN));
                else textview_quantity_total.setText(String.valueOf(Global.SELF_STORAGE_LIFT_VAN));
            } else if (ServiceType.equals("Warehouse")) {
                // For warehouse, the cubic total passed in becomes the starting floor; setup still
                // raises anything below 10 to 10.
                minCount = getIntent().getIntExtra(Global.INTENT_TOTAL_KUBIK, 0);
            }
        }
        // An exception in setup(), such as missing price data, leaves the screen partly set up,
        // so an error is shown.
        try {
            setup();
        } catch (Exception e) {
            showprogressEmpty(this, getString(R.string.dialog_message_error), "data not found");
        }
    }

    /**
     * Builds the truck list, then sets labels, icons, panel visibility and spinners for the chosen
     * service, and finally restores earlier choices from Global. A service name that matches none
     * of the three branches leaves the panels as the layout defines them.
     */
    private void setup() {
        _storageLocationAddress.setVisibility(View.GONE);

        // Gson returns null for a null JSON string, so missing price data fails on the log line
        // below and is caught by onCreate.
        Gson gson = new Gson();
        ModelPrice model = gson.fromJson(
                Global.PRICE_RAJA_SIMPAN,
                new TypeToken<ModelPrice>() {
                }.getType());

        Log.d("datane", "" + model.statusCode);

        // The list is filled only while empty, each vehicle starting at count 0. Counts set on an
        // earlier visit therefore survive a return to this screen.
        if (Global.LIST_SERVICE_ECONOMY_RSIM.size() == 0) {
            for (ModelPrice.Data.SpecialService.Vehicle sv : model.data.specialService.vehicles) {
                Global.LIST_SERVICE_ECONOMY_RSIM.add(new ModelServiceEconomy(sv.id, sv.name, 0, sv.price, sv.image));
            }
        }

        // The adapter gets the global list itself, not a copy, so row edits change the global
        // entries.
        adapterTruck = new TruckAdapter(ServiceDetil_Simpan.this, R.layout.item_select_truck_simpan, Global.LIST_SERVICE_ECONOMY_RSIM);
        List_Select_Truck.setAdapter(adapterTruck);
        setListViewHeightBasedOnChildren(List_Select_Truck);

        lbheader.setText(ServiceType);
        if (ServiceType.equals("Self Storage (Lift Van, 5M3)")) {
            // A missing or zero lift van count still allows ordering one van.
            if (minCount <= 0){
                minCount = 1;
            }

            countQuantity.setText(String.valueOf(minCount));

            lbQuantity.setText("Quantity :");
            ic_servicedetil.setImageResource(R.drawable.ic_selfstorage_yellow);
            lbStorageLocation.setText("Storage Location");

            panelTypeStorage.setVisibility(View.GONE);
            panel_indexing.setVisibility(View.GONE);
            panel_manpower.setVisibility(View.VISIBLE);

            lbSelectTruck.setVisibility(View.VISIBLE);
            List_Select_Truck.setVisibility(View.VISIBLE);

            // The storage location and save-until spinners must be set up before the restore block
            // below selects items in them.
            setupSpinnerStorageLocation("- Select Nearby Storage -");
            setupSpinnerSaveUntilWarehouse("- Select save until -");

            layout_packing.setVisibility(View.GONE);
            spinner_saveuntil_warehouse.setVisibility(View.VISIBLE);
            dateUntil.setVisibility(View.GONE);
            dateUntil.setClickable(false);
            layout_quantity_self_storage.setVisibility(View.VISIBLE);

            try{
                // SAVE_UNTIL is only written when the user pressed next, so a non-empty value
                // means the form was filled before and is restored. Any failure while restoring is
                // swallowed and the default selections stay.
                if (Global.SAVE_UNTIL.length()>0){
                    // A stored value of 6 becomes "6 Months". Because the placeholder sits at 0,
                    // that text is found at position 6.
                    spinner_saveuntil_warehouse.setSelection(getIndex(spinner_saveuntil_warehouse,Global.SAVE_UNTIL+" Months"));
                    storageLocation.setSelection(getIndex(storageLocation,Global.STORAGE_LOCATION));
                    countManPower.setText(""+Global.MAN_POWER_SIMPAN_QUANTITY);
                }
            }catch(Exception e){}

        } else if (ServiceType.equals("Record Storage System")) {
            // Record storage always starts at its floor of 100, whatever quantity was chosen
            // before; only the spinners and manpower are restored.
            minCount = 100;

            countQuantity.setText(String.valueOf(minCount));

            lbQuantity.setText("Quantity (Min 100 Pcs) :");
            ic_servicedetil.setImageResource(R.drawable.ic_recordstorage_yellow);
            lbStorageLocation.setText("Storage Location");

            panelTypeStorage.setVisibility(View.GONE);
            panel_indexing.setVisibility(View.GONE);
            panel_manpower.setVisibility(View.VISIBLE);

            lbSelectTruck.setVisibility(View.VISIBLE);
            List_Select_Truck.setVisibility(View.VISIBLE);

            setupSpinnerStorageLocation("- Select Nearby Storage -");
            setupSpinnerSaveUntilWarehouse("- Select save until -");

            layout_packing.setVisibility(View.GONE);
            spinner_saveuntil_warehouse.setVisibility(View.VISIBLE);
            dateUntil.setVisibility(View.GONE);
            dateUntil.setClickable(false);
            layout_quantity_self_storage.setVisibility(View.GONE);

            try{
                // As in the other branches, a single-digit SAVE_UNTIL such as "6" is restored too.
                if (Global.SAVE_UNTIL.length()>0){
                    spinner_saveuntil_warehouse.setSelection(getIndex(spinner_saveuntil_warehouse,Global.SAVE_UNTIL+" Months"));
                    storageLocation.setSelection(getIndex(storageLocation,Global.STORAGE_LOCATION));
                    countManPower.setText(String.valueOf(Global.MAN_POWER_SIMPAN_QUANTITY));
                }
            }catch(Exception e){}

        } else if (ServiceType.equals("Warehouse")) {
            // Warehouse keeps a cubic total of 10 or more passed in the intent and raises anything
            // lower to the 10 M3 minimum.
            if (minCount < 10){
                minCount = 10;
            }

            countQuantity.setText(String.valueOf(minCount));
            lbQuantity.setText("Quantity (Min 10 M3) :");
            ic_servicedetil.setImageResource(R.drawable.ic_warehouse_yelloow);

            lbStorageLocation.setText("Warehouse Location");
            panelTypeStorage.setVisibility(View.VISIBLE);
            panel_indexing.setVisibility(View.GONE);
            panel_manpower.setVisibility(View.GONE);

            lbSelectTruck.setVisibility(View.GONE);
            List_Select_Truck.setVisibility(View.GONE);


            // The warehouse type spinner is only filled for this service, which is why only this
            // branch restores it.
            setupSpinnerWarehouse();
            setupSpinnerStorageLocation("- Select Nearby Warehouse -");
            setupSpinnerSaveUntilWarehouse("- Select save until -");

            layout_packing.setVisibility(View.VISIBLE);
            spinner_saveuntil_warehouse.setVisibility(View.VISIBLE);
            dateUntil.setVisibility(View.GONE);
            dateUntil.setClickable(false);
            layout_quantity_self_storage.setVisibility(View.GONE);


            try{
                if (Global.SAVE_UNTIL.length()>0){
                    Log.d("warehouse",Global.WAREHOUSE_TYPE+" - Store Location = "+Global.STORAGE_LOCATION);
                    // WAREHOUSE_TYPE was saved as a position in the wrapped adapter, so the same
                    // numbering, with the placeholder at 0, is used to select it again.
                    TypeWirehouse.setSelection(Global.WAREHOUSE_TYPE);
                    spinner_saveuntil_warehouse.setSelection(getIndex(spinner_saveuntil_warehouse,Global.SAVE_UNTIL+" Months"));
                    storageLocation.setSelection(getIndex(storageLocation,Global.STORAGE_LOCATION));
                    Log.d("location",""+getIndex(storageLocation,Global.STORAGE_LOCATION));

                    // Packing is only switched on when it was saved as YES; otherwise the switch
                    // stays as the layout sets it.
                    if (Global.PACKING.equals("YES"))switch_packing.setChecked(true);
                }
            }catch(Exception e){}

        }
    }

    /**
     * The labels show prices for display only; pricing later uses the selected position, not this
     * text.
     */
    private void setupSpinnerWarehouse() {
        List<String> list = new ArrayList<String>();
        list.add("Warehousing - Regular (Rp. " + numberformat(Global.PRICE_WAREHOUSE_REGULAR) + "/M3/Month)");
        list.add("Warehousing - Racking (Rp. " + numberformat(Global.PRICE_WAREHOUSE_RACKING) + "/M3/Month)");

        adapterTypeWirehouse = new ArrayAdapter<String>(this, R.layout.layout_spinner, list);
        adapterTypeWirehouse.setDropDownViewResource(R.layout.spinner_items);
        TypeWirehouse.setPrompt("- Select Warehouse Type -");
        // The wrapping adapter puts a placeholder row in front of the two types, which moves them
        // to positions 1 and 2.
        TypeWirehouse.setAdapter(new NothingSelectedSpinnerAdapter(adapterTypeWirehouse,
                R.layout.spinner_nothing_selected_warehouse, this));
    }

    /**
     * Offers a single location. Once a real location is chosen, its address line is shown.
     */
    private void setupSpinnerStorageLocation(String prompt) {
        List<String> list = new ArrayList<String>();
        list.add("Citeureup");

        adapterStorageLocation = new ArrayAdapter<String>(this, R.layout.layout_spinner, list);
        adapterStorageLocation.setDropDownViewResource(R.layout.spinner_items);
        // This plain adapter is replaced below by the wrapping adapter that adds the placeholder
        // row.
        storageLocation.setAdapter(adapterStorageLocation);
        storageLocation.setPrompt(prompt);

        TextView zonk = new TextView(this);
        zonk.setText(prompt);

        storageLocation.setAdapter(new NothingSelectedSpinnerAdapter(adapterStorageLocation,
                R.layout.spinner_nothing_selected_storagelocation, this));

        storageLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position", "" + position);
                // Position 0 is the placeholder, so the address only appears after a real choice.
                // Picking the placeholder again does not hide it.
                if (position != 0) {
                    _storageLocationAddress.setVisibility(View.VISIBLE);
                    _storageLocationAddress.setText("Jl. Contoh No.1, Sample District, Example City");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Offers 1 to 24 months. Each entry has the form "N Months", which later code cuts back to N
     * by taking the text before the space that comes before "Months".
     */
    private void setupSpinnerSaveUntilWarehouse(String prompt) {
        List<String> list = new ArrayList<String>();
        list.add("1 Months");
        list.add("2 Months");
        list.add("3 Months");
        list.add("4 Months");
        list.add("5 Months");
        list.add("6 Months");
        list.add("7 Months");
        list.add("8 Months");
        list.add("9 Months");
        list.add("10 Months");
        list.add("11 Months");
        list.add("12 Months");
        list.add("13 Months");
        list.add("14 Months");
        list.add("15 Months");
        list.add("16 Months");
        list.add("17 Months");
        list.add("18 Months");
        list.add("19 Months");
        list.add("20 Months");
        list.add("21 Months");
        list.add("22 Months");
        list.add("23 Months");
        list.add("24 Months");

        adapterSaveUntilWarehouse = new ArrayAdapter<String>(this, R.layout.layout_spinner, list);
        adapterSaveUntilWarehouse.setDropDownViewResource(R.layout.spinner_items);
        spinner_saveuntil_warehouse.setAdapter(adapterSaveUntilWarehouse);
        spinner_saveuntil_warehouse.setPrompt(prompt);

        TextView zonk = new TextView(this);
        zonk.setText(prompt);

        // Wrapping shifts "1 Months" to position 1, the position getIndex expects for a stored
        // value of 1.
        spinner_saveuntil_warehouse.setAdapter(new NothingSelectedSpinnerAdapter(adapterSaveUntilWarehouse,
                R.layout.spinner_nothing_selected_saveuntil_warehouse, this));
    }

    // Position 0 is the "nothing selected" placeholder, so the search starts at 1
    private int getIndex(Spinner spinner, String myString){
        // The result stays 0, the placeholder, when no item matches, so an unknown saved value
        // selects nothing.
        int index = 0;
        Log.d("spinner",""+spinner.getCount());
        try{
            for (int i=1;i<spinner.getCount();i++){
                // Matching ignores case, and the first matching position wins.
                if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                    index = i;
                    break;
                }
            }
        }catch(Exception e){}

        return index;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the shared finish flag is set and the user comes back to this screen, it closes as
        // well.
        if (Storage.isfinish) {
            finish();
        }
    }

    @OnClick(R.id.minus)
    protected void minusQuantity() {
        // The counter text is always digits written by this class, so parsing it gives the current
        // quantity.
        int count = Integer.parseInt(countQuantity.getText().toString());
        // The counter never drops below the service floor. For example, record storage at 100 does
        // nothing on minus, and warehouse stops at 10 or at a higher passed-in total.
        if (count > minCount) {
            count--;
            countQuantity.setText(String.valueOf(count));
            if(ServiceType.equals("Self Storage (Lift Van, 5M3)")){
                textview_quantity_total.setText(String.valueOf(count*Global.SELF_STORAGE_LIFT_VAN));
            }
        }
    }

    @OnClick(R.id.plus)
    protected void plusQuantity() {
        // There is no upper limit on the quantity.
        int count = Integer.parseInt(countQuantity.getText().toString());
        count++;
        countQuantity.setText(String.valueOf(count));
        if(ServiceType.equals("Self Storage (Lift Van, 5M3)")){
            // The self storage total follows the count, so 4 vans show 4 times
            // SELF_STORAGE_LIFT_VAN, the value later read as the cubic total.
            textview_quantity_total.setText(String.valueOf(count*Global.SELF_STORAGE_LIFT_VAN));
        }
    }

    @OnClick(R.id.minusmanpower)
    protected void minusManPower() {
        int count = Integer.parseInt(countManPower.getText().toString());
        // Manpower may go down to 0 and has no upper limit.
        if (count > 0) {
            count--;
            countManPower.setText(String.valueOf(count));
        }
    }

    @OnClick(R.id.plusmanpower)
    protected void plusManPower() {
        int count = Integer.parseInt(countManPower.getText().toString());
        count++;
        countManPower.setText(String.valueOf(count));

    }

    /**
     * Works out Global.PRICE_SERVICE_SIMPAN for the service chosen in CHECK_SERVICE_RSIM. The
     * price is reset to 0 first, so a service that matches no branch leaves 0 rather than a stale
     * total. False when record or self storage could not be priced.
     */
    private boolean addStorageSimpan(){
        Global.PRICE_SERVICE_SIMPAN = 0;
        // Only record and self storage have trucks; a warehouse order must not carry the trucks
        // of an earlier choice into the summary and the cart.
        Global.SERVICETRUCK.clear();
        // The service chosen on an earlier screen picks the branch. Record and self storage share
        // one method, which returns false on failure.
        if(Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS){
            return saveRSSandSS();
        } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_WAREHOUSE){
            // Warehouse quantity is counted in M3, so the same counter value is stored both as the
            // quantity and as the cubic total.
            Global.QUANTITY = Integer.parseInt(countQuantity.getText().toString());
            Global.TOTAL_CUBIC_SIMPAN = Double.parseDouble(countQuantity.getText().toString());

            String result_until = spinner_saveuntil_warehouse.getSelectedItem().toString();
            // For "12 Months", indexOf gives 3, and cutting before index 2 leaves "12".
            Global.SAVE_UNTIL = result_until.substring(0, result_until.indexOf("Months") - 1);

            // This is the position in the wrapped adapter, and it is compared below with
            // WAREHOUSE_REGULAR to pick the rate.
            Global.WAREHOUSE_TYPE = TypeWirehouse.getSelectedItemPosition();
            Global.STORAGE_LOCATION = storageLocation.getSelectedItem().toString();

            if (switch_packing.isChecked()){
                Global.PACKING = "YES";
                // Packing is priced per unit of quantity, so 10 M3 with packing adds 10 times
                // PRICE_PACKING.
                Global.PRICE_PACKING_WAREHOUSE = Global.QUANTITY * Global.PRICE_PACKING;
            } else {
                Global.PACKING = "NO";
                Global.PRICE_PACKING_WAREHOUSE = 0;
            }

            Log.d("simpan","Regular ="+Global.PRICE_WAREHOUSE_REGULAR+
                    "\nRacking ="+Global.PRICE_WAREHOUSE_RACKING);

            double priceService = 0;

            // Storage costs quantity times monthly rate times months; 10 M3 for 3 months costs 30
            // times the regular rate. Any type other than regular is priced at the racking rate.
            if (Global.WAREHOUSE_TYPE==Global.WAREHOUSE_REGULAR){
                priceService = Global.QUANTITY * Global.PRICE_WAREHOUSE_REGULAR;
                priceService *= Integer.parseInt(Global.SAVE_UNTIL) ;
                Log.d("price",""+priceService);
            } else {
                priceService = Global.QUANTITY * Global.PRICE_WAREHOUSE_RACKING;
                Log.d("price-2",""+priceService);
                priceService *=Integer.parseInt(Global.SAVE_UNTIL);
                Log.d("price2",""+priceService);
            }



            // The warehouse total is packing plus storage; trucks and manpower are not part of it.
            Global.PRICE_SERVICE_SIMPAN = Global.PRICE_PACKING_WAREHOUSE + priceService;
            Log.d("hasil",""+Global.PRICE_SERVICE_SIMPAN);
        } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_SS){
            return saveRSSandSS();
        }
        // Warehouse and services matching no branch report success.
        return true;
    }

    /**
     * Shared pricing for record storage and self storage. Any parse or null error is logged and
     * shown, and false keeps the user on this screen.
     */
    private boolean saveRSSandSS(){
        try{
            // The location and the save-until item are read with toString, so a null selection
            // throws and ends in the error dialog and false.
            Global.QUANTITY = Integer.parseInt(countQuantity.getText().toString());
            Global.STORAGE_LOCATION = storageLocation.getSelectedItem().toString();

            if (switch_indexing.isChecked()){
                Global.INDEXING = "YES";
            } else {
                Global.INDEXING = "NO";
            }


            Global.MAN_POWER_SIMPAN_QUANTITY = Integer.parseInt(countManPower.getText().toString());
            // Manpower costs the number of workers times the unit price, for example 2 workers
            // cost 2 times PRICE_MAN_POWER_SIMPAN.
            Global.PRICE_MAN_POWER_SIMPAN_FINISH = Global.MAN_POWER_SIMPAN_QUANTITY * Global.PRICE_MAN_POWER_SIMPAN;
            // Clearing before rebuilding keeps a repeated press of next from adding the same
            // trucks twice.
            Global.SERVICETRUCK.clear();

            Log.d("service_",adapterTruck.data.size()+" Storage Location"+Global.STORAGE_LOCATION);
            // The adapter's list is the one it was built from, so this keeps the global pointing
            // at the counts the user set.
            Global.LIST_SERVICE_ECONOMY_RSIM = adapterTruck.data;

            for (ModelServiceEconomy m : adapterTruck.data) {
                if (m.getCount() > 0) {
                    // Only trucks with a count above 0 are copied, and the copy's price is the
                    // line total, such as 2 trucks at a given price stored as twice that price.
                    Global.SERVICETRUCK.add(new ModelServiceEconomy(m.getId(),m.getName(), m.getCount(), m.getCount() * m.getPrice(),m.getImage()));
                }
            }

            Log.d("check",Global.CHECK_SERVICE_RSIM+" id category "+Global.SERVICE_RSIM_SS);

            double priceService = 0;

            if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS){
                Log.d("in","rss");

                String result_until = spinner_saveuntil_warehouse.getSelectedItem().toString();
                Global.SAVE_UNTIL = result_until.substring(0, result_until.indexOf("Months") - 1);

                // Record storage costs quantity times rate times months, plus a box for each
                // piece, plus manpower and trucks. For example, 100 pieces for 2 months cost 200
                // times PRICE_RSS plus 100 times PRICE_BOX, plus the rest.
                priceService = Global.QUANTITY * Global.PRICE_RSS;
                priceService *= Integer.parseInt(Global.SAVE_UNTIL);
                priceService += (Global.QUANTITY * Global.PRICE_BOX);
                priceService += Global.PRICE_MAN_POWER_SIMPAN_FINISH;

                for (ModelServiceEconomy st : Global.SERVICETRUCK){
                    priceService += st.getPrice();
                }

                Global.PRICE_SERVICE_SIMPAN = priceService;

            } else if (Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_SS){
                Log.d("in","ss");

                // The cubic total comes from the total label, which holds van count times
                // SELF_STORAGE_LIFT_VAN.
                Global.TOTAL_CUBIC_SIMPAN = Double.parseDouble(textview_quantity_total.getText().toString());

                String result_until = spinner_saveuntil_warehouse.getSelectedItem().toString();
                Global.SAVE_UNTIL = result_until.substring(0, result_until.indexOf("Months") - 1);

                // Self storage is priced per van, with no box charge, then manpower and truck line
                // totals are added.
                priceService = Global.QUANTITY * Global.PRICE_SS;
                priceService *= Integer.parseInt(Global.SAVE_UNTIL);
                priceService += Global.PRICE_MAN_POWER_SIMPAN_FINISH;

                for (ModelServiceEconomy st : Global.SERVICETRUCK){
                    priceService += st.getPrice();
                }

                Global.PRICE_SERVICE_SIMPAN = priceService;
                Log.d("priceSimpan",""+Global.PRICE_SERVICE_SIMPAN);
            }
        }catch(Exception e){
            Log.e("error",e.toString());
            showprogressEmpty(this, getString(R.string.dialog_message_error), "data not found");
            // False keeps the user on this screen with the error dialog showing.
            return false;
        }
        return true;
    }

    @OnClick(R.id.pindahNext)
    protected void toNext() {
        Log.d("price",""+Global.PRICE_SERVICE_SIMPAN);
        // Record and self storage need a save-until choice and a location; warehouse also needs a
        // type. A null selected item is treated as the field not being filled.
        if(Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS ||
                Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_SS){
            if (spinner_saveuntil_warehouse.getSelectedItem() == null) {
                showprogressEmpty(this, "Please input save until field", null);
            } else if (storageLocation.getSelectedItem() == null){
                showprogressEmpty(this, "Please input storage location field", null);
            } else if (addStorageSimpan()) {
                Intent i;
                // Record storage goes straight to the summary; self storage goes on to special
                // handling.
                if(Global.CHECK_SERVICE_RSIM == Global.SERVICE_RSIM_RSS){
                    // Record storage has no special handling, so a price left from answering it
                    // for another service is not added to this total.
                    Global.PRICE_SPECIAL_HANDLING_SIMPAN = 0;
                    i = new Intent(this, Summary_Order_rsim.class);
                } else {
                    i = new Intent(this, Special_Handling_One.class);
                }

                startActivity(i);
            }
        } else {
            if (spinner_saveuntil_warehouse.getSelectedItem() == null) {
                showprogressEmpty(this, "Please input save until field", null);
            } else if (TypeWirehouse.getSelectedItem() == null) {
                showprogressEmpty(this, "Please select warehouse type", null);
            } else if (storageLocation.getSelectedItem() == null) {
                showprogressEmpty(this, "Please select storage location", null);
            } else {
                // The warehouse branch of addStorageSimpan returns true unless it throws, so its
                // result is not checked here.
                addStorageSimpan();
                Intent i = new Intent(this, Special_Handling_One.class);
                startActivity(i);
            }
        }
    }

    /**
     * Renders one row per vehicle with minus and plus buttons. The buttons write the new count
     * straight into the row's model, which the pricing code reads later.
     */
    private class TruckAdapter extends ArrayAdapter<ModelServiceEconomy> {
        private final ArrayList<ModelServiceEconomy> data;

        private Context context;

        public TruckAdapter(Context context, int resource, ArrayList<ModelServiceEconomy> listTruckAdapter) {
            super(context, resource, listTruckAdapter);

            this.context = context;
            // The list passed in is kept as is, so count changes reach whoever else holds that
            // list.
            this.data = listTruckAdapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            // Rows are reused when offered, but the label, image and listeners are set again for
            // this position, so a recycled row acts on the right vehicle.
            if (rowView == null) {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_truck_simpan, null);
            }

            final CustTextView itemTruck = (CustTextView) rowView.findViewById(R.id.itemTruck);
            final ImageView iconTruck = (ImageView) rowView.findViewById(R.id.icon_service);
            itemTruck.setText(data.get(position).getName());

            try{
                // A failed image load is ignored, so the row still shows its name and count.
                Picasso.with(context).load(data.get(position).getImage()).into(iconTruck);
            }catch(Exception e){}

            final CustTextView truckCount = (CustTextView) rowView.findViewById(R.id.count);
            // The label shows the count kept in the model, so trucks chosen on an earlier visit
            // are seen, and priced, as they stand.
            truckCount.setText(String.valueOf(data.get(position).getCount()));

            ImageButton minus = (ImageButton) rowView.findViewById(R.id.minus);
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The truck count cannot go below 0; plus has no upper limit.
                    int countTruck = Integer.parseInt(truckCount.getText().toString());
                    if (countTruck > 0) {
                        countTruck--;
                        truckCount.setText(String.valueOf(countTruck));
                        data.get(position).setCount(countTruck);
                        // The list is redrawn from the models after each change, so the labels
                        // always show the stored counts.
                        notifyDataSetChanged();
                    }
                }
            });

            ImageButton plus = (ImageButton) rowView.findViewById(R.id.plus);
            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int countTruck = Integer.parseInt(truckCount.getText().toString());
                    countTruck++;
                    truckCount.setText(String.valueOf(countTruck));
                    data.get(position).setCount(countTruck);
                    notifyDataSetChanged();
                }
            });

            return rowView;
        }
    }
}
