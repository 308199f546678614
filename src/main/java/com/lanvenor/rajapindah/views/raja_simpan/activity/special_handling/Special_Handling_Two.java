/*
 * Asks a yes/no question whose answer is kept, as the tapped button's label, in the static
 * Global.PICKUP_CAN_PASS, so it survives leaving this screen. On create, the saved answer rechecks
 * the matching button. Each tap records its label and opens Special_Handling_Three on top. On
 * resume the screen closes while Storage.isfinish is set.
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

public class Special_Handling_Two extends BaseActivity{

	@Bind(R.id.indicator_order) ImageView _step_order;
	@Bind(R.id.radioYes) CustRadioButton _radioYes;
	@Bind(R.id.radioNo) CustRadioButton _radioNo;
	ViewGroup v;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_handling_two);
		 // A 0, 0 transition suppresses the opening animation between steps.
		 overridePendingTransition(0, 0);
		ButterKnife.bind(this);
		initMenuBarSpecial("Special Handling");
		_step_order.setBackgroundResource(R.drawable.step_order_four);
		
		// Matching is by label text: a saved value equal to _radioNo's label checks that button,
		// and one equal to neither leaves both unchecked.
		if(Global.PICKUP_CAN_PASS.equals(_radioYes.getText())) {
			_radioYes.setChecked(true);
		} else if(Global.PICKUP_CAN_PASS.equals(_radioNo.getText())) {
			_radioNo.setChecked(true);
		}
		_radioYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The answer is stored before the next step starts, so later steps read the new
				// value. This screen stays underneath in the back stack.
				Global.PICKUP_CAN_PASS = String.valueOf(_radioYes.getText());
				Intent i = new Intent(Special_Handling_Two.this,Special_Handling_Three.class);
				startActivity(i);
			}
		});
		_radioNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Global.PICKUP_CAN_PASS = String.valueOf(_radioNo.getText());
				Intent i = new Intent(Special_Handling_Two.this,Special_Handling_Three.class);
				startActivity(i);
			}
		});
		
		
	}
	

	@Override
	public void onResume(){
		super.onResume();
		try {
			// Because the flag is static and shared, every step checks it when it comes back to
			// the front and finishes while it is set.
			if(Storage.isfinish) {
				finish();
			}
		} catch(Exception e) {
			
		}
	}
}
