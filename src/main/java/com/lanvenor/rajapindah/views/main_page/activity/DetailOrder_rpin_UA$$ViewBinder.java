/*
 * Wires the views of the moving order screen into fields of DetailOrder_rpin_UA, hooks the call
 * layout to the target's toCall, and releases the fields again. bind resolves each view by
 * resource id in source through the finder, casts it to the field's declared type and stores it.
 * The call layout is only given a click listener and is not kept in a field. unbind sets every
 * field that bind stored back to null. bind needs the screen's layout set first, since each lookup
 * is required.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.RoundedImageView;

public class DetailOrder_rpin_UA$$ViewBinder<T extends DetailOrder_rpin_UA> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair below fails on the first missing id or mismatched view type, naming the field in
    // the error, so a layout lacking any of these views cannot be bound.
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
    // The ids here do not match the field names: servicename, serviceqty and vtotalprice are the
    // views the activity fills with the man power label, an empty quantity and the man power
    // count.
    view = finder.findRequiredView(source, R.id.vtotalprice, "field '_manpowerprice'");
    target._manpowerprice = finder.castView(view, R.id.vtotalprice, "field '_manpowerprice'");
    view = finder.findRequiredView(source, R.id.layout_economi, "field '_leconomy'");
    target._leconomy = finder.castView(view, R.id.layout_economi, "field '_leconomy'");
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_pindahTotal_top, "field '_lanother_p'");
    target._lanother_p = finder.castView(view, R.id.layout_pindahTotal_top, "field '_lanother_p'");
    view = finder.findRequiredView(source, R.id.layout_service, "field '_lservice'");
    target._lservice = finder.castView(view, R.id.layout_service, "field '_lservice'");
    view = finder.findRequiredView(source, R.id.layout_price_special_handling, "field '_layout_specialhandling'");
    // The field is a plain View, so the found view is stored without a cast and any view type with
    // this id is accepted.
    target._layout_specialhandling = view;
    view = finder.findRequiredView(source, R.id.pricespecialhandling, "field '_priceSpecialHandling'");
    target._priceSpecialHandling = finder.castView(view, R.id.pricespecialhandling, "field '_priceSpecialHandling'");
    view = finder.findRequiredView(source, R.id.priceinsurance, "field '_priceinsurance'");
    target._priceinsurance = finder.castView(view, R.id.priceinsurance, "field '_priceinsurance'");
    view = finder.findRequiredView(source, R.id.imageview_employee_photo, "field '_employeePhoto'");
    // castView requires this view to be a RoundedImageView, the field's type, not merely an
    // ImageView.
    target._employeePhoto = finder.castView(view, R.id.imageview_employee_photo, "field '_employeePhoto'");
    view = finder.findRequiredView(source, R.id.employeename, "field '_employeeName'");
    target._employeeName = finder.castView(view, R.id.employeename, "field '_employeeName'");
    // The call layout is required too, but it is only used here to attach the listener.
    view = finder.findRequiredView(source, R.id.layout_call, "method 'toCall'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until the
    // main thread has handled its next message, so a quick double tap reaches toCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toCall();
      }
    });
  }

  /**
   * Sets every view field that bind stored back to null, covering exactly the set that bind
   * filled.
   */
  @Override public void unbind(T target) {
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
    target._leconomy = null;
    target.lv = null;
    target._lanother_p = null;
    target._lservice = null;
    target._layout_specialhandling = null;
    target._priceSpecialHandling = null;
    target._priceinsurance = null;
    target._employeePhoto = null;
    target._employeeName = null;
  }
}
