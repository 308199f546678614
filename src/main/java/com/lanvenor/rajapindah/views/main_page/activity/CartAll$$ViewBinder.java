/*
 * Fills the view fields of a CartAll instance by resource ID, attaches its three click handlers,
 * and clears those fields again on unbind. Each lookup goes through the finder, which resolves the
 * ID against the given source and casts the view to the field's declared type. The quoted
 * description names the field or method in the error raised when a required view is missing. bind
 * must run after the layout is inflated, and unbind must run before the views are thrown away.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class CartAll$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.activity.CartAll> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required, so a layout that lacks any of these IDs fails at bind time
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.txt_total_value, "field '_total'");
    target._total = finder.castView(view, R.id.txt_total_value, "field '_total'");
    view = finder.findRequiredView(source, R.id.txt_subtotal_value, "field '_subtotal'");
    target._subtotal = finder.castView(view, R.id.txt_subtotal_value, "field '_subtotal'");
    view = finder.findRequiredView(source, R.id.txt_ppn_value, "field '_ppn'");
    target._ppn = finder.castView(view, R.id.txt_ppn_value, "field '_ppn'");
    view = finder.findRequiredView(source, R.id.layoutCode, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layoutCode, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.layoutPromoValue, "field 'layoutPromoValue'");
    target.layoutPromoValue = finder.castView(view, R.id.layoutPromoValue, "field 'layoutPromoValue'");
    view = finder.findRequiredView(source, R.id.txt_promo, "field 'promo'");
    target.promo = finder.castView(view, R.id.txt_promo, "field 'promo'");
    view = finder.findRequiredView(source, R.id.txt_promo_value, "field 'promoValue'");
    target.promoValue = finder.castView(view, R.id.txt_promo_value, "field 'promoValue'");
    // The submit, edit and checkout buttons are not stored in fields. Each only gets a debouncing
    // listener, so a burst of quick taps calls the target method once instead of several times.
    view = finder.findRequiredView(source, R.id.submit, "method 'toSubmitVoucher'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.toSubmitVoucher();
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "method 'toEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.toEdit();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout, "method 'tocheckout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.tocheckout();
        }
      });
  }

  /**
   * Only the nine view fields are cleared. The listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target._total = null;
    target._subtotal = null;
    target._ppn = null;
    target.layoutCode = null;
    target.code = null;
    target.layoutPromoValue = null;
    target.promo = null;
    target.promoValue = null;
  }
}
