/*
 * Screen offering two radio buttons whose label text is stored in Global.ON_THE_FIRST_FLOOR.
 * onCreate reselects whichever label matches the stored text. Choosing yes jumps to
 * Special_Handling_Thanks, and choosing no continues to Special_Handling_Seven. Like that screen,
 * it closes itself in onResume once Storage.isfinish is set.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;
import com.lanvenor.rajapindah.views.BaseActivity;

public class Special_Handling_Six extends BaseActivity {
    @Bind(R.id.radioYes)
    CustRadioButton _radioYes;
    @Bind(R.id.radioNo)
    CustRadioButton _radioNo;
    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_six);
        // no transition animation
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        // activate menu bar
        initMenuBarSpecial("Special Handling");
        // indicator special order
        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // Global.ON_THE_FIRST_FLOOR must not be null here. If it matches neither label, for
        // example before any choice has been made, both buttons stay unchecked.
        if (Global.ON_THE_FIRST_FLOOR.equals(_radioYes.getText())){
            _radioYes.setChecked(true);
        }
        else if (Global.ON_THE_FIRST_FLOOR.equals(_radioNo.getText())){
            _radioNo.setChecked(true);
        }

        // A click listener is used rather than a checked-change one, so tapping an already
        // selected button still saves the choice and opens the next screen again.
        _radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is saved, so the comparison in onCreate matches it on the
                // next visit.
                Global.ON_THE_FIRST_FLOOR = String.valueOf(_radioYes.getText());
                // next page
                Intent i1 = new Intent(Special_Handling_Six.this, Special_Handling_Thanks.class);
                startActivity(i1);
            }
        });
        _radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this answer leads on to the floor and access questions in
                // Special_Handling_Seven.
                Global.ON_THE_FIRST_FLOOR = String.valueOf(_radioNo.getText());
                // next page
                Intent i2 = new Intent(Special_Handling_Six.this, Special_Handling_Seven.class);
                startActivity(i2);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any exception while reading the flag is swallowed, so the screen simply stays open.
        try {
            if (Storage.isfinish){
                finish();
            }
        } catch (Exception e) {
        }

    }
}
