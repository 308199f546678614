/*
 * Shows the details of one stored storage order. onCreate reads an "id" extra, looks the order up
 * in Global.ITEM_ORDER_SIMPAN, and hands it to InitializeUI. InitializeUI picks a layout variant
 * from the package type, fills the text views, and, for two of the types, builds the truck list
 * through dataservice and SummaryAdapter. The assigned employee's phone number, kept in
 * _phoneNumber, is what the call row's toCall uses.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.NonScrollListView;
import com.lanvenor.rajapindah.helper.RoundedImageView;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaSimpan;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.Truck;
import com.lanvenor.rajapindah.model.raja_simpan.ModelService;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DetailOrder_rsim_UA extends BaseActivity{

    @Bind(R.id.icon_service)                    ImageView _logo;
    @Bind(R.id.txtmoving)                       TextView _subtitle;
    @Bind(R.id.txtraja)                         TextView _raja;
    @Bind(R.id.txttotalcubic)                   CustTextView _txttotalcubic;
    @Bind(R.id.vtotalcubic)                     CustTextView _vtotalcubic;
    @Bind(R.id.vestprice)                       CustTextView _vestprice;
    @Bind(R.id.vsimpanservice)                  TextView _title;

    @Bind(R.id.name)                            TextView _name;
    @Bind(R.id.origin)                          TextView _origin;
    @Bind(R.id.origindetail)                    TextView _origindetail;
    @Bind(R.id.saveuntil)                       TextView _saveuntil;
    @Bind(R.id.pickuptime)                      TextView _pickuptime;
    @Bind(R.id.vstorageloc)                     TextView _vstorageloc;
    @Bind(R.id.vmanpower)                       TextView _vmanpower;
    @Bind(R.id.vindexing)                       TextView _vindexing;
    @Bind(R.id.vtypewerehouse)                  TextView _vtypewerehouse;
    @Bind(R.id.vpacking)                        TextView _vpacking;
    @Bind(R.id.layout_top)                      LinearLayout _layout_top;
    @Bind(R.id.layout_storage_location)         RelativeLayout _llocation;
    @Bind(R.id.layout_manpower)                 RelativeLayout _lman_power;
    @Bind(R.id.layout_type_werehouse)           RelativeLayout _ltype_wh;
    @Bind(R.id.layout_indexing)                 RelativeLayout _lindex;
    @Bind(R.id.layout_packing)                  RelativeLayout _lpacking;
    @Bind(R.id.list)                            NonScrollListView lv;
    @Bind(R.id.txtstorageloc)                   TextView _storaloc;
    @Bind(R.id.layout_price_special_handling)   View _layout_specialhandling;
    @Bind(R.id.pricespecialhandling)            TextView _priceSpecialHandling;
    @Bind(R.id.priceinsurance)                  TextView _priceinsurance;
    @Bind(R.id.imageview_employee_photo)        RoundedImageView _employeePhoto;
    @Bind(R.id.employeename)                    TextView _employeeName;

    /**
     * Rows built by dataservice. They stay null for the warehouse types, which never call it.
     */
    List<ModelService> listservice;
    RajaSimpan data;
    String id;
    int type;

    SummaryAdapter adapter;

    /**
     * Starts empty and is set only when an employee is assigned, so toCall does nothing until
     * then.
     */
    String _phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ua_order_detail_rsim);
        // Binding must follow setContentView, because the binder looks the ids up in the view tree
        // that call inflates.
        ButterKnife.bind(this);

        initMenuBar("Order");

        id = getIntent().getExtras().getString("id");

        // The order has to be placed in the global map under this id before the activity starts;
        // otherwise data is null and the next line fails.
        data = Global.ITEM_ORDER_SIMPAN.get(id);

        // type must be set before InitializeUI runs, since every branch there reads it.
        type = data.detail.packetService;

        InitializeUI();

        _raja.setText("Raja Simpan");
        _logo.setImageDrawable(getDrawable("ic_raja_simpan"));
        _subtitle.setText("\"Storage Solution\"");
    }

    private void InitializeUI()
    {
        // Each branch changes only some visibilities; rows it leaves alone keep whatever the
        // layout declares. A type that matches no branch still gets the shared fields filled
        // below.
        if(type == Global.SERVICE_RSIM_SS)
        {
            _lman_power.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
            _llocation.setVisibility(View.VISIBLE);

            // The same quantity field is shown with a unit chosen by type: "Lift van" here, "Pcs"
            // for the record storage type and "M3" for warehouses.
            _vtotalcubic.setText(data.detail.quantity+" Lift van");
            _vmanpower.setText(data.detail.manPower+" Man");
            _txttotalcubic.setText("Total Lift Van");

            dataservice(data.detail.truck);
        }
        else if(type == Global.SERVICE_RSIM_RSS)
        {
            _lman_power.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
            _lindex.setVisibility(View.GONE);
            _llocation.setVisibility(View.VISIBLE);
            _layout_specialhandling.setVisibility(View.GONE);

            _txttotalcubic.setText("Total Pcs");
            _title.setText("Record Storage System");

            _vtotalcubic.setText(data.detail.quantity+" Pcs");
            _vmanpower.setText(data.detail.manPower+" Man");

            dataservice(data.detail.truck);
        }
        else if(type == Global.SERVICE_RSIM_WAREHOUSE || type == Global.SERVICE_RSIM_WAREHOUSE_RACKING)
        {
            _lman_power.setVisibility(View.GONE);
            _ltype_wh.setVisibility(View.VISIBLE);
            _llocation.setVisibility(View.VISIBLE);
            _lpacking.setVisibility(View.VISIBLE);

            _storaloc.setText("Warehouse Location");
            _title.setText("Warehouse");
            if(type == Global.SERVICE_RSIM_WAREHOUSE)
                _vtypewerehouse.setText("Regular Storage");
            else
                _vtypewerehouse.setText("Racking Storage");

            _vpacking.setText(data.detail.packing);

            _vtotalcubic.setText(data.detail.quantity+" M3");
        }

        _vestprice.setText("Rp. "+numberformat(data.subtotal));
        _name.setText(data.detail.customerName);
        _origin.setText(data.detail.address.location);
        _origindetail.setText(data.detail.address.detail);
        _saveuntil.setText(data.detail.saveUntil);
        _vstorageloc.setText(data.detail.storageLocation);
        _pickuptime.setText(data.detail.pickupTime);

        // An empty assigned id means no employee yet: the photo, name and phone number are left as
        // they are, and the call button stays inert.
        if(!data.detail.assignedTo.id.equals(""))
        {
            // A failed image load is swallowed so that the name and phone number below are still
            // set.
            try{
                Picasso.with(this).load(data.detail.assignedTo.photo).into(_employeePhoto);
            }catch (Exception e){}

            _employeeName.setText(data.detail.assignedTo.name);
            _phoneNumber = data.detail.assignedTo.phone;
        }

        _priceSpecialHandling.setText("Rp. "+numberformat(data.detail.specialhandlingPrice));

        double result;

        // 1.5% of the insured value, with a flat minimum below the threshold
        if(data.detail.insurance >= 10000000)
        {
            // At the threshold both rules agree: 10,000,000 × 0.015 = 150,000. An insured value of
            // 20,000,000 gives 300,000, and anything below the threshold, 0 included, shows
            // 150,000.
            result = data.detail.insurance * 0.015;
        }
        else
        {
            result = 150000;
        }

        _priceinsurance.setText("Rp. "+numberformat(result));
    }

    @OnClick(R.id.layout_call)
    protected void toCall()
    {
        // Ignores the tap when no employee phone number was loaded.
        if(!_phoneNumber.equals(""))
        {
            callPhone(_phoneNumber);
        }
    }

    /**
     * The parameter shadows the data field, so inside this method data means the truck list. An
     * empty list gives an adapter with no rows.
     */
    private void dataservice(List<Truck> data)
    {
        listservice = new ArrayList<>();

        int c = 0;
        for(Truck m : data)
        {
            // c gives each row its index as its id. With two trucks the ids are 0 and 1.
            listservice.add(new ModelService(c,m.truckName,m.quantity,m.image));
            c++;
        }

        adapter = new SummaryAdapter(this, listservice);
        adapter.notifyDataSetChanged();
        lv.setAdapter(adapter);

        // Runs after setAdapter, so the height it sets for lv can take the new rows into account.
        setListViewHeightBasedOnChildren(lv);
    }

    /**
     * Read-only adapter over the ModelService rows. Each row shows an image, the name and the
     * count followed by " Unit".
     */
    private class SummaryAdapter extends BaseAdapter {

        Context context;
        List<ModelService> data;

        public SummaryAdapter(Context context, List<ModelService> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public View getView(int position, View cv, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ViewHolder holder;
            // Reuses a recycled row only if it carries a ViewHolder tag; otherwise it inflates a
            // new row and caches its three child views in the tag.
            if (cv == null || cv.getTag() == null) {

                cv = mInflater.inflate(R.layout.item_service_rsim, parent, false);

                holder = new ViewHolder();
                holder._name = (TextView) cv.findViewById(R.id.name);
                holder._qty = (TextView) cv.findViewById(R.id.count);
                holder._image = (ImageView) cv.findViewById(R.id.icon_service);

                cv.setTag(holder);
            } else {
                holder = (ViewHolder) cv.getTag();
            }

            ModelService m = data.get(position);

            try{
                Picasso.with(context).load(m.getImage()).into(holder._image);
            }catch (Exception e){
                Picasso.with(context).cancelRequest(holder._image);
                holder._image.setImageDrawable(null);
            }

            holder._name.setText(m.getName());
            holder._qty.setText(m.getCount()+" Unit");

            return cv;
        }

        private class ViewHolder {
            TextView _name, _qty;
            ImageView _image;
        }

        @Override
        public int getCount()
        {
            return data.size();
        }
        @Override
        public Object getItem(int position)
        {
            return data.get(position);
        }
        @Override
        public long getItemId(int position)
        {
            // Looks the item back up by indexOf. When every entry is distinct this equals
            // position; if two entries compared equal, both would get the first one's index.
            return data.indexOf(getItem(position));
        }
    }
}
