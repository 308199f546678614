/*
 * ButterKnife binder for Special_Handling_Three. bind finds the step indicator and the two radio
 * buttons in source, failing through findRequiredView when an id is absent, and stores them in the
 * target's fields. unbind sets them back to null. No click listeners are attached here, because
 * the activity sets its own.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;

public class Special_Handling_Three$$ViewBinder<T extends Special_Handling_Three> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    // The id and field description are passed again so that a failed cast can name the field it
    // was for.
    target._step_order = (ImageView) finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.radioYes, "field '_radioYes'");
    target._radioYes = (CustRadioButton) finder.castView(view, R.id.radioYes, "field '_radioYes'");
    view = finder.findRequiredView(source, R.id.radioNo, "field '_radioNo'");
    target._radioNo = (CustRadioButton) finder.castView(view, R.id.radioNo, "field '_radioNo'");
  }

  /**
   * Clearing the fields drops the binder's references to the views once the target is unbound.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._radioYes = null;
    target._radioNo = null;
  }
}
