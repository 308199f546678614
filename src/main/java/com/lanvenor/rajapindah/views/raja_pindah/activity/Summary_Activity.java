/*
 * Shows the summary step of a moving order and lets the user pick vehicle services and extra crew.
 * setup fills the text fields from Storage and the total volume from DatabaseHelper. InitializeUI
 * adapts the layout to Global.CHECK_PACKAGE, and for the Executive and Economy packages it lists
 * vehicle services with per-row counters. The crew total shown on screen and kept in
 * Global.MANPOWER is the sum of manPowerTruck, derived from the selected vehicles, and
 * manPowerInput, added by the user. topindahNext turns the selections into prices stored in Global
 * and opens Estimated_Price_Activity. The database opened in onCreate is closed in onDestroy.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPrice;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconomy;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Summary_Activity extends BaseActivity {
    @Bind(R.id.indicator_order)
    ImageView _step_order;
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
    @Bind(R.id.countTotal)
    TextView _valueTotal;
    @Bind(R.id.typepackage)
    TextView _typePackage;
    @Bind(R.id.layout_pindahTotal_top)
    RelativeLayout _layoutTotal;
    @Bind(R.id.icon_express)
    ImageView _icon_express;
    @Bind(R.id.valuetypeservice)
    TextView _valservicetype;
    @Bind(R.id.layout_summary_service)
    RelativeLayout _lservice;
    @Bind(R.id.icon_service)
    ImageView _icon_service;
    @Bind(R.id.itemservice)
    View _viewMan;
    @Bind(R.id.pindahCount)
    TextView _countManPower;
    @Bind(R.id.list)
    ListView lv;
    /**
     * Assigned only in listEconomy, so it stays null for the VIP and Super Executive packages.
     * Every use of it sits behind an Executive or Economy check.
     */
    ServiceAdapter adapter;

    /**
     * Crew implied by the selected vehicles. setManPowerTruck recomputes it from scratch.
     */
    private int manPowerTruck = 0;
    /**
     * Extra crew added with plus and minus. After each change Global.MANPOWER is set to
     * manPowerInput plus manPowerTruck.
     */
    private int manPowerInput = 0;
    DatabaseHelper db;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_item_rpin_activity);
        overridePendingTransition(0, 0);
        // Must run before setup, which reads every bound field.
        ButterKnife.bind(this);
        initMenuBar("Summary Item");
        db = new DatabaseHelper(this);
        // Stays open for the life of the activity because setup reads getTotalCubic on every
        // resume.
        db.openDB();

        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // The list does not scroll on its own. listEconomy sizes it with
        // setListViewHeightBasedOnChildren.
        lv.setClickable(false);
        lv.setScrollContainer(false);


        setup();
    }

    /**
     * Runs from onCreate and again from each onResume, so the screen and the service adapter are
     * rebuilt from Storage and Global every time. An exception at any step in the try skips the
     * remaining steps without a message.
     */
    private void setup() {
        InitializeUI();
        try {

            _name.setText(Storage.getVariable(this, "name"));
            _origin.setText(Storage.getVariable(this, "addorigin"));
            _origindetail.setText(Storage.getVariable(this, "addoridetail"));
            _destination.setText(Storage.getVariable(this, "adddestination"));
            _destinationdetail.setText(Storage.getVariable(this, "adddestdetail"));
            // With a time stored, the result is the parsed date, a comma and the time. Otherwise
            // only the parsed date is shown.
            if (Storage.getVariable(this, "timenow") != null && !Storage.getVariable(this, "timenow").isEmpty()) {
                _timemove.setText(parseDate(Storage.getVariable(this, "datenow")) + ", " + Storage.getVariable(this, "timenow"));
            } else {
                _timemove.setText(parseDate(Storage.getVariable(this, "datenow")));
            }

            // The total cubic volume from the database is rounded, formatted and shown with the
            // suffix " M3".
            _valueTotal.setText(numberformat(Double.valueOf(roundInteger(db.getTotalCubic()))) + " M3");

        } catch (Exception e) {

        }
    }

    /**
     * VIP and Super Executive show the package name and hide the service section. Executive and
     * Economy build the service list and hide the total layout. Only Executive also shows the crew
     * counter, starting from Global.MANPOWER. The express icon is shown here but never hidden
     * again.
     */
    private void InitializeUI() {
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHVIP) {
            _typePackage.setText("VIP Package");
            _lservice.setVisibility(View.GONE);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHSUPEREXE) {
            _typePackage.setText("Super Executive Package");
            _lservice.setVisibility(View.GONE);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            listEconomy();
            _valservicetype.setText("Executive Package");
            _viewMan.setVisibility(View.VISIBLE);
            _layoutTotal.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            countManPower(Global.MANPOWER);
        } else if (Global.CHECK_PACKAGE == Global.RAJAPINDAHECONOMY) {
            listEconomy();
            _valservicetype.setText("Economy Package");
            _layoutTotal.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
        }

        if (Storage.checkExpress == 1) {
            _icon_express.setVisibility(View.VISIBLE);
        }
    }

    /**
     * There is no upper limit. For example, with manPowerTruck 4 and manPowerInput 0, one tap
     * gives manPowerInput 1 and a total of 5.
     */
    @OnClick(R.id.plus)
    protected void plus() {
        manPowerInput++;
        Global.MANPOWER = manPowerInput + manPowerTruck;
        countManPower(Global.MANPOWER);

    }

    /**
     * Decrements only while the displayed total exceeds manPowerTruck, so the total never drops
     * below the vehicle crew. For example, with manPowerTruck 4 and 5 displayed, a tap brings the
     * total to 4, and a further tap does nothing.
     */
    @OnClick(R.id.minus)
    protected void minus() {
        if (getCountManPowerNow() != 0) {
            if (manPowerTruck < getCountManPowerNow()) {
                manPowerInput--;
                Global.MANPOWER = manPowerInput + manPowerTruck;
                countManPower(Global.MANPOWER);
            }
        }
    }

    /**
     * Integer.parseInt throws if the displayed text is not an integer.
     */
    protected int getCountManPowerNow() {
        return Integer.parseInt(_countManPower.getText().toString());
    }

    protected void countManPower(int count) {
        _countManPower.setText(String.valueOf(count));
    }

    /**
     * Sums count times getManPower over rows with a nonzero count, and only for the Executive
     * package. For example, counts 2 and 0 with crew sizes 3 and 2 give 6. Every other package
     * leaves the value at 0.
     */
    protected void setManPowerTruck() {
        manPowerTruck = 0;
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            for (ModelServiceEconomy m : adapter.data) {
                int resultmp = m.getCount() * m.getManPower();
                if (m.getCount() != 0) {
                    manPowerTruck += resultmp;
                }
            }
        }
    }

    /**
     * Reads the displayed total and, as a side effect, writes it back to Global.MANPOWER before
     * returning it.
     */
    private int getcountManPower() {
        int manpower = Integer.parseInt(_countManPower.getText().toString());
        Global.MANPOWER = manpower;
        return manpower;
    }

    /**
     * Global.LIST_SERVICE_ECONOMY_RP is seeded with every vehicle at count 0 only when it is
     * empty. The adapter keeps a reference to that same list, so row counts persist in Global
     * across screens and later instances.
     */
    private void listEconomy() {

        Log.d("service", "" + Global.LIST_SERVICE_ECONOMY_RP.size());
        if (Global.LIST_SERVICE_ECONOMY_RP.size() == 0) {
            for (ModelPrice.Data.Service.Vehicle sv : Global.modelPrice.data.service.vehicles) {
                Global.LIST_SERVICE_ECONOMY_RP.add(new ModelServiceEconomy(sv.id, sv.name, 0, sv.price, sv.image, sv.minManPower, sv.available));
            }
        }

        adapter = new ServiceAdapter(this, Global.LIST_SERVICE_ECONOMY_RP);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);

    }

    /**
     * Renders one row per vehicle service. Its plus and minus buttons change the row count and
     * refresh the activity's crew total.
     */
    private class ServiceAdapter extends BaseAdapter {
        Context context;
        List<ModelServiceEconomy> data;

        public ServiceAdapter(Context context, List<ModelServiceEconomy> data) {

            this.context = context;
            this.data = data;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            final ViewHolder holder;

            // A recycled row that carries a holder tag is reused. Otherwise a new row is inflated
            // and tagged.
            if (convertView != null && convertView.getTag() != null) {

                holder = (ViewHolder) convertView.getTag();

            } else {
                convertView = mInflater.inflate(R.layout.item_service_rpin, parent, false);
                holder = new ViewHolder();
                holder._name = (TextView) convertView.findViewById(R.id.servicename);
                holder._tot = (TextView) convertView.findViewById(R.id.pindahCount);
                holder._image = (ImageView) convertView.findViewById(R.id.icon_service);
                holder._minus = (ImageButton) convertView.findViewById(R.id.minus);
                holder._plus = (ImageButton) convertView.findViewById(R.id.plus);

                convertView.setTag(holder);
            }

            final ModelServiceEconomy m = data.get(position);

            holder._name.setText(m.getName());
            holder._tot.setText("" + m.getCount());


            try {

                // Any exception from loading the image is ignored, and the image view keeps
                // whatever it showed before.
                Picasso.with(context).load(m.getImage()).into(holder._image);

            } catch (Exception e) {

            }

            // Unavailable rows get inactive button drawables. Only the plus handler checks
            // availability, so minus still lowers a count above 0 on an unavailable row.
            if (!m.isAvailable()) {
                holder._plus.setBackgroundResource(R.drawable.ic_plus_inactive);
                holder._minus.setBackgroundResource(R.drawable.ic_minus_inactive);
            } else {
                holder._plus.setBackgroundResource(R.drawable.ic_plus_addmoveitem);
                holder._minus.setBackgroundResource(R.drawable.ic_minus_addmoveitem);
            }
            // Listeners are replaced on each getView call, so a recycled row acts on its current
            // position and item.
            holder._plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.get(position).isAvailable()) {
                        int _vnow = data.get(position).getCount();
                        m.setCount(_vnow + 1);
                        notifyDataSetChanged();
                        // The vehicle crew must be recomputed before the total is rebuilt. For
                        // Economy it stays 0, so the total equals manPowerInput.
                        setManPowerTruck();
                        Global.MANPOWER = manPowerInput + manPowerTruck;
                        countManPower(Global.MANPOWER);
                    }

                }
            });
            holder._minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int _vnow = data.get(position).getCount();
                    int _vnowmin = _vnow - 1;
                    // Keeps the count from going below 0.
                    if (_vnowmin >= 0) {
                        m.setCount(_vnowmin);
                        notifyDataSetChanged();
                        setManPowerTruck();
                        Global.MANPOWER = manPowerInput + manPowerTruck;
                        countManPower(Global.MANPOWER);
                    }

                }
            });


            return convertView;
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
            // Returns the index of the first element equal to the item, as found by indexOf.
            return data.indexOf(getItem(position));
        }

        private class ViewHolder {

            TextView _name, _tot;
            ImageView _image;
            ImageButton _minus, _plus;

        }
    }


    /**
     * Resets PRICETRUCK, and for Executive sets PRICEMANPOWER to the crew price times the
     * displayed total. It then rebuilds SERVICETRUCKRPIN from rows with a nonzero count, pricing
     * each at count times unit price: count 2 at price 500000 adds 1000000. If no row is selected,
     * it shows a message and stays on this screen. The other packages go straight to the next
     * page.
     */
    @OnClick(R.id.pindahNext)
    protected void topindahNext() {
        Global.PRICETRUCK = 0;
        if (Global.CHECK_PACKAGE == Global.RAJAPINDAHECONOMY || Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
            if (Global.CHECK_PACKAGE == Global.RAJAPINDAHEXE) {
                Global.PRICEMANPOWER = Global.modelPrice.data.service.manPower.price * getcountManPower();
            }
            Global.SERVICETRUCKRPIN.clear();
            Log.d("service_", "" + adapter.data.size());
            // Assigns the list the adapter already wraps, so Global keeps the current counts.
            Global.LIST_SERVICE_ECONOMY_RP = adapter.data;
            for (ModelServiceEconomy m : adapter.data) {

                int _price = m.getCount() * m.getPrice();
                if (m.getCount() != 0) {
                    Global.SERVICETRUCKRPIN.add(new ModelServiceEconomy(m.getId(), m.getName(), _price, m.getCount(), m.getImage()));
                    Global.PRICETRUCK += _price;
                }
            }
            if (Global.SERVICETRUCKRPIN.size() == 0) {
                showprogressEmpty(this, "Please select at least 1 service", null);
            } else {
                gotoNextPage();
            }
        } else {
            gotoNextPage();
        }
    }

    private void gotoNextPage() {

        Intent i = new Intent(this, Estimated_Price_Activity.class);
        startActivity(i);
    }


    /**
     * Recomputes the vehicle crew from the current counts. When the stored total is larger, the
     * difference becomes manPowerInput: MANPOWER 7 with vehicle crew 4 gives manPowerInput 3.
     * setup then redraws the screen. The activity finishes when Storage.isfinish is set or when
     * fromHome is not 1.
     */
    @Override
    public void onResume() {
        super.onResume();

        setManPowerTruck();
        if (Global.MANPOWER > manPowerTruck) {
            manPowerInput = Global.MANPOWER - manPowerTruck;
        }

        setup();

        if (Storage.isfinish) {
            finish();
        } else {
            if (Storage.fromHome != 1) {
                finish();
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
