/*
 * Lists three storage services and opens the matching next screen when one is tapped. onCreate
 * inflates and binds the layout, but the rows and the click handling are built in setup, which
 * onResume calls each time the screen comes back, so the list is rebuilt on every resume. A tap
 * records the chosen service in Global.CHECK_SERVICE_RSIM and starts the next activity. Once
 * Storage.isfinish is true, resuming closes this screen instead.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.raja_simpan.ModelSelectService;
import com.lanvenor.rajapindah.views.BaseActivity;

import java.util.ArrayList;

public class SelectService_Simpan extends BaseActivity {
    @Bind(R.id.SimpanChooseServiceList)
    ListView SimpanChooseServiceList;

    /**
     * Backing rows for the list. The same ArrayList is handed to the adapter, so positions 0 to 2
     * follow the order of the add calls in setup.
     */
    ArrayList<ModelSelectService> listService = new ArrayList<ModelSelectService>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_service_activity);
        ButterKnife.bind(this);
        actionbarblacknott();
    }

    private void setup() {
        // Cleared first because setup runs on every resume; without it each return would append
        // three more rows, giving six after the second resume.
        listService.clear();
        listService.add(new ModelSelectService(R.drawable.ic_recordstorage, "Record Storage System"));
        listService.add(new ModelSelectService(R.drawable.ic_warehouse, "Warehouse"));
        listService.add(new ModelSelectService(R.drawable.ic_simpan, "Self Storage (Lift Van, 5M3)"));

        ServiceAdapter adapterService = new ServiceAdapter(this, R.layout.simpan_item_select_service, listService);

        SimpanChooseServiceList.setAdapter(adapterService);
        SimpanChooseServiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position picks the branch: 0 opens ServiceDetil_Simpan, while 1 and any
                // other position open SaveItem. The service label travels as the intent's type,
                // and the service code is stored globally for later screens.
                Intent i = null;
                if (position == 0) {
                    i = new Intent(SelectService_Simpan.this, ServiceDetil_Simpan.class);
                    i.setType("Record Storage System");
                    Global.CHECK_SERVICE_RSIM = Global.SERVICE_RSIM_RSS;
                } else if (position == 1) {
                    i = new Intent(SelectService_Simpan.this, SaveItem.class);
                    i.setType("Warehouse");
                    Global.CHECK_SERVICE_RSIM = Global.SERVICE_RSIM_WAREHOUSE;
                } else {
                    i = new Intent(SelectService_Simpan.this, SaveItem.class);
                    i.setType("Self Storage (Lift Van, 5M3)");
                    Global.CHECK_SERVICE_RSIM = Global.SERVICE_RSIM_SS;
                }
                startActivity(i);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setup();
        if (Storage.isfinish) finish();
    }

    /**
     * Fills each row's text and icon from the ModelSelectService at the same position in the
     * shared list.
     */
    private class ServiceAdapter extends ArrayAdapter<ModelSelectService> {

        private final ArrayList<ModelSelectService> listAdapterService;

        public ServiceAdapter(Context context, int resource, ArrayList<ModelSelectService> listServiceAdapter) {
            super(context, resource, listServiceAdapter);
            listAdapterService = listServiceAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when the list offers one and inflates a new row only when
            // convertView is null.
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                rowView = inflater.inflate(R.layout.simpan_item_select_service, null);
            }

            CustTextView itemService = (CustTextView) rowView.findViewById(R.id.item_simpanSelectService);
            ImageView icon = (ImageView) rowView.findViewById(R.id.ic_item_simpanSelectService);

            itemService.setText(listAdapterService.get(position).getName());
            icon.setImageResource(listAdapterService.get(position).getIcon());

            return rowView;

        }
    }

}
