/*
 * Binds Special_Handling_Seven's floor counter, indicator and three switches to its fields. It
 * also routes the switches' check changes and the plus, minus and submit taps to the activity's
 * handlers. The switch listeners pass on only the new checked state, and the tap listeners are
 * Butter Knife's debouncing listeners, which forward to doClick. unbind clears the five fields but
 * leaves the listeners on the views.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

// Generated code from Butter Knife. Do not modify!
public class Special_Handling_Seven$$ViewBinder<T extends Special_Handling_Seven> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the layout must contain all eight ids. A missing one
   * fails with an error quoting the field or method named in the description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.count, "field '_count'");
    target._count = finder.castView(view, R.id.count, "field '_count'");
    view = finder.findRequiredView(source, R.id.sw_tangga, "field '_sw_tangga' and method 'onTanggaChecked'");
    target._sw_tangga = finder.castView(view, R.id.sw_tangga, "field '_sw_tangga'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Because this listener is attached during bind, any later setChecked that actually
          // changes the switch state also runs onTanggaChecked.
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
    // The plus, minus and submit views only receive listeners, not fields, so the activity keeps
    // no reference to them.
    view = finder.findRequiredView(source, R.id.plus, "method 'setPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setPlus();
        }
      });
    view = finder.findRequiredView(source, R.id.minus, "method 'setMin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setMin();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'toSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toSubmit();
        }
      });
  }

  /**
   * Only fields are nulled; the listeners set in bind still refer to target for as long as the
   * views keep them.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._count = null;
    target._sw_tangga = null;
    target._sw_lbarang = null;
    target._sw_balkon = null;
  }
}
