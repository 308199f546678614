/*
 * Collects a floor count plus three YES/NO values, Global.STAIRWAYS, Global.LIFT and
 * Global.BALCONY, each driven by one switch and kept in Global so they survive leaving and
 * reopening the screen. The plus and minus buttons move the counter within 1 to 6. Submit opens
 * Special_Handling_Thanks only when at least one value is not NO. onResume closes the screen once
 * Storage.isfinish is set.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.BaseActivity;

public class Special_Handling_Seven extends BaseActivity {

    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.sw_tangga) Switch _sw_tangga;
    @Bind(R.id.sw_lbarang) Switch _sw_lbarang;
    @Bind(R.id.sw_balkon) Switch _sw_balkon;
    @Bind(R.id.count) TextView _count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_seven);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        _step_order.setBackgroundResource(R.drawable.step_order_three);

        // Shows the stored floor as it is, without clamping. For example, 8 stays 8 on plus and
        // becomes 7 on minus.
        setCount(Global.FLOOR);

        // Any value other than the exact string YES shows the switch off, and a null would throw.
        // Since bind already attached the listeners, a setChecked that changes the state also
        // writes YES or NO back through the handlers.
        if(Global.STAIRWAYS.equals("YES")){
            _sw_tangga.setChecked(true);
        } else {
            _sw_tangga.setChecked(false);
        }

        if(Global.LIFT.equals("YES")){
            _sw_lbarang.setChecked(true);
        } else {
            _sw_lbarang.setChecked(false);
        }

        if(Global.BALCONY.equals("YES")){
            _sw_balkon.setChecked(true);
        } else {
            _sw_balkon.setChecked(false);
        }

    }

    @OnClick(R.id.plus)
    protected void setPlus(){
        // The upper bound is 6. For example, 5 becomes 6 and the label updates, while at 6 a
        // message is shown and the count stays.
        if(Global.FLOOR < 6){
            Global.FLOOR = Global.FLOOR+1;
            setCount(Global.FLOOR);
        } else if (Global.FLOOR == 6){
            showprogressEmpty(Special_Handling_Seven.this, "6 is the maximal floor", null);
        }
    }

    @OnClick(R.id.minus)
    protected void setMin(){
        // The lower bound is 1. For example, 2 becomes 1, and at 1 the tap does nothing.
        if(Global.FLOOR > 1){
            Global.FLOOR = Global.FLOOR-1;
            setCount(Global.FLOOR);
        }
    }

    @OnCheckedChanged(R.id.sw_tangga)
    void onTanggaChecked(boolean checked) {
        if(checked){
            Global.STAIRWAYS = "YES";
        } else {
            Global.STAIRWAYS = "NO";
        }
    }

    @OnCheckedChanged(R.id.sw_lbarang)
    void onLiftChecked(boolean checked) {
        if(checked){
            Global.LIFT = "YES";
        } else {
            Global.LIFT = "NO";
        }
    }

    @OnCheckedChanged(R.id.sw_balkon)
    void onBalkonChecked(boolean checked) {
        if(checked){
            Global.BALCONY = "YES";
        } else {
            Global.BALCONY = "NO";
        }
    }

    @OnClick(R.id.submit)
    protected void toSubmit(){
        // Blocks only when all three are exactly NO. For example, NO, NO, YES passes and opens the
        // thanks screen.
        if(Global.STAIRWAYS.equals("NO") && Global.LIFT.equals("NO") && Global.BALCONY.equals("NO")){
            showprogressEmpty(Special_Handling_Seven.this, "Please select at least one item", null);
        } else {
            Intent i = new Intent(Special_Handling_Seven.this, Special_Handling_Thanks.class);
            startActivity(i);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e){

        }
    }

    //helper
    private void setCount(int count){
        _count.setText(String.valueOf(count));
    }

}
