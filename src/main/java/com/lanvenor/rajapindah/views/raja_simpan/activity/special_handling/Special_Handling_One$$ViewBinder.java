/*
 * ButterKnife binder for Special_Handling_One. bind fetches the step indicator and both radio
 * buttons from the source by id and assigns them to the activity's fields; a missing id or wrong
 * view type makes it fail. unbind nulls the same three fields.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;

public class Special_Handling_One$$ViewBinder<T extends Special_Handling_One> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
