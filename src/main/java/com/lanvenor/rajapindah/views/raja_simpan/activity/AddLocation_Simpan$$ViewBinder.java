/*
 * Wires the add-location layout to its activity. bind looks up each required view by id and casts
 * it into the matching field of the target. It also attaches debouncing click listeners, so a tap
 * on the origin field calls getAddOrigin and a tap on the next button calls toNext. unbind nulls
 * the four view fields, while the click listeners set on the views stay in place.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class AddLocation_Simpan$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_simpan.activity.AddLocation_Simpan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The origin view is both stored in a field and given a click listener, so this one lookup
    // feeds the field and the listener.
    view = finder.findRequiredView(source, R.id.editorigin, "field '_origin' and method 'getAddOrigin'");
    target._origin = finder.castView(view, R.id.editorigin, "field '_origin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getAddOrigin();
      }
    });
    view = finder.findRequiredView(source, R.id.editorigindetail, "field '_origindetail'");
    target._origindetail = finder.castView(view, R.id.editorigindetail, "field '_origindetail'");
    view = finder.findRequiredView(source, R.id.edittimedate, "field '_date'");
    target._date = finder.castView(view, R.id.edittimedate, "field '_date'");
    view = finder.findRequiredView(source, R.id.edittimeclock, "field '_time'");
    target._time = finder.castView(view, R.id.edittimeclock, "field '_time'");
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
    target._origin = null;
    target._origindetail = null;
    target._date = null;
    target._time = null;
  }
}
