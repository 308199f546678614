/*
 * Lets the user type an address, lists up to five Geocoder matches, and on a tap copies the chosen
 * match into static Global fields before closing. The addresses and lines lists stay index-aligned
 * so that a tapped row picks its Address, and search rebuilds both together. The Storage flags,
 * checked in a fixed order, decide which fields get the address text and coordinates; only the
 * moving flow also gets a city.
 */
package com.lanvenor.rajapindah.helper.map;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Address picker for the three flows: searches with the Geocoder and writes the tapped result
 * into the Global fields of the flow whose Storage.mapcheck* flag is set, then finishes.
 */
public class MapLocation extends BaseActivity {

    EditText _search;
    ListView _list;
    /**
     * Kept in step with lines: the row at index i shows addresses.get(i).
     */
    List<Address> addresses = new ArrayList<>();
    List<String> lines = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_location);
        initMenuBar("Search Address");
        _search = (EditText) findViewById(R.id.search_address);
        _list = (ListView) findViewById(R.id.list_address);
        Button btSearch = (Button) findViewById(R.id.search);

        // The adapter wraps this same lines list, so clearing and refilling lines in search
        // changes what it shows once notified.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
        _list.setAdapter(adapter);

        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on the main thread on each tap, and the Geocoder call blocks until it
                // returns.
                search(_search.getText().toString());
            }
        });

        _list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes addresses directly, which holds because search fills both lists
                // in the same order.
                setLocation(addresses.get(position));
            }
        });
    }

    private void search(String text) {
        // Both lists are cleared first, so an error or no match leaves an empty list rather than
        // the old results.
        addresses.clear();
        lines.clear();
        List<Address> result = null;
        try {
            // Asks for at most five matches; an IOException, such as no network or no geocoding
            // service, leaves result null.
            result = new Geocoder(this).getFromLocationName(text, 5);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The Geocoder may return null as well as an empty list when nothing matches.
        if (result != null) {
            addresses.addAll(result);
        }
        for (Address address : addresses) {
            lines.add(getAddressText(address));
        }
        // Redraws the list after both lists are rebuilt, including when they are now empty.
        adapter.notifyDataSetChanged();
        // Reached after a failed lookup or a lookup with no match; the list is already empty by
        // now.
        if (addresses.isEmpty()) {
            Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flags are read here, not in onCreate: the pindah screen sets Storage.mapcheck only
     * after it has started this activity.
     */
    private void setLocation(Address address) {
        String addressText = getAddressText(address);
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        // The first flag that matches wins: mapcheck 1, then mapcheck 2, then the storage flag,
        // then the packing flag.
        if (Storage.mapcheck == 1) {
            Global.ORIGINADDRESS = addressText;
            // Only the moving flow stores a city, taken from getCity.
            Global.ORIGINCITY = getCity(address);
            Global.ORIGINLATLANG = latLng;
        } else if (Storage.mapcheck == 2) {
            Global.DESTINATIONADDRESS = addressText;
            Global.DESTINATIONCITY = getCity(address);
            Global.DESTINATIONLATLANG = latLng;
        } else if (Storage.mapcheck_rsim == 1) {
            Global.ORIGIN_ADDRESS_RSIM = addressText;
            Global.ORIGIN_LATLANG_RSIM = latLng;
        } else if (Storage.mapcheck_rpack == 1) {
            Global.ORIGIN_ADDRESS_RPACK = addressText;
            Global.ORIGIN_LATLANG_RPACK = latLng;
        }
        // Finishes after any branch, including when no flag matched and nothing was written.
        finish();
    }

    private String getAddressText(Address address) {
        StringBuilder sb = new StringBuilder();
        // Lines run from 0 to getMaxAddressLineIndex inclusive. For lines "A" and "B" the text is
        // "A, B"; an address with no lines has index -1, so the text is empty.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(address.getAddressLine(i));
        }
        return sb.toString();
    }

    private String getCity(Address address) {
        // Falls back from locality to sub-admin area to admin area, and returns an empty string
        // when all three are null.
        if (address.getLocality() != null) {
            return address.getLocality();
        } else if (address.getSubAdminArea() != null) {
            return address.getSubAdminArea();
        } else if (address.getAdminArea() != null) {
            return address.getAdminArea();
        }
        return "";
    }
}
