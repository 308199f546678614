/*
 * A yes/no step of the special-handling flow whose answer lives in Global.NEED_SPECIAL_TREATMENT.
 * onCreate checks the button whose label equals the stored answer. Tapping either button
 * overwrites the stored value with that button's label and opens Special_Handling_Five, so both
 * answers lead to the same next step. Once Storage.isfinish is true, resuming closes the screen.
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

public class Special_Handling_Four extends BaseActivity {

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
        setContentView(R.layout.special_handling_four);
        // Opens this screen without a transition animation.
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // A stored value equal to neither label, such as one this screen never set, leaves both
        // buttons unchecked.
        if(Global.NEED_SPECIAL_TREATMENT.equals(_radioYes.getText())){
            _radioYes.setChecked(true);
        }
        else if(Global.NEED_SPECIAL_TREATMENT.equals(_radioNo.getText())){
            _radioNo.setChecked(true);
        }


        _radioYes.setOnClickListener(new View.OnClickListener()

                                     {

                                         @Override
                                         public void onClick(View v) {
                                             // Saving the label text rather than a flag keeps the
                                             // restore check working, because the next visit
                                             // compares against this same text.
                                             Global.NEED_SPECIAL_TREATMENT = String.valueOf(_radioYes.getText());
                                             Intent i = new Intent(Special_Handling_Four.this, Special_Handling_Five.class);
                                             startActivity(i);
                                         }
                                     }

        );

        _radioNo.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            Global.NEED_SPECIAL_TREATMENT = String.valueOf(_radioNo.getText());
                                            Intent i = new Intent(Special_Handling_Four.this, Special_Handling_Five.class);
                                            startActivity(i);
                                        }
                                    }

        );
    }


    @Override
    public void onResume() {
        super.onResume();

        // Any exception from the finish check is caught, so it does not escape onResume.
        try {

            if (Storage.isfinish) finish();
        } catch (Exception c) {
        }
    }


}
