/*
 * Shows the details of one moving order. onCreate takes the order from Global.ITEM_ORDER_PINDAH by
 * the "id" intent extra and keeps its packet service type, then calls InitializeUI and
 * listEconomy. InitializeUI sets section visibility by that type and fills in the customer,
 * addresses, assigned employee, volume and prices, including the insurance fee. listEconomy turns
 * each truck of the order into a row for ServiceAdapter. The phone number stored for an assigned
 * employee is what the call action dials.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.RoundedImageView;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPindah;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.Truck;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconAct;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailOrder_rpin_UA extends BaseActivity {
    @Bind(R.id.name) TextView _name;
    @Bind(R.id.origin) TextView _origin;
    @Bind(R.id.origindetail) TextView _origindetail;
    @Bind(R.id.destination) TextView _destination;
    @Bind(R.id.destinationdetail) TextView _destinationdetail;
    @Bind(R.id.timemove) TextView _timemove;
    @Bind(R.id.valuesubtotal)
    TextView _subtotal;
    @Bind(R.id.valueTotal) TextView _valueTotal;
    @Bind(R.id.valueEstimated) TextView _estimatedPrice;
    @Bind(R.id.icon_express) ImageView _icon_express;
    @Bind(R.id.servicename) TextView _manpower;
    @Bind(R.id.serviceqty) TextView _manpowerqty;
    @Bind(R.id.layout_economi)
    RelativeLayout _leconomy;
    @Bind(R.id.list) ListView lv;
    @Bind(R.id.layout_pindahTotal_top) RelativeLayout _lanother_p;
    @Bind(R.id.layout_service) RelativeLayout _lservice;
    @Bind(R.id.layout_price_special_handling) View _layout_specialhandling;
    @Bind(R.id.pricespecialhandling) TextView _priceSpecialHandling;
    @Bind(R.id.priceinsurance) TextView _priceinsurance;
    @Bind(R.id.vtotalprice) TextView _manpowerprice;
    @Bind(R.id.imageview_employee_photo) RoundedImageView _employeePhoto;
    @Bind(R.id.employeename) TextView _employeeName;

    String id;
    RajaPindah data;
    int type;
    /**
     * Stays empty unless an assigned employee is found, and toCall dials nothing while it is
     * empty.
     */
    String _phoneNumber = "";
    /**
     * Cleared before each refill in listEconomy, so calling it again replaces the rows instead of
     * adding to them.
     */
    List<ModelServiceEconAct> listService = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ua_order_detail_rpin);
        ButterKnife.bind(this);
        initMenuBar("Order");
        //RAJA PINDAH
        id = getIntent().getExtras().getString("id");
        // data and type are set here before InitializeUI and listEconomy run, since both read
        // them.
        data = Global.ITEM_ORDER_PINDAH.get(id);
        type = data.detail.packetService;
        InitializeUI();
        listEconomy();
    }
    private void InitializeUI(){
        // Both known service types show the economy section and hide the total and special
        // handling sections; only the RAJAPINDAHEXE type also shows the service section. Any other
        // type changes no visibility here, leaving the layout's own settings.
        if(type==Global.RAJAPINDAHEXE) {
            _lservice.setVisibility(View.VISIBLE);
            _leconomy.setVisibility(View.VISIBLE);
            _lanother_p.setVisibility(View.GONE);
            _layout_specialhandling.setVisibility(View.GONE);

        }
        else if(type==Global.RAJAPINDAHECONOMY) {
            _leconomy.setVisibility(View.VISIBLE);
            _lservice.setVisibility(View.GONE);
            _lanother_p.setVisibility(View.GONE);
            _layout_specialhandling.setVisibility(View.GONE);
        }
        // Only the exact text "YES" shows the express icon; nothing here hides it otherwise.
        if(data.detail.expressService.equals("YES"))
        _icon_express.setVisibility(View.VISIBLE);
        // An empty employee id means no one is assigned, so the photo, name and phone number are
        // left untouched.
        if (!data.detail.assignedTo.id.equals("")){
            // A failing photo load is ignored so that the name and phone number below are still
            // set.
            try{
                Picasso.with(this).load(data.detail.assignedTo.photo).into(_employeePhoto);
            }catch (Exception e){}
            _employeeName.setText(data.detail.assignedTo.name);
            _phoneNumber = data.detail.assignedTo.phone;
        }
        _name.setText(data.detail.customerName);
        _origin.setText(data.detail.origin.location);
        _origindetail.setText(data.detail.origin.detail);
        _destination.setText(data.detail.destination.location);
        _destinationdetail.setText(data.detail.destination.detail);

        _timemove.setText((data.detail.timeMoved));
        _valueTotal.setText(numberformat(Double.valueOf(roundInteger(data.detail.totalCubcation))) + " M3");
        // The estimate shows this order's subtotal, while the subtotal field set in listEconomy
        // shows Global.PRICETRUCK.
        _estimatedPrice.setText("Rp. " + numberformat(Double.valueOf(data.subtotal)));
        _manpower.setText("Man Power");
        _manpowerqty.setText("");
        // The man power count is shown as a bare number through string concatenation, so 4 shows
        // as "4".
        _manpowerprice.setText(data.detail.manPower+"");
        _priceSpecialHandling.setText("Rp. " + numberformat(Double.valueOf(data.detail.specialhandlingPrice)));
        double result;
        // insured value from 10,000,000 costs 1.5%, below that a flat fee
        if (data.detail.insurance>=10000000){
            // For 20,000,000 this gives 300,000; at exactly 10,000,000 it gives 150,000, equal to
            // the flat fee, so the fee does not jump at the threshold.
            result = data.detail.insurance*0.015;
        }
        else{
            result = 150000.0;
        }
        _priceinsurance.setText("Rp. "+numberformat(result));

    }
    private void listEconomy(){
        _subtotal.setText("Rp. " + numberformat(Double.valueOf(Global.PRICETRUCK)));
        listService.clear();
        int i =0;
        // Each truck becomes a row with its position as id, its name, its quantity as count, price
        // 0 and its image.
        for (Truck m : data.detail.truck){
            listService.add(new ModelServiceEconAct(i,m.truckName,m.quantity,0,m.image));
            i++;
        }
        ServiceAdapter adapter = new ServiceAdapter(DetailOrder_rpin_UA.this,listService);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);
        setListViewHeightBasedOnChildren(lv);
    }
    /**
     * Runs when the call layout is tapped; with no stored phone number the tap does nothing.
     */
    @OnClick(R.id.layout_call) protected void toCall(){
        if (!_phoneNumber.equals(""))
        callPhone(_phoneNumber);
    }
    /**
     * Turns an object into an org.json JSONObject by writing it to JSON text with Gson and parsing
     * that text; if parsing throws, the trace is printed and null is returned.
     */
    private JSONObject checkJsonObject(Object params)
    {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        JSONObject _items = null;

        try
        {
            _items = new JSONObject(json);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return _items;
    }
    private class ServiceAdapter extends BaseAdapter {
        List<ModelServiceEconAct> data;
        Context context;
        public ServiceAdapter(final Context context, List<ModelServiceEconAct> data) {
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
            // indexOf gives the first index holding an entry equal to this item, which is position
            // unless an earlier entry counts as equal.
            return data.indexOf(getItem(position));
        }

        @Override
        public View getView(final int position, View cv, ViewGroup parent) {
            final ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // All rows share one layout, so any tagged recycled view can be reused; a view without
            // a tag is inflated fresh and tagged with its holder.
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
            final ModelServiceEconAct m = data.get(position);
            holder._name.setText(m.getName());
            // The quantity text is cleared and the truck count goes into the price field instead,
            // so a count of 2 reads "2 Unit".
            holder._qty.setText("");
            holder._price.setText(m.getCount()+" Unit");
            // An image that fails to load leaves the row without a picture rather than the one a
            // recycled row showed before.
            try{
                Picasso.with(context).load(m.getImage()).into(holder._image);
            }catch(Exception e){
                Picasso.with(context).cancelRequest(holder._image);
                holder._image.setImageDrawable(null);
            }
            return cv;
        }
        /**
         * Keeps a row's four views after the first inflate so that reuse skips findViewById.
         */
        private class ViewHolder {
            TextView _name,_qty,_price;
            ImageView _image;
        }
    }
}
