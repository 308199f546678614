/*
 * Binds the total and down-payment text views of the payment fragment from the inflated layout,
 * and clears them on unbind.
 */
package com.lanvenor.rajapindah.views.main_page.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class FPayment_main$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.fragment.FPayment_main> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valuetotalpayment, "field '_valueTotal'");
    target._valueTotal = finder.castView(view, R.id.valuetotalpayment, "field '_valueTotal'");
    view = finder.findRequiredView(source, R.id.valuedp, "field '_valuedp'");
    target._valuedp = finder.castView(view, R.id.valuedp, "field '_valuedp'");
  }

  /**
   * Clearing the fields drops the fragment's hold on the views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target._valueTotal = null;
    target._valuedp = null;
  }
}
