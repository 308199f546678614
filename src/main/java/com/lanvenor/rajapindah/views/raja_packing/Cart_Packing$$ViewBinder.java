/*
 * Binds Cart_Packing's list and total text by resource id, and routes taps on the checkout view to
 * toCheckout. A layout missing one of these ids fails in bind. unbind clears the two view fields
 * but leaves the click listener set.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Cart_Packing$$ViewBinder<T extends Cart_Packing> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.vtotal_price, "field '_total'");
    target._total = finder.castView(view, R.id.vtotal_price, "field '_total'");
    // Checkout is bound for its click only; no field is kept for it.
    view = finder.findRequiredView(source, R.id.checkout, "method 'toCheckout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toCheckout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target._total = null;
  }
}
