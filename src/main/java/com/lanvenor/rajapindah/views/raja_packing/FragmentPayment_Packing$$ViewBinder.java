/*
 * Binds FragmentPayment_Packing's single total-payment TextView by id, failing if the inflated
 * layout lacks it; unbind clears that reference.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class FragmentPayment_Packing$$ViewBinder<T extends FragmentPayment_Packing> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valuetotalpayment, "field '_valueTotal'");
    target._valueTotal = (TextView) finder.castView(view, R.id.valuetotalpayment, "field '_valueTotal'");
  }

  @Override public void unbind(T target) {
    target._valueTotal = null;
  }
}
