/*
 * A yes/no step of the special-handling flow whose answer is stored in Global.TRUCK_CAN_PASS.
 * Unlike the other steps shown, it branches: Yes opens Special_Handling_Three and No opens
 * Special_Handling_Two, and each first saves the tapped button's label as the answer. onCreate
 * pre-checks the button whose label equals the stored value. Once Storage.isfinish is true,
 * resuming closes the screen.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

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
    @Bind(R.id.indicator_order)
    ImageView _step_order;
    @Bind(R.id.radioYes)
    CustRadioButton _radioYes;
    @Bind(R.id.radioNo)
    CustRadioButton _radioNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_one);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // Restores the earlier answer; if the stored string matches neither button's text, no
        // button is checked.
        if(Global.TRUCK_CAN_PASS.equals(_radioYes.getText())){
            _radioYes.setChecked(true);
        }
        else if(Global.TRUCK_CAN_PASS.equals(_radioNo.getText())){
            _radioNo.setChecked(true);
        }

        _radioYes.setOnClickListener(new View.OnClickListener()

                                     {

                                         @Override
                                         public void onClick(View v) {
                                             // Yes goes straight to Special_Handling_Three.
                                             Global.TRUCK_CAN_PASS = String.valueOf(_radioYes.getText());
                                             Intent i = new Intent(Special_Handling_One.this, Special_Handling_Three.class);
                                             startActivity(i);
                                         }
                                     }

        );

        _radioNo.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            // No opens Special_Handling_Two instead.
                                            Global.TRUCK_CAN_PASS = String.valueOf(_radioNo.getText());
                                            Intent i = new Intent(Special_Handling_One.this, Special_Handling_Two.class);
                                            startActivity(i);
                                        }
                                    }

        );
    }


    @Override
    public void onResume() {
        super.onResume();

        try {

            // Checked on every resume, not just at creation, so a flag set while later screens
            // were open takes effect when the user returns here.
            if (Storage.isfinish) finish();
        } catch (Exception c) {
        }
    }


}
