/*
 * Lists the user's orders still in progress. On each view creation it asks the UserActivity API
 * for orders with status "onprogress", shows a progress dialog until the reply, and parses the
 * JSON with Gson. On a 200 status it fills the RecyclerView. Each row shows the order number,
 * status and its services, with one marker in the service names respelled. Tapping a row opens
 * DetailOrder_UA with the order id and finishes the host activity. The layout and the list code
 * match the history fragment.
 */
package com.lanvenor.rajapindah.views.main_page.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.NonScrollListView;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.UserActivity;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.main_page.ModelUserActivity;
import com.lanvenor.rajapindah.views.BaseFragment;
import com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_UA;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Fragment_in_progress extends BaseFragment {
    ViewGroup v ;
    List<ModelUserActivity.Data> listorder = new ArrayList<>() ;
    UserActivity api  = new UserActivity();


    @Bind(R.id.list)
    RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the history layout, which holds the same list id that the binder looks up.
        v = (ViewGroup) inflater.inflate(R.layout.fragment_order_history, null);
        ButterKnife.bind(this, v);


        // Every view creation sends a new request, so the list is reloaded whenever the fragment's
        // view is rebuilt.
        getData();

        return v;
    }

    private void getData() {
        // Clearing before the request means a reply with another status code leaves nothing stale
        // behind, since no adapter is set in that case.
        listorder.clear();
        ProgressDialog(getActivity());

        // "onprogress" selects orders not yet done. Each reply arrives in the callback below,
        // which is where all list setup happens.
        api.getDataUserActivity(getActivity(), "onprogress", new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {

                try {
                    // Dismissing first keeps the dialog from staying open when the response later
                    // fails to parse.
                    dismissProgress();
                    Log.d("user",response);
                    if (success) {
                        ModelUserActivity model = new Gson().fromJson(response, new TypeToken<ModelUserActivity>() {
                        }.getType());
                        // Only a 200 status in the body fills the list; a failed request or any
                        // other code leaves it empty, and exceptions are dropped.
                        if(model.statusCode == 200){
                            listorder = model.data;
                            rv.setHasFixedSize(true);

                            LinearLayoutManager llm = new LinearLayoutManager(getContext());

                            rv.setLayoutManager(llm);
                            // The adapter keeps the reference to model.data that listorder now
                            // also points to.
                            MyAdapter mAdapter = new MyAdapter(getActivity(), listorder);
                            mAdapter.notifyDataSetChanged();
                            rv.setAdapter(mAdapter);
                        }
                    }
                } catch (Exception e ) {

                }
            }
        });
    }
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder>{
        Context context;

        private List<ModelUserActivity.Data> data;
        public MyAdapter(Context ctx, List<ModelUserActivity.Data> listData){
            context= ctx;
            data = listData;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder v, int position){

            // For an order with id 12 and status "Pickup", the row shows "ORDER NO 12" and
            // "Pickup".
            ModelUserActivity.Data m = data.get(position);
            v._order_number.setText("ORDER NO "  + m.idOrder) ;
            v._order_status.setText(m.status) ;
            //item list detail

            ArrayList<String> listCategory = new ArrayList<String>();

            // Copying into an ArrayList lets CategoryAdapter keep a typed list it can index in
            // getView.
            listCategory.addAll(m.services);


            // Building the nested adapter per bind keeps a recycled row from showing a previous
            // order's services.
            final CategoryAdapter adapterTruck = new CategoryAdapter(context, R.layout.item_of_list_order_ua, listCategory);

            v._list.setAdapter(adapterTruck);
            adapterTruck.notifyDataSetChanged();


        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        public  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView _order_number, _order_status;
            NonScrollListView _list;

            public ViewHolder(View v){
                super(v);

                _order_number  =(TextView) v.findViewById(R.id.order_number);
                _order_status  =(TextView) v.findViewById(R.id.order_status);
                _list =(NonScrollListView) v.findViewById(R.id.item_list_order);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the row's place as currently laid out, which indexes the
                // adapter's list.
                int position = getLayoutPosition();
                ModelUserActivity.Data dt =  data.get(position);
                Intent i = new Intent(getActivity(), DetailOrder_UA.class);
                // The detail screen gets the "page" value "progress" and the order id as extras.
                i.putExtra("page","progress");
                i.putExtra("id", dt.idOrder);
                getActivity().startActivity(i);
                // The host activity is finished after the start, so the detail screen replaces it.
                getActivity().finish();
            }
        }
        /**
         * Adapts the service strings of one order into rows of item_of_list_order_ua, respelling
         * one marker before display.
         */
        private class CategoryAdapter extends ArrayAdapter<String> {
            private final ArrayList<String> data;

            public CategoryAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
                super(context, textViewResourceId, objects);
                this.data = objects;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View rowView = convertView;
                // Recycled row views from the list are reused; a new row is inflated only when
                // none is given.
                if (rowView == null) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    rowView = inflater.inflate(R.layout.item_of_list_order_ua, null);

                }


                CustTextView itemTruck = (CustTextView) rowView.findViewById(R.id.title_category);

                // The displayed text is a copy, so the adapter's own list keeps the original
                // spelling.
                String service = data.get(position);

                // The marker is respelled where it stands, e.g. "Truck (Onlinedelivery)" becomes
                // "Truck (Online Delivery)".
                if(data.get(position).contains("Onlinedelivery")){
                    service = service.replace("Onlinedelivery", "Online Delivery");
                }

                itemTruck.setText(service);
                return rowView;
            }


        }
    }

}
