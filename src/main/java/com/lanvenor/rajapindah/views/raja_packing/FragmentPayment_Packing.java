/*
 * Shows the payment step for the packing cart. It inflates a cash or a bank layout according to a
 * type that must be set before display. It records the choice in the shared Storage.payment (1 for
 * cash, 2 for bank). It shows the cart total read from the local database.
 */
package com.lanvenor.rajapindah.views.raja_packing;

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
import com.lanvenor.rajapindah.helper.Storage;

import java.text.NumberFormat;
import java.util.Locale;

public class FragmentPayment_Packing extends Fragment {
    ViewGroup v;

    @Bind(R.id.valuetotalpayment)
    TextView _valueTotal;
    DatabaseHelper db;
    private String type;

    private String totalPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
         db = new DatabaseHelper(getActivity());
        db.openDB();


        // setType must be called before the view is created; a null type throws here, and any
        // value other than "cash" selects the bank layout.
        if(type.equals("cash")) {
               v = (ViewGroup) inflater.inflate(R.layout.fragment_payment_cash, null);
             Storage.payment = 1;
        }else {
            v = (ViewGroup) inflater.inflate(R.layout.fragment_payment_bank, null);
            Storage.payment = 2;
        }


        // Both layouts must contain R.id.valuetotalpayment, since the binding requires it.
        ButterKnife.bind(this,v);
        // For a cart total of 1234567.5 this shows "Rp.1.234.567,5".
        _valueTotal.setText("Rp."+numberformat(db.getTotalPriceCart()));
        // The database is opened and closed within this one call.
        db.closeDb();
        return v;
    }

    public FragmentPayment_Packing() {
    }

    public String numberformat(Double _value){
        // The German locale groups thousands with dots and uses a comma for decimals: 12500.0
        // gives "12.500".
        NumberFormat df = NumberFormat.getInstance(Locale.GERMAN);
        return df.format(_value);

    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


}
