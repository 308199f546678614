/*
 * Attaches the indicator image and the two radio buttons of Special_Handling_Five's layout to its
 * annotated fields through Butter Knife. bind finds each view by id and casts it to the field's
 * type, and unbind clears the fields again.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

// Generated code from Butter Knife. Do not modify!
public class Special_Handling_Five$$ViewBinder<T extends Special_Handling_Five> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that quotes the field text when an id is absent from the
   * inflated layout, so the layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.radioYes, "field '_radioYes'");
    target._radioYes = finder.castView(view, R.id.radioYes, "field '_radioYes'");
    view = finder.findRequiredView(source, R.id.radioNo, "field '_radioNo'");
    target._radioNo = finder.castView(view, R.id.radioNo, "field '_radioNo'");
  }

  /**
   * Only the three fields are reset, which drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._radioYes = null;
    target._radioNo = null;
  }
}
