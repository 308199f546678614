/*
 * Connects AddItemListActivity's list, room name label and total volume label to their views by
 * id, and routes clicks on the submit view to tosubmit. Each required view is found and cast
 * before being stored. unbind nulls the three fields but leaves the submit listener in place.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class AddItemListActivity$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_pindah.activity.AddItemListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.room_name, "field 'roomName'");
    target.roomName = finder.castView(view, R.id.room_name, "field 'roomName'");
    view = finder.findRequiredView(source, R.id.volume, "field '_totalcubic'");
    target._totalcubic = finder.castView(view, R.id.volume, "field '_totalcubic'");
    view = finder.findRequiredView(source, R.id.submit, "method 'tosubmit'");
    // Debounced, so a fast double tap on submit calls tosubmit once and the rows are not written
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tosubmit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.roomName = null;
    target._totalcubic = null;
  }
}
