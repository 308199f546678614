/*
 * Binds the ten views of Select_Shipping into its fields and wires the online-delivery and pickup
 * tiles to its online and pickup methods; unbind clears the same fields. Every lookup is required,
 * so a layout missing one of these ids fails binding with the quoted description.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class Select_Shipping$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_packing.Select_Shipping> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    // castView casts the found view to the field's declared type, here an ImageView.
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.onlinedelivery, "field '_layout_online' and method 'online'");
    target._layout_online = finder.castView(view, R.id.onlinedelivery, "field '_layout_online'");
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // so a rapid double tap calls online only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.online();
        }
      });
    // The text and chevron views of each tile are bound so that online and pickup can recolor
    // them.
    view = finder.findRequiredView(source, R.id.txtonline, "field '_txtonline'");
    target._txtonline = finder.castView(view, R.id.txtonline, "field '_txtonline'");
    view = finder.findRequiredView(source, R.id.txtonlinedesc, "field '_txtonlinedesc'");
    target._txtonlinedesc = finder.castView(view, R.id.txtonlinedesc, "field '_txtonlinedesc'");
    view = finder.findRequiredView(source, R.id.arrow_online, "field '_arrow_online'");
    target._arrow_online = finder.castView(view, R.id.arrow_online, "field '_arrow_online'");
    view = finder.findRequiredView(source, R.id.pickup, "field '_pickup' and method 'pickup'");
    target._pickup = finder.castView(view, R.id.pickup, "field '_pickup'");
    // Same debouncing for the pickup tile, which calls pickup.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.pickup();
        }
      });
    view = finder.findRequiredView(source, R.id.txtpickup, "field '_txtpickup'");
    target._txtpickup = finder.castView(view, R.id.txtpickup, "field '_txtpickup'");
    view = finder.findRequiredView(source, R.id.txtpickupdesc, "field '_txtpickupdesc'");
    target._txtpickupdesc = finder.castView(view, R.id.txtpickupdesc, "field '_txtpickupdesc'");
    view = finder.findRequiredView(source, R.id.arrow_pickup, "field '_arrow_pickup'");
    target._arrow_pickup = finder.castView(view, R.id.arrow_pickup, "field '_arrow_pickup'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all ten fields lets the activity drop its view references; the click listeners stay
    // attached to the views themselves.
    target._step_order = null;
    target.rv = null;
    target._layout_online = null;
    target._txtonline = null;
    target._txtonlinedesc = null;
    target._arrow_online = null;
    target._pickup = null;
    target._txtpickup = null;
    target._txtpickupdesc = null;
    target._arrow_pickup = null;
  }
}
