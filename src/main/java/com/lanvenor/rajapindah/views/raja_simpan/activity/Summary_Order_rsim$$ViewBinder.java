/*
 * Connects each annotated view field of a Summary_Order_rsim to the view with the matching
 * resource id, and attaches click handlers that call its toSubmitInsurance, toShopping and toCart
 * methods. bind looks up every view from the given source through the ButterKnife Finder, casts it
 * to the field's declared type and stores it on the target. unbind later clears those same fields
 * so the target stops holding the views. The quoted strings passed with each lookup only name the
 * field or method in the error raised when a view is missing or has the wrong type. bind must run
 * before the target uses any of these fields, and unbind after its last use of them.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Summary_Order_rsim$$ViewBinder<T extends Summary_Order_rsim> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id stops binding with an exception instead of leaving a
   * field null. The layout given as source must therefore contain all of these ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and then casts it with the same id. A view of an incompatible class
    // fails at the cast, and the same description string is used in the error.
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.txttotalcubic, "field '_txttotalcubic'");
    target._txttotalcubic = finder.castView(view, R.id.txttotalcubic, "field '_txttotalcubic'");
    view = finder.findRequiredView(source, R.id.vtotalcubic, "field '_vtotalcubic'");
    target._vtotalcubic = finder.castView(view, R.id.vtotalcubic, "field '_vtotalcubic'");
    view = finder.findRequiredView(source, R.id.vestprice, "field '_vestprice'");
    target._vestprice = finder.castView(view, R.id.vestprice, "field '_vestprice'");
    // The field named _title is bound to vsimpanservice. The activity overwrites its text for some
    // services.
    view = finder.findRequiredView(source, R.id.vsimpanservice, "field '_title'");
    target._title = finder.castView(view, R.id.vsimpanservice, "field '_title'");
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.origin, "field '_origin'");
    target._origin = finder.castView(view, R.id.origin, "field '_origin'");
    view = finder.findRequiredView(source, R.id.origindetail, "field '_origindetail'");
    target._origindetail = finder.castView(view, R.id.origindetail, "field '_origindetail'");
    view = finder.findRequiredView(source, R.id.saveuntil, "field '_saveuntil'");
    target._saveuntil = finder.castView(view, R.id.saveuntil, "field '_saveuntil'");
    view = finder.findRequiredView(source, R.id.pickuptime, "field '_pickuptime'");
    target._pickuptime = finder.castView(view, R.id.pickuptime, "field '_pickuptime'");
    view = finder.findRequiredView(source, R.id.vstorageloc, "field '_vstorageloc'");
    target._vstorageloc = finder.castView(view, R.id.vstorageloc, "field '_vstorageloc'");
    view = finder.findRequiredView(source, R.id.vmanpower, "field '_vmanpower'");
    target._vmanpower = finder.castView(view, R.id.vmanpower, "field '_vmanpower'");
    view = finder.findRequiredView(source, R.id.vindexing, "field '_vindexing'");
    target._vindexing = finder.castView(view, R.id.vindexing, "field '_vindexing'");
    view = finder.findRequiredView(source, R.id.vtypewerehouse, "field '_vtypewerehouse'");
    target._vtypewerehouse = finder.castView(view, R.id.vtypewerehouse, "field '_vtypewerehouse'");
    view = finder.findRequiredView(source, R.id.vpacking, "field '_vpacking'");
    target._vpacking = finder.castView(view, R.id.vpacking, "field '_vpacking'");
    view = finder.findRequiredView(source, R.id.layout_top, "field '_layout_top'");
    target._layout_top = finder.castView(view, R.id.layout_top, "field '_layout_top'");
    view = finder.findRequiredView(source, R.id.layout_storage_location, "field '_llocation'");
    target._llocation = finder.castView(view, R.id.layout_storage_location, "field '_llocation'");
    view = finder.findRequiredView(source, R.id.layout_manpower, "field '_lman_power'");
    target._lman_power = finder.castView(view, R.id.layout_manpower, "field '_lman_power'");
    view = finder.findRequiredView(source, R.id.layout_type_werehouse, "field '_ltype_wh'");
    target._ltype_wh = finder.castView(view, R.id.layout_type_werehouse, "field '_ltype_wh'");
    view = finder.findRequiredView(source, R.id.layout_indexing, "field '_lindex'");
    target._lindex = finder.castView(view, R.id.layout_indexing, "field '_lindex'");
    view = finder.findRequiredView(source, R.id.layout_packing, "field '_lpacking'");
    target._lpacking = finder.castView(view, R.id.layout_packing, "field '_lpacking'");
    // lv is bound to the list view that shows the trucks chosen for the order.
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.pricespecialhandling, "field '_price_specialhandling'");
    target._price_specialhandling = finder.castView(view, R.id.pricespecialhandling, "field '_price_specialhandling'");
    view = finder.findRequiredView(source, R.id.layout_price_special_handling, "field '_lspecialhandling'");
    target._lspecialhandling = finder.castView(view, R.id.layout_price_special_handling, "field '_lspecialhandling'");
    view = finder.findRequiredView(source, R.id.valueinsurance, "field '_valueinsurance'");
    target._valueinsurance = finder.castView(view, R.id.valueinsurance, "field '_valueinsurance'");
    view = finder.findRequiredView(source, R.id.insurance, "field '_insurance'");
    target._insurance = finder.castView(view, R.id.insurance, "field '_insurance'");
    // submit_insurance is both stored in a field and given a click handler, so its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.submit_insurance, "field '_submitInsurance' and method 'toSubmitInsurance'");
    target._submitInsurance = finder.castView(view, R.id.submit_insurance, "field '_submitInsurance'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap does not run toSubmitInsurance twice. A second run would flip the
    // Submit and Edit state straight back.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toSubmitInsurance();
        }
      });
    view = finder.findRequiredView(source, R.id.txtstorageloc, "field '_storaloc'");
    target._storaloc = finder.castView(view, R.id.txtstorageloc, "field '_storaloc'");
    view = finder.findRequiredView(source, R.id.priceinsurance, "field '_priceInsurance'");
    target._priceInsurance = finder.castView(view, R.id.priceinsurance, "field '_priceInsurance'");
    // btshopping has no field and only gets a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btshopping, "method 'toShopping'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toShopping();
        }
      });
    // btcart, like btshopping, is only looked up to attach the handler that calls toCart.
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
   * Nulls every field that bind assigned. The three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._txttotalcubic = null;
    target._vtotalcubic = null;
    target._vestprice = null;
    target._title = null;
    target._name = null;
    target._origin = null;
    target._origindetail = null;
    target._saveuntil = null;
    target._pickuptime = null;
    target._vstorageloc = null;
    target._vmanpower = null;
    target._vindexing = null;
    target._vtypewerehouse = null;
    target._vpacking = null;
    target._layout_top = null;
    target._llocation = null;
    target._lman_power = null;
    target._ltype_wh = null;
    target._lindex = null;
    target._lpacking = null;
    target.lv = null;
    target._price_specialhandling = null;
    target._lspecialhandling = null;
    target._valueinsurance = null;
    target._insurance = null;
    target._submitInsurance = null;
    target._storaloc = null;
    target._priceInsurance = null;
  }
}
