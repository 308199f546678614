/*
 * Records Global.TRUCK_CAN_PASS from two radio buttons and branches on it: the yes button opens
 * Special_Handling_Three and the no button opens Special_Handling_Two. Unlike the other screens
 * here, it keeps the default transition animation. The previous answer is restored on creation,
 * and the screen closes on resume once Storage.isfinish is set.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;
import com.lanvenor.rajapindah.views.BaseActivity;

public class Special_Handling_One extends BaseActivity {
    ViewGroup v;
    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.radioYes) CustRadioButton _radioYes;
    @Bind(R.id.radioNo) CustRadioButton _radioNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_one);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        //Indicator
        _step_order.setBackgroundResource(R.drawable.step_order_three);
        // Preselects whichever button's label equals the stored answer. TRUCK_CAN_PASS must be
        // non-null for this call.
        if (Global.TRUCK_CAN_PASS.equals(_radioYes.getText())) {
            _radioYes.setChecked(true);
        } else if (Global.TRUCK_CAN_PASS.equals(_radioNo.getText())) {
            _radioNo.setChecked(true);
        }

        _radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.TRUCK_CAN_PASS = String.valueOf(_radioYes.getText());
                Intent i = new Intent(Special_Handling_One.this, Special_Handling_Three.class);
                startActivity(i);
            }
        });
        _radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no answer takes a different route from yes: Special_Handling_Two instead of
                // Special_Handling_Three.
                Global.TRUCK_CAN_PASS = String.valueOf(_radioNo.getText());
                Intent i = new Intent(Special_Handling_One.this, Special_Handling_Two.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Lets a finished flow unwind: when the flag is set, returning to this screen closes
            // it at once.
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e){

        }
    }

}
