/*
 * One yes/no step whose answer is kept in the static Global.HAVE_HEAVY_ITEM, so it outlives the
 * activity. On create, the stored value rechecks the button whose label matches it. A tap stores
 * the tapped label there and opens Special_Handling_Four on top. On resume the screen closes
 * itself while Storage.isfinish is set.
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

public class Special_Handling_Three extends BaseActivity{

	@Bind(R.id.indicator_order) ImageView _step_order;
	@Bind(R.id.radioYes) CustRadioButton _radioYes;
	@Bind(R.id.radioNo) CustRadioButton _radioNo;
	ViewGroup v;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_handling_three);
		 // Passing 0, 0 turns off the transition animation, so moving between steps shows no
		 // slide.
		 overridePendingTransition(0, 0);
		ButterKnife.bind(this);
		initMenuBarSpecial("Special Handling");
		_step_order.setBackgroundResource(R.drawable.step_order_four);
		// The answer is compared with each button's label text. A stored value equal to
		// _radioYes's label checks it, and a value matching neither label leaves both unchecked.
		if(Global.HAVE_HEAVY_ITEM.equals(_radioYes.getText())) {
			_radioYes.setChecked(true);
		} else if(Global.HAVE_HEAVY_ITEM.equals(_radioNo.getText())) {
			_radioNo.setChecked(true);
		}
		_radioYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// String.valueOf turns the label's CharSequence into a String before it is kept.
				// This step stays in the back stack under Special_Handling_Four.
				Global.HAVE_HEAVY_ITEM = String.valueOf(_radioYes.getText());
				Intent i = new Intent(Special_Handling_Three.this,Special_Handling_Four.class);
				startActivity(i);
			}
		});
		_radioNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Global.HAVE_HEAVY_ITEM = String.valueOf(_radioNo.getText());
				Intent i = new Intent(Special_Handling_Three.this,Special_Handling_Four.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void onResume(){
		super.onResume();
		try {
			// isfinish is a static flag read by each step. While it is set, returning to this
			// screen finishes it at once.
			if(Storage.isfinish) {
				finish();
			}
		} catch(Exception e) {
			
		}
	}
}
