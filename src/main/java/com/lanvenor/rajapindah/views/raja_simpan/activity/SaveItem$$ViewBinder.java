/*
 * Binds the save-item layout to its activity. bind finds the step indicator, the list and the
 * total text by id, casts each into the target's field, and attaches a debouncing click listener
 * that calls toNext from the next button. unbind nulls the three view fields, and the button's
 * listener stays on its view.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class SaveItem$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_simpan.activity.SaveItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries the quoted field name, which ButterKnife reports if that id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.txt_total_value, "field '_total'");
    target._total = finder.castView(view, R.id.txt_total_value, "field '_total'");
    view = finder.findRequiredView(source, R.id.pindahNext, "method 'toNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toNext();
      }
    });
  }

  @Override public void unbind(T target) {
    target._step_order = null;
    target.rv = null;
    target._total = null;
  }
}
