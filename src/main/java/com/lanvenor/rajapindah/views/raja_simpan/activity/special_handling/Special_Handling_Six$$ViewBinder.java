/*
 * Finds the indicator image and the two radio buttons of a Special_Handling_Six screen by id,
 * stores them in its fields, and clears them again in unbind; it attaches no listeners, because
 * the screen sets its own.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class Special_Handling_Six$$ViewBinder<T extends Special_Handling_Six> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.radioYes, "field '_radioYes'");
    target._radioYes = finder.castView(view, R.id.radioYes, "field '_radioYes'");
    view = finder.findRequiredView(source, R.id.radioNo, "field '_radioNo'");
    target._radioNo = finder.castView(view, R.id.radioNo, "field '_radioNo'");
  }

  @Override public void unbind(T target) {
    target._step_order = null;
    target._radioYes = null;
    target._radioNo = null;
  }
}
