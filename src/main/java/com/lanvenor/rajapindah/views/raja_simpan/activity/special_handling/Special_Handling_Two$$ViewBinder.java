/*
 * ButterKnife binder for Special_Handling_Two. bind looks up the step indicator and both radio
 * buttons by id in source, failing if one is missing, and casts them into the target's fields.
 * unbind nulls the three fields. Click handling is left to the activity, which attaches its own
 * listeners.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;

public class Special_Handling_Two$$ViewBinder<T extends Special_Handling_Two> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    // The repeated id and description let castView report which field a wrong view type was meant
    // for.
    target._step_order = (ImageView) finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.radioYes, "field '_radioYes'");
    target._radioYes = (CustRadioButton) finder.castView(view, R.id.radioYes, "field '_radioYes'");
    view = finder.findRequiredView(source, R.id.radioNo, "field '_radioNo'");
    target._radioNo = (CustRadioButton) finder.castView(view, R.id.radioNo, "field '_radioNo'");
  }

  /**
   * Nulling the fields here releases the views held by the target after unbinding.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._radioYes = null;
    target._radioNo = null;
  }
}
