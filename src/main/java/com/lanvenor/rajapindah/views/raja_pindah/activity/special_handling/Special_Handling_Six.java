/*
 * Records Global.ON_THE_FIRST_FLOOR from two radio buttons and branches on it: yes ends the flow
 * at Special_Handling_Thanks, and no opens Special_Handling_Seven. The earlier answer is restored
 * on creation, and the screen closes on resume once Storage.isfinish is set.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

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

    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.radioYes) CustRadioButton _radioYes;
    @Bind(R.id.radioNo) CustRadioButton _radioNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_six);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        _step_order.setBackgroundResource(R.drawable.step_order_three);

        // Restores the answer by comparing labels. ON_THE_FIRST_FLOOR must be non-null, and a
        // value matching neither label leaves both buttons unchecked.
        if (Global.ON_THE_FIRST_FLOOR.equals(_radioYes.getText())) {
            _radioYes.setChecked(true);
        } else if (Global.ON_THE_FIRST_FLOOR.equals(_radioNo.getText())) {
            _radioNo.setChecked(true);
        }

        _radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.ON_THE_FIRST_FLOOR = String.valueOf(_radioYes.getText());
                Intent i = new Intent(Special_Handling_Six.this, Special_Handling_Thanks.class);
                startActivity(i);
            }
        });

        _radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the no answer reaches Special_Handling_Seven; after a yes, the counter and
                // switches there are never shown.
                Global.ON_THE_FIRST_FLOOR = String.valueOf(_radioNo.getText());
                Intent i = new Intent(Special_Handling_Six.this, Special_Handling_Seven.class);
                startActivity(i);
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Closes this screen when it is resumed after the flow has been marked finished.
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e){

        }
    }
}
