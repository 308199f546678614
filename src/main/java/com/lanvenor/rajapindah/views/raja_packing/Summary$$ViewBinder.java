/*
 * Binds the nine view fields and two button click handlers of the Summary activity by looking up
 * view ids in the given source, and clears those fields again on unbind. Each lookup is a required
 * one: a missing id fails with the description string passed alongside it, and castView converts
 * the found view to the field's declared type.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Summary$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_packing.Summary> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup and then its cast, so the field receives an already typed view; the
   * description names the field or method that needs the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.origin, "field '_origin'");
    target._origin = finder.castView(view, R.id.origin, "field '_origin'");
    view = finder.findRequiredView(source, R.id.origindetail, "field '_origin_detail'");
    target._origin_detail = finder.castView(view, R.id.origindetail, "field '_origin_detail'");
    view = finder.findRequiredView(source, R.id.phone, "field '_phone'");
    target._phone = finder.castView(view, R.id.phone, "field '_phone'");
    view = finder.findRequiredView(source, R.id.lpriceorigin, "field '_layout_address'");
    target._layout_address = finder.castView(view, R.id.lpriceorigin, "field '_layout_address'");
    view = finder.findRequiredView(source, R.id.lpriceorigindetail, "field '_layout_address_detail'");
    target._layout_address_detail = finder.castView(view, R.id.lpriceorigindetail, "field '_layout_address_detail'");
    view = finder.findRequiredView(source, R.id.lpshipping, "field '_layout_shipping'");
    target._layout_shipping = finder.castView(view, R.id.lpshipping, "field '_layout_shipping'");
    // The two buttons are never stored in fields; only a debounced listener is attached, which
    // forwards a tap to the activity's handler method.
    view = finder.findRequiredView(source, R.id.btshopping, "method 'toShopping'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toShopping();
        }
      });
    view = finder.findRequiredView(source, R.id.btcart, "method 'toCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toCart();
        }
      });
  }

  /**
   * Nulls only the nine stored field references; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target.rv = null;
    target._name = null;
    target._origin = null;
    target._origin_detail = null;
    target._phone = null;
    target._layout_address = null;
    target._layout_address_detail = null;
    target._layout_shipping = null;
  }
}
