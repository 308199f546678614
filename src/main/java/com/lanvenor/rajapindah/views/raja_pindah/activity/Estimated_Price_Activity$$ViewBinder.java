/*
 * Connects the views of an Estimated_Price_Activity to its fields and click methods through
 * ButterKnife. bind looks up each view by id inside source, casts it to the field's declared type
 * and stores it on target. Three of the views also get click listeners that call
 * toSubmitInsurance, toShopping and toCart on target. unbind clears the same twenty-four view
 * fields, so they can be read only between a bind and the next unbind.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

/**
 * The type bound is T rather than the activity class itself, so the same binder also serves
 * subclasses of Estimated_Price_Activity.
 */
public class Estimated_Price_Activity$$ViewBinder<T extends Estimated_Price_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched; for ButterKnife.bind(this) it is the
   * activity. findRequiredView raises an error that quotes the description string when an id is
   * absent, so a layout missing any of these ids stops binding partway.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each one is overwritten before the next field is
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    // castView converts the found view to the field's declared type, for example ImageView here. A
    // widget of another type in the layout fails with the same description.
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.origin, "field '_origin'");
    target._origin = finder.castView(view, R.id.origin, "field '_origin'");
    view = finder.findRequiredView(source, R.id.origindetail, "field '_origindetail'");
    target._origindetail = finder.castView(view, R.id.origindetail, "field '_origindetail'");
    view = finder.findRequiredView(source, R.id.destination, "field '_destination'");
    target._destination = finder.castView(view, R.id.destination, "field '_destination'");
    view = finder.findRequiredView(source, R.id.destinationdetail, "field '_destinationdetail'");
    target._destinationdetail = finder.castView(view, R.id.destinationdetail, "field '_destinationdetail'");
    view = finder.findRequiredView(source, R.id.timemove, "field '_timemove'");
    target._timemove = finder.castView(view, R.id.timemove, "field '_timemove'");
    view = finder.findRequiredView(source, R.id.valuesubtotal, "field '_subtotal'");
    target._subtotal = finder.castView(view, R.id.valuesubtotal, "field '_subtotal'");
    view = finder.findRequiredView(source, R.id.valueTotal, "field '_valueTotal'");
    target._valueTotal = finder.castView(view, R.id.valueTotal, "field '_valueTotal'");
    view = finder.findRequiredView(source, R.id.valueEstimated, "field '_estimatedPrice'");
    target._estimatedPrice = finder.castView(view, R.id.valueEstimated, "field '_estimatedPrice'");
    view = finder.findRequiredView(source, R.id.icon_express, "field '_icon_express'");
    target._icon_express = finder.castView(view, R.id.icon_express, "field '_icon_express'");
    view = finder.findRequiredView(source, R.id.servicename, "field '_manpower'");
    target._manpower = finder.castView(view, R.id.servicename, "field '_manpower'");
    view = finder.findRequiredView(source, R.id.serviceqty, "field '_manpowerqty'");
    target._manpowerqty = finder.castView(view, R.id.serviceqty, "field '_manpowerqty'");
    view = finder.findRequiredView(source, R.id.vtotalprice, "field '_manpowerprice'");
    target._manpowerprice = finder.castView(view, R.id.vtotalprice, "field '_manpowerprice'");
    view = finder.findRequiredView(source, R.id.pricespecialhandling, "field '_price_specialhandling'");
    target._price_specialhandling = finder.castView(view, R.id.pricespecialhandling, "field '_price_specialhandling'");
    view = finder.findRequiredView(source, R.id.layout_price_special_handling, "field '_lspecialhandling'");
    target._lspecialhandling = finder.castView(view, R.id.layout_price_special_handling, "field '_lspecialhandling'");
    view = finder.findRequiredView(source, R.id.valueinsurance, "field '_valueinsurance'");
    target._valueinsurance = finder.castView(view, R.id.valueinsurance, "field '_valueinsurance'");
    view = finder.findRequiredView(source, R.id.insurance, "field '_insurance'");
    target._insurance = finder.castView(view, R.id.insurance, "field '_insurance'");
    // A single lookup serves both the field and the click method, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.submit_insurance, "field '_submitInsurance' and method 'toSubmitInsurance'");
    target._submitInsurance = finder.castView(view, R.id.submit_insurance, "field '_submitInsurance'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap toggles the
    // insurance state once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toSubmitInsurance();
        }
      });
    view = finder.findRequiredView(source, R.id.priceinsurance, "field '_priceInsurance'");
    target._priceInsurance = finder.castView(view, R.id.priceinsurance, "field '_priceInsurance'");
    view = finder.findRequiredView(source, R.id.layout_economi, "field '_leconomy'");
    target._leconomy = finder.castView(view, R.id.layout_economi, "field '_leconomy'");
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_pindahTotal_top, "field '_lanother_p'");
    target._lanother_p = finder.castView(view, R.id.layout_pindahTotal_top, "field '_lanother_p'");
    view = finder.findRequiredView(source, R.id.layout_service, "field '_lservice'");
    target._lservice = finder.castView(view, R.id.layout_service, "field '_lservice'");
    // The two bottom buttons only get listeners and are stored in no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.btshopping, "method 'toShopping'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toShopping();
        }
      });
    view = finder.findRequiredView(source, R.id.btcart, "method 'toCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toCart();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._name = null;
    target._origin = null;
    target._origindetail = null;
    target._destination = null;
    target._destinationdetail = null;
    target._timemove = null;
    target._subtotal = null;
    target._valueTotal = null;
    target._estimatedPrice = null;
    target._icon_express = null;
    target._manpower = null;
    target._manpowerqty = null;
    target._manpowerprice = null;
    target._price_specialhandling = null;
    target._lspecialhandling = null;
    target._valueinsurance = null;
    target._insurance = null;
    target._submitInsurance = null;
    target._priceInsurance = null;
    target._leconomy = null;
    target.lv = null;
    target._lanother_p = null;
    target._lservice = null;
  }
}
