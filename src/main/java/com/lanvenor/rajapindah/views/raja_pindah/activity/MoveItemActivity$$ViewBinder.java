/*
 * Binds three fields of a MoveItemActivity to views found in the source by resource id, casting
 * each to its field's type. It also wires the next button so that a click calls toNext through a
 * debouncing listener, which filters rapid repeat clicks. Unbinding clears only the three fields,
 * and the click listener stays attached.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class MoveItemActivity$$ViewBinder<T extends MoveItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.txt_total_value, "field '_total'");
    target._total = finder.castView(view, R.id.txt_total_value, "field '_total'");
    view = finder.findRequiredView(source, R.id.pindahNext, "method 'toNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toNext(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target._step_order = null;
    target.rv = null;
    target._total = null;
  }
}
