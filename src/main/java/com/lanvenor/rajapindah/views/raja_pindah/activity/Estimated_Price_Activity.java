/*
 * Shows the price estimate for a moving order and, once an insured value is entered, saves the
 * order into the user's stored cart. onCreate binds views, opens the database, sets visibility by
 * package, fills the truck service list and writes the text fields. onResume refills the fields
 * and may close the screen. Prices come from getSubTotalPrice, which reads the package, the
 * express flag and rate tables from Global and Storage and writes its result back to
 * Global.SUBTOTAL. The insurance button toggles between submit and edit through isSubmit. The
 * shopping and cart buttons both go through finishOrder, which requires an insured value before
 * addtoCart builds a ModelRaja and merges it into the cart JSON kept under the user's id.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Data;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.model.order.cart.ItemsRPS;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.order.cart.ModelRaja;
import com.lanvenor.rajapindah.model.order.cart.Truck;
import com.lanvenor.rajapindah.model.order.cart.specialhandling.NeedSpecialTreatment;
import com.lanvenor.rajapindah.model.order.cart.specialhandling.OntheFirstFloorDetail;
import com.lanvenor.rajapindah.model.raja_pindah.ModelMovematch;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPindah;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconAct;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconomy;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Estimated_Price_Activity extends BaseActivity {

    @Bind(R.id.name)
    TextView _name;
    @Bind(R.id.origin)
    TextView _origin;
    @Bind(R.id.origindetail)
    TextView _origindetail;
    @Bind(R.id.destination)
    TextView _destination;
    @Bind(R.id.destinationdetail)
    TextView _destinationdetail;
    @Bind(R.id.timemove)
    TextView _timemove;
    @Bind(R.id.valuesubtotal)
    TextView _subtotal;
    @Bind(R.id.valueTotal)
    TextView _valueTotal;
    @Bind(R.id.valueEstimated)
    TextView _estimatedPrice;
    @Bind(R.id.servicename)
    TextView _manpower;
    @Bind(R.id.serviceqty)
    TextView _manpowerqty;
    @Bind(R.id.vtotalprice)
    TextView _manpowerprice;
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
    @Bind(R.id.priceinsurance)
    TextView _priceInsurance;
    @Bind(R.id.layout_economi)
    RelativeLayout _leconomy;
    @Bind(R.id.list)
    ListView lv;
    @Bind(R.id.layout_pindahTotal_top)
    RelativeLayout _lanother_p;
    @Bind(R.id.layout_service)
    RelativeLayout _lservice;
    @Bind(R.id.indicator_order)
    ImageView _step_order;
    @Bind(R.id.icon_express)
    ImageView _icon_express;
    /**
     * Opened in onCreate and closed in onDestroy. setup, getSubTotalPrice and addtoCart all read
     * volume and items through it.
     */
    DatabaseHelper db;
    Data data = new Data();
    /**
     * Rows shown by the truck service ListView, rebuilt by listEconomy from
     * Global.SERVICETRUCKRPIN.
     */
    List<ModelServiceEconAct> listService = new ArrayList<>();
    ServiceAdapter adapter;
    /**
     * Premium computed by the last insurance submit. The screen text is set from it, and it is not
     * read after that.
     */
    double result = 0;
    /**
     * true means the next tap on the insurance button submits the entered value; false means it
     * reopens the field for editing.
     */
    boolean isSubmit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.estimated_price_activity);
        requestPermission("write");
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        initMenuBar("Estimated Price");
        db = new DatabaseHelper(this);
        // The database is opened before InitializeUI, listEconomy and setup, since setup reads the
        // total volume from it.
        db.openDB();
        // This indicator image is set only here, not again in onResume.
        _step_order.setBackgroundResource(R.drawable.step_order_five);
        InitializeUI();
        listEconomy();
        setup();

    }

    private void setup() {

        // Any exception, for example from a missing stored value or the database, is swallowed,
        // leaving the remaining fields unchanged from the layout or an earlier call.
        try {
            _name.setText(Storage.getVariable(this, "name"));
            _origin.setText(Storage.getVariable(this, "addorigin"));
            _origindetail.setText(Storage.getVariable(this, "addoridetail"));
            _destination.setText(Storage.getVariable(this, "adddestination"));
            _destinationdetail.setText(Storage.getVariable(this, "adddestdetail"));
            // The time is added only when "timenow" is non-empty, giving "date, time"; otherwise
            // only the parsed date is shown.
            if (Storage.getVariable(this, "timenow") != null && !Storage.getVariable(this, "timenow").isEmpty()) {
                _timemove.setText(parseDate(Storage.getVariable(this, "datenow"))
                        + ", " + Storage.getVariable(this, "timenow"));
            } else {
                _timemove.setText(parseDate(Storage.getVariable(this, "datenow")));
            }
            _price_specialhandling.setText("Rp. " + numberformat(Global.PRICE_SPECIAL_HANDLING));
            // Volume shown is the database total after roundInteger, the same figure
            // getSubTotalPrice prices by.
            _valueTotal.setText(numberformat(Double.valueOf(roundInteger(db.getTotalCubic()))) + " M3");
            // Each call recomputes the subtotal and rewrites Global.SUBTOTAL, so both labels show
            // the same value.
            _estimatedPrice.setText("Rp. " + numberformat(getSubTotalPrice()));
            _subtotal.setText("Rp. " + numberformat(getSubTotalPrice()));
            _manpower.setText("Man Power");
            // Manpower quantity and price come straight from Global and are shown whatever the
            // package. The layout holding them is hidden unless InitializeUI makes it visible.
            _manpowerqty.setText("- Qty " + Global.MANPOWER);
            _manpowerprice.setText("Rp. " + numberformat(Double.valueOf(Global.PRICEMANPOWER)));

        } catch (Exception ex) {
        }

    }

    /**
     * Chooses a formula by Global.CHECK_PACKAGE and stores the result in Global.SUBTOTAL, which it
     * returns. Express (checkExpress 1) adds half again in every branch. Economy and EXE price by
     * truck, without special handling. The two volume-based branches add PRICE_SPECIAL_HANDLING
     * after the express step.
     */
    private double getSubTotalPrice() {
        double total = 0;
        double totalcubic = roundInteger(db.getTotalCubic());
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHECONOMY) {
            // Economy is the truck price alone. With express, a truck price of 2,000,000 becomes
            // 2,000,000 + 1,000,000 = 3,000,000.
            total = Global.PRICETRUCK;
            if (Storage.checkExpress == 1) {
                total += total / 2;
            }
            Global.SUBTOTAL = total;
            Log.d("harga", "" + total);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            // EXE is the truck price plus manpower. With a truck price of 2,000,000, manpower of
            // 500,000 and express, the total is 2,500,000 × 1.5 = 3,750,000.
            total = (Global.PRICETRUCK + Global.PRICEMANPOWER);
            if (Storage.checkExpress == 1) {
                total += total / 2;
            }
            Global.SUBTOTAL = total;
            Log.d("harga", "" + total);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHVIP) {

            // Volumes up to 10 are charged as exactly 10 at the first rate, so 7 M3 costs 10 ×
            // prices1. A volume of 15 costs 15 × prices2, and 25 costs 25 × prices3.
            if (totalcubic <= 10) {
                total = (10 * Global.PRICE_lOCATION_RAJAPINDAH.vip.prices1);
                Log.d("price", "" + Global.PRICE_lOCATION_RAJAPINDAH.vip.prices1);
            } else if (10 < totalcubic && totalcubic <= 20) {
                total = totalcubic * Global.PRICE_lOCATION_RAJAPINDAH.vip.prices2;
            } else {
                total = totalcubic * Global.PRICE_lOCATION_RAJAPINDAH.vip.prices3;
            }

            if (Storage.checkExpress == 1) {
                total += total / 2;
                // With express the increased total is raised to at least 4,000,000, so a base of
                // 2,000,000 gives 3,000,000 and is then lifted to 4,000,000. Without express no
                // minimum is applied here.
                if (total <= 4000000) {
                    total = 4000000;
                }
            }
            Global.SUBTOTAL = Global.PRICE_SPECIAL_HANDLING + total;
        } else {
            if (totalcubic <= 10) {
                total = (10 * Global.PRICE_lOCATION_RAJAPINDAH.superExecutive.prices1);
            } else if (10 < totalcubic && totalcubic <= 20) {
                total = totalcubic * Global.PRICE_lOCATION_RAJAPINDAH.superExecutive.prices2;
            } else {
                total = totalcubic * Global.PRICE_lOCATION_RAJAPINDAH.superExecutive.prices3;
            }

            if (Storage.checkExpress == 1) {
                total += total / 2;
                if (total <= 4000000) {
                    total = 4000000;
                }
            }
            Global.SUBTOTAL = Global.PRICE_SPECIAL_HANDLING + total;
        }
        return Global.SUBTOTAL;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void InitializeUI() {
        // EXE shows both the service layout and the truck list. Economy shows only the truck list.
        // Both hide the top total and special handling layouts; any other package keeps the
        // layout's default visibility.
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            _lservice.setVisibility(View.VISIBLE);
            _leconomy.setVisibility(View.VISIBLE);
            _lanother_p.setVisibility(View.GONE);
            _lspecialhandling.setVisibility(View.GONE);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHECONOMY) {
            _leconomy.setVisibility(View.VISIBLE);
            _lservice.setVisibility(View.GONE);
            _lanother_p.setVisibility(View.GONE);
            _lspecialhandling.setVisibility(View.GONE);
        }

        // The express icon is only ever made visible here, never hidden.
        if (Storage.checkExpress == 1) {
            _icon_express.setVisibility(View.VISIBLE);
        }
        // Default premium shown before any value is entered. It is the flat amount used below
        // 10,000,000.
        _priceInsurance.setText("Rp. " + numberformat(150000.0));

        // An insurance value entered before puts the screen in "Edit" mode, with the declared value
        // kept in the hidden field (finishOrder checks it) and the premium recomputed from it.
        if (Global.PRICE_INSURANCE > 0) {
            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttonred));
            _submitInsurance.setText("Edit");
            _insurance.setVisibility(View.GONE);
            // The cast to long drops any fraction, so the edit field shows whole numbers.
            _insurance.setText(String.valueOf((long) Global.PRICE_INSURANCE));
            _valueinsurance.setVisibility(View.VISIBLE);
            _valueinsurance.setText("Rp. " + numberformat(Global.PRICE_INSURANCE));
            // Uses the same premium rule as toSubmitInsurance, so the reopened screen matches what
            // was shown at submit time.
            _priceInsurance.setText("Rp. " + numberformat(Global.PRICE_INSURANCE >= 10000000 ? 0.015 * Global.PRICE_INSURANCE : 150000.0));
            isSubmit = false;
        }
    }

    private void listEconomy() {
        // Clearing first keeps a repeated call from duplicating rows.
        listService.clear();
        for (ModelServiceEconomy m : Global.SERVICETRUCKRPIN) {
            Log.d("list", "" + m.getPrice());
            listService.add(
                    new ModelServiceEconAct(
                            m.getId(),
                            m.getName(),
                            m.getCount(),
                            m.getPrice(),
                            m.getImage()
                    )
            );
        }

        // A new adapter is built over listService on each call, then set on the list before the
        // list height is adjusted.
        adapter = new ServiceAdapter(this, listService);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.submit_insurance)
    protected void toSubmitInsurance() {
        // In submit mode, empty input counts as 0 and is stored as such, which later makes
        // finishOrder refuse the order.
        if (isSubmit == true) {
            String insurance = _insurance.getText().toString();
            double vinsurance = 0;
            if (insurance.length() > 0) {
                vinsurance = Double.parseDouble(insurance);
            }

            Global.PRICE_INSURANCE = vinsurance;
            // The premium is 1.5 percent from 10,000,000 upward, so 20,000,000 gives 300,000. Any
            // lower value, including 0, gives the flat 150,000.
            if (vinsurance >= 10000000) {
                result = 0.015 * vinsurance;
            } else {
                result = 150000;
            }
            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttonred));
            _submitInsurance.setText("Edit");
            _insurance.setVisibility(View.GONE);
            _valueinsurance.setVisibility(View.VISIBLE);
            _valueinsurance.setText("Rp. " + numberformat(vinsurance));
            _priceInsurance.setText("Rp. " + numberformat(result));
            isSubmit = false;

        } else {
            // Edit mode refills the field from the stored value with the fraction cut off, so
            // 1234.5 shows "1234". Global.PRICE_INSURANCE keeps its value until the next submit.
            _submitInsurance.setBackground(getResources().getDrawable(R.drawable.buttongreen));
            _submitInsurance.setText("Submit");
            _insurance.setVisibility(View.VISIBLE);
            _insurance.setText(String.valueOf((long) Global.PRICE_INSURANCE));
            _valueinsurance.setVisibility(View.GONE);
            isSubmit = true;
        }
    }

    @OnClick(R.id.btshopping)
    protected void toShopping() {
        // 1 and 2 are passed to showPopupCart to tell apart the shopping and cart buttons; both
        // save the order the same way.
        finishOrder(1);
    }

    @OnClick(R.id.btcart)
    protected void toCart() {
        finishOrder(2);
    }

    private void finishOrder(int type) {
        // Both the field text and the stored value are checked. In edit mode the field is hidden
        // but still holds the stored value, so this passes as long as that value is above zero.
        if (_insurance.getText().toString().length() >= 1 && !(Global.PRICE_INSURANCE <= 0)) {
            try {
                addtoCart();
                showPopupCart(this, type);
                // The "total_items" table is cleared only after addtoCart has read the volume and
                // items and the popup has been shown. An IOException from addtoCart skips both.
                db.deleteAllData("total_items");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showprogressEmpty(this, "Please input insurance", null);
        }
    }

    /**
     * Builds one ModelRaja from Storage, Global and the database, then saves a cart whose first
     * entry is this order, followed by any entries already stored.
     */
    private void addtoCart() throws IOException {
        Log.d("addTo", "1");
        ModelRaja mr = new ModelRaja();
        mr.mrajaPindah.service = Global.SERVICE_RAJA_PINDAH;
        mr.mrajaPindah.originAdress.originaddress = Storage.getVariable(this, "addorigin");
        mr.mrajaPindah.originAdress.origindetail = Storage.getVariable(this, "addoridetail");
        mr.mrajaPindah.originAdress.originlatitude = Global.ORIGINLATLANG.latitude;
        mr.mrajaPindah.originAdress.originlongitude = Global.ORIGINLATLANG.longitude;

        mr.mrajaPindah.destinationAddress.destinationaddress = Storage.getVariable(this, "adddestination");
        mr.mrajaPindah.destinationAddress.destinationdetail = Storage.getVariable(this, "adddestdetail");
        mr.mrajaPindah.destinationAddress.destinationlatitude = Global.DESTINATIONLATLANG.latitude;
        mr.mrajaPindah.destinationAddress.destinationlongitude = Global.DESTINATIONLATLANG.longitude;

        // Joined as date,time with no space, unlike the screen text. A missing "timenow" reads as
        // "", so only the date is sent.
        mr.mrajaPindah.timemove = Storage.getVariable(this, "timenow").length() > 0 ? Storage.getVariable(this, "datenow")+","+Storage.getVariable(this, "timenow") : Storage.getVariable(this, "datenow");
        mr.mrajaPindah.isexpressservice = Storage.checkExpress == 1 ? "YES" : "NO";

        // Only the EXE and economy packages add manpower or trucks. Both volume-based packages
        // send item lists and special handling below instead.
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHVIP) {
            mr.mrajaPindah.packageservice = Global.RAJAPINDAHVIP;
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHSUPEREXE) {
            mr.mrajaPindah.packageservice = Global.RAJAPINDAHSUPEREXE;
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            Log.d("addTo", "2");
            mr.mrajaPindah.packageservice = Global.RAJAPINDAHEXE;
            mr.mrajaPindah.manpower = Global.MANPOWER;
            for (ModelServiceEconomy m : Global.SERVICETRUCKRPIN) {
                Truck tr = new Truck();
                tr.id = m.getId();
                // The truck quantity is taken from getPrice(), the same value the service list
                // shows after "- Qty".
                tr.quantity = m.getPrice();
                mr.mrajaPindah.truck.add(tr);
            }
            Log.d("addTo", "3");
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHECONOMY) {
            mr.mrajaPindah.packageservice = Global.RAJAPINDAHECONOMY;
            for (ModelServiceEconomy m : Global.SERVICETRUCKRPIN) {
                Truck tr = new Truck();
                tr.id = m.getId();
                tr.quantity = m.getPrice();
                mr.mrajaPindah.truck.add(tr);
            }
        }

        Log.d("addTo", "4");
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHVIP || Global.CHECK_PACKAGE == Global.RAJAPINDAHSUPEREXE) {
            // Items are grouped by the categories stored as JSON under "category_pindah"; each
            // category's moved items come from the database.
            String _data = displayData("category_pindah");
            Type collectionData = new TypeToken<ModelMovematch>() {
            }.getType();
            ModelMovematch modelMoveMatch = new Gson().fromJson(_data, collectionData);

            for (ModelMovematch.Datum m : modelMoveMatch.data) {
                for (ModelPindah n : db.getAllItemMoved(m.idCategory)) {
                    ItemsRPS it = new ItemsRPS();
                    // An empty id is sent as 0; any other id must be numeric text to parse.
                    if(n.getId().equals("")){
                        it.id = 0;
                    }else{
                        it.id = Integer.parseInt(n.getId());
                    }

                    it.name = n.getName();
                    it.length = n.getLength();
                    it.width = n.getWidth();
                    it.height = n.getHeight();
                    it.quantity = n.getCount();
                    // A photo is converted to Base64 only when source is 1; items from other
                    // sources are sent without an image.
                    if (n.getSource() == 1) {
                        it.image = getImageBase64(n.getPhoto());
                    } else {
                        it.image = null;
                    }
                    it.source = n.getSource();
                    it.categoryid = m.idCategory;
                    mr.mrajaPindah.item.add(it);
                }
            }

            mr.mrajaPindah.specialhandling.put("truckcanpass", Global.TRUCK_CAN_PASS);
            mr.mrajaPindah.specialhandling.put("pickupcanpass", Global.PICKUP_CAN_PASS);
            mr.mrajaPindah.specialhandling.put("haveheavyitem", Global.HAVE_HEAVY_ITEM);
            mr.mrajaPindah.specialhandling.put("needspecialtreatment", Global.NEED_SPECIAL_TREATMENT);


            NeedSpecialTreatment needSpecialTreatment = new NeedSpecialTreatment();
            needSpecialTreatment.chandelier = Global.CHANDELIER;
            needSpecialTreatment.grandpiano = Global.GRAND_PIANO;
            mr.mrajaPindah.specialhandling.put("needspecialtreatmentdetail", needSpecialTreatment);

            mr.mrajaPindah.specialhandling.put("needunload", Global.NEED_UNLOAD);
            mr.mrajaPindah.specialhandling.put("onthefirstfloor", Global.ON_THE_FIRST_FLOOR);
            OntheFirstFloorDetail ontheFirstFloorDetail = new OntheFirstFloorDetail();
            ontheFirstFloorDetail.balcony = Global.BALCONY;
            ontheFirstFloorDetail.floor = Global.FLOOR;
            ontheFirstFloorDetail.lift = Global.LIFT;
            ontheFirstFloorDetail.stairways = Global.STAIRWAYS;
            mr.mrajaPindah.specialhandling.put("onthefirstfloordetail", ontheFirstFloorDetail);
            mr.mrajaPindah.specialhandling.put("highvaluegood", Global.HIGHT_VALUE_GOOD);
            mr.mrajaPindah.specialhandling.put("galleries", Global.GALLERIES);


            // Each special handling entry becomes "<name without spaces>qty" holding the second
            // array element, so an entry "Glass Table" with value {x, 3} adds "GlassTableqty" = 3.
            LinkedHashMap lhm = new LinkedHashMap();

            Set set2 = Global.SPECIAL_HANDLING_ITEM.entrySet();

            Iterator indexSpecialItem = set2.iterator();

            while (indexSpecialItem.hasNext()) {
                Map.Entry me = (Map.Entry) indexSpecialItem.next();
                int value[] = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());
                String key = me.getKey().toString();
                key = key.replace(" ", "");
                lhm.put(key + "qty", value[1]);
            }
            mr.mrajaPindah.specialhandling.putAll(lhm);

        }
        Log.d("addTo", "5");
        // The subtotal is recomputed here, which also rewrites Global.SUBTOTAL, so the saved order
        // matches the current package and express flag.
        mr.mrajaPindah.totalvolume = db.getTotalCubic();
        mr.mrajaPindah.subtotal = getSubTotalPrice();
        mr.mrajaPindah.insurance = Global.PRICE_INSURANCE;
        mr.mrajaPindah.specialhandling_price = Global.PRICE_SPECIAL_HANDLING;
        ModelAllCart ct = new ModelAllCart();
        ct.CARTRAJA.add(mr);


        // With no stored cart for this user, the new cart holds only this order.
        String p = displayData("cart_" + Storage.getVariable(this, "user_id"));
        if (p != null) {
            Type collectionData = new TypeToken<ModelAllCart>() {
            }.getType();
            ModelAllCart model = new Gson().fromJson(p, collectionData);
            // Earlier orders are added after the new one, so the newest order comes first in the
            // saved list.
            ct.CARTRAJA.addAll(model.CARTRAJA);
        }
        Log.d("addTo", "6");
        String json = new Gson().toJson(ct);
        Log.d("addTo", "7");
        createData("cart_" + Storage.getVariable(this, "user_id"), json);

    }


    /**
     * Adapter for the truck service rows in listService.
     */
    private class ServiceAdapter extends BaseAdapter {
        Context context;
        List<ModelServiceEconAct> data;

        public ServiceAdapter(Context context, List<ModelServiceEconAct> data) {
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
            // indexOf returns the first equal element, which matches position unless two rows are
            // equal.
            return data.indexOf(getItem(position));
        }


        @Override
        public View getView(final int position, View cv, ViewGroup parent) {

            ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A recycled view is reused only when it carries a ViewHolder tag; otherwise a new row
            // is inflated and tagged.
            if (cv == null || cv.getTag() == null) {
                cv = mInflater.inflate(R.layout.item_service_estimated_rpin, parent, false);
                holder = new ViewHolder();
                holder._name = (TextView) cv.findViewById(R.id.servicename);
                holder._qty = (TextView) cv.findViewById(R.id.serviceqty);
                holder._price = (TextView) cv.findViewById(R.id.vtotalprice);
                holder._image = (ImageView) cv.findViewById(R.id.icon_service);

                cv.setTag(holder);
            } else {
                holder = (ViewHolder) cv.getTag();
            }

            ModelServiceEconAct m = data.get(position);
            holder._name.setText(m.getName());
            // The quantity text comes from getPrice() and the price text from getCount(), the same
            // swap addtoCart uses when building trucks.
            holder._qty.setText("- Qty " + m.getPrice());
            holder._price.setText("Rp. " + numberformat(Double.valueOf(m.getCount())));

            try {
                // Image loading errors are swallowed, leaving the row's image unchanged.
                Picasso.with(context).load(m.getImage()).into(holder._image);
            } catch (Exception ex) {
            }

            return cv;
        }


        private class ViewHolder {
            TextView _name, _qty, _price;
            ImageView _image;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setup runs again on every resume, so the screen reflects Storage and database changes
        // made elsewhere. On first launch it therefore runs twice.
        setup();
        // The screen closes itself when Storage.isfinish is set or when fromHome is anything other
        // than 1.
        if (Storage.isfinish || Storage.fromHome != 1) {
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
