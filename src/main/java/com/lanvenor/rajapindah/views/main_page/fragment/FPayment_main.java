/*
 * Shows the order total and its half as a down payment, using a cash or a bank-transfer layout
 * chosen by a type set before the view is created. It records that choice in Storage.payment and
 * formats amounts with German grouping. A database helper is opened when the view is made and
 * closed when it is destroyed.
 */
package com.lanvenor.rajapindah.views.main_page.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;

import java.text.NumberFormat;
import java.util.Locale;

public class FPayment_main extends Fragment {

    ViewGroup v;
    DatabaseHelper db;

    @Bind(R.id.valuetotalpayment)
    TextView _valueTotal;

    @Bind(R.id.valuedp)
    TextView _valuedp;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The database is opened on every view creation and closed in onDestroyView, so the two
        // calls stay paired.
        db = new DatabaseHelper(getActivity());
        db.openDB();
        try {

            // A fragment made without setType (for example one the system recreates) has a null
            // type and shows the bank transfer view.
            if ("cash".equals(type)) {
                v = (ViewGroup) inflater.inflate(R.layout.fragment_payment_cash, null);
                // Storage.payment is set to 2 for cash and 1 for bank transfer, so other screens
                // can read the chosen method.
                Storage.payment = 2;
            } else {
                v = (ViewGroup) inflater.inflate(R.layout.fragment_payment_bank, null);
                Storage.payment = 1;

            }

            ButterKnife.bind(this, v);

            // German grouping uses dots, so a total of 1500000 shows "Rp. 1.500.000" and its half
            // "Rp. 750.000". A half of 750000.5 shows as "Rp. 750.000,5".
            _valueTotal.setText("Rp. " + numberformat(Double.valueOf(Global.TOTAL)));
            _valuedp.setText("Rp. " + numberformat(Double.valueOf(Global.TOTAL / 2.0)));


        } catch (Exception e) {

        }

        // If anything above throws, the exception is dropped and v is returned as far as it got,
        // which is null if inflation never happened.
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        db.closeDb();
    }

    public String numberformat(Double _value) {
        NumberFormat df = NumberFormat.getInstance(Locale.GERMAN);
        return df.format(_value);

    }

    public String getType() {
        return type;
    }

    /**
     * Takes effect only if called before onCreateView; changing it later does not switch the
     * layout already shown.
     */
    public void setType(String type) {
        this.type = type;
    }
}
