/*
 * Finds the views of a Special_Handling_Seven screen by id, stores them in its fields, and
 * connects its three switches and three buttons to the screen's handler methods. bind has to run
 * before the screen reads any of those fields. Each lookup passes a description naming the field
 * or method that needs the view, so a layout without that id fails with a message saying what it
 * was for. unbind clears the five view fields but does not remove the listeners from the views.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Special_Handling_Seven$$ViewBinder<T extends Special_Handling_Seven> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because every anonymous listener below captures it and calls back into it
   * later. source is the object the finder searches for each id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.count, "field '_count'");
    target._count = finder.castView(view, R.id.count, "field '_count'");
    // The description names both the field and the method because this one view feeds a field and
    // also receives a checked-change listener.
    view = finder.findRequiredView(source, R.id.sw_tangga, "field '_sw_tangga' and method 'onTanggaChecked'");
    target._sw_tangga = finder.castView(view, R.id.sw_tangga, "field '_sw_tangga'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Only the new checked state p1 is passed on, so onTanggaChecked cannot tell which button
        // fired; each switch gets its own listener for that reason.
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onTanggaChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_lbarang, "field '_sw_lbarang' and method 'onLiftChecked'");
    target._sw_lbarang = finder.castView(view, R.id.sw_lbarang, "field '_sw_lbarang'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onLiftChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.sw_balkon, "field '_sw_balkon' and method 'onBalkonChecked'");
    target._sw_balkon = finder.castView(view, R.id.sw_balkon, "field '_sw_balkon'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.onBalkonChecked(p1);
        }
      });
    // The plus, minus and submit views are bound only to methods and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.plus, "method 'setPlus'");
    // DebouncingOnClickListener drops clicks that arrive too quickly after another debounced
    // click, so a fast double tap calls setPlus once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'setMin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setMin();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'toSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toSubmit();
      }
    });
  }

  /**
   * Only the fields are nulled here, so the views' listeners still hold target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._count = null;
    target._sw_tangga = null;
    target._sw_lbarang = null;
    target._sw_balkon = null;
  }
}
