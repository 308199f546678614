/*
 * Screen that collects a floor count and three yes/no options (stairways, goods lift, balcony),
 * keeping every value in shared Global fields rather than in the activity. onCreate restores the
 * count and the switches from Global, and each handler writes a change back at once, so the values
 * survive leaving and reopening the screen. Submitting needs at least one option set to "YES"
 * before it opens Special_Handling_Thanks. onResume closes the screen whenever Storage.isfinish is
 * set.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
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
    @Bind(R.id.sw_tangga)
    Switch _sw_tangga;
    @Bind(R.id.sw_lbarang)
    Switch _sw_lbarang;
    @Bind(R.id.sw_balkon)
    Switch _sw_balkon;
    @Bind(R.id.indicator_order)
    ImageView _step_order;
    @Bind(R.id.count)
    TextView _count;
    private RadioButton _yesorno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_seven);
        // no transition animation
        overridePendingTransition(0, 0);
        // Must come after setContentView so the ids exist in the inflated layout, and before
        // _step_order is used below, because the fields are null until bound.
        ButterKnife.bind(this);
        // activate menu bar
        initMenuBarSpecial("Special Handling");
        // indicator special order
        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // Global.FLOOR is also the value setPlus and setMin change, so the text always shows the
        // shared count.
        setCount(Global.FLOOR);

        // Global.STAIRWAYS must not be null here. Any value other than exactly "YES" leaves the
        // switch off, and because the listener is already attached, setChecked writes the matching
        // "YES" or "NO" back through onTanggaChecked if the state changes.
        if (Global.STAIRWAYS.equals("YES")){
            _sw_tangga.setChecked(true);
        }else {_sw_tangga.setChecked(false);}

        if (Global.LIFT.equals("YES")){
            _sw_lbarang.setChecked(true);
        }else {_sw_lbarang.setChecked(false);}

        if (Global.BALCONY.equals("YES")){
            _sw_balkon.setChecked(true);
        }else {_sw_balkon.setChecked(false);}
    }

    @OnClick(R.id.plus)
    protected void setPlus(){
        // floor count is capped at 6
        if (Global.FLOOR < 6){
            Global.FLOOR++;
            setCount(Global.FLOOR);
        }
        else if (Global.FLOOR == 6){
            showprogressEmpty(this,"6 is the maximal floor",null);
        }
    }
    @OnClick(R.id.minus)
    protected void setMin(){
        // The lower bound is 1, and pressing minus at 1 does nothing and shows no message.
        if (Global.FLOOR > 1){
            Global.FLOOR--;
            setCount(Global.FLOOR);
        }
    }

    @OnCheckedChanged(R.id.sw_tangga)
    void onTanggaChecked(boolean checked) {
        // The exact strings "YES" and "NO" matter, because onCreate and toSubmit compare against
        // them.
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

        // Example: all three "NO" shows the message and the screen stays open; lift "YES" alone is
        // enough to open the thanks screen. The floor count is not checked.
        if (Global.STAIRWAYS.equals("NO") && Global.LIFT.equals("NO") && Global.BALCONY.equals("NO")){
            showprogressEmpty(this, "Please select at least one item", null);
        }
        else {
            Intent i1 = new Intent(this, Special_Handling_Thanks.class);
            startActivity(i1);
        }

    }

    private void setCount(int count){
        _count.setText(String.valueOf(count));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Storage.isfinish is shared state, so returning to this screen after the flow has ended
        // elsewhere closes it. Any exception while checking the flag is ignored and the screen
        // stays open.
        try {
            if (Storage.isfinish){
                finish();
            }
        } catch (Exception e) {
        }

    }
}
