/*
 * Binder that ButterKnife.bind(this) locates by the activity's class name plus "$$ViewBinder"; it
 * fills the activity's annotated view fields from its inflated layout and wires the call row to
 * toCall(). bind runs once, after setContentView, so every id must already exist in the view tree.
 * Each lookup is followed by a cast to the field's declared type, and the quoted field name is
 * used in the error raised when either step fails. unbind clears the same fields so the activity
 * stops holding views, but leaves the click listener in place.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.NonScrollListView;
import com.lanvenor.rajapindah.helper.RoundedImageView;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;

public class DetailOrder_rsim_UA$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_rsim_UA> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves every id in declaration order, so the first missing or mistyped view aborts binding
   * and leaves the later fields unset. source is the activity itself here, and finder decides how
   * ids are looked up inside it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so the activity can use these fields
    // without null checks once binding succeeds.
    view = finder.findRequiredView(source, R.id.icon_service, "field '_logo'");
    target._logo = finder.castView(view, R.id.icon_service, "field '_logo'");
    view = finder.findRequiredView(source, R.id.txtmoving, "field '_subtitle'");
    target._subtitle = finder.castView(view, R.id.txtmoving, "field '_subtitle'");
    view = finder.findRequiredView(source, R.id.txtraja, "field '_raja'");
    target._raja = finder.castView(view, R.id.txtraja, "field '_raja'");
    view = finder.findRequiredView(source, R.id.txttotalcubic, "field '_txttotalcubic'");
    target._txttotalcubic = finder.castView(view, R.id.txttotalcubic, "field '_txttotalcubic'");
    view = finder.findRequiredView(source, R.id.vtotalcubic, "field '_vtotalcubic'");
    target._vtotalcubic = finder.castView(view, R.id.vtotalcubic, "field '_vtotalcubic'");
    view = finder.findRequiredView(source, R.id.vestprice, "field '_vestprice'");
    target._vestprice = finder.castView(view, R.id.vestprice, "field '_vestprice'");
    // The _title field is bound to the vsimpanservice id, so the activity's title text lands in
    // that view and not in a view named after the field.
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
    // lv is the custom NonScrollListView, and the cast succeeds only if the layout declares that
    // exact class at this id.
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.txtstorageloc, "field '_storaloc'");
    target._storaloc = finder.castView(view, R.id.txtstorageloc, "field '_storaloc'");
    view = finder.findRequiredView(source, R.id.layout_price_special_handling, "field '_layout_specialhandling'");
    // The field's declared type is plain View, so the found view is stored without calling
    // castView.
    target._layout_specialhandling = view;
    view = finder.findRequiredView(source, R.id.pricespecialhandling, "field '_priceSpecialHandling'");
    target._priceSpecialHandling = finder.castView(view, R.id.pricespecialhandling, "field '_priceSpecialHandling'");
    view = finder.findRequiredView(source, R.id.priceinsurance, "field '_priceinsurance'");
    target._priceinsurance = finder.castView(view, R.id.priceinsurance, "field '_priceinsurance'");
    view = finder.findRequiredView(source, R.id.imageview_employee_photo, "field '_employeePhoto'");
    target._employeePhoto = finder.castView(view, R.id.imageview_employee_photo, "field '_employeePhoto'");
    view = finder.findRequiredView(source, R.id.employeename, "field '_employeeName'");
    target._employeeName = finder.castView(view, R.id.employeename, "field '_employeeName'");
    // The call row is looked up only to attach a listener; it has no matching field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_call, "method 'toCall'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, which keeps a
    // double tap from starting two calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is captured final, so the listener keeps a reference to the activity for as
          // long as the view lives, even after unbind.
          target.toCall();
        }
      });
  }

  /**
   * Nulls each of the thirty fields bind assigned, in the same order, so later access to a view
   * after unbind fails fast with a null reference.
   */
  @Override public void unbind(T target) {
    target._logo = null;
    target._subtitle = null;
    target._raja = null;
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
    target._storaloc = null;
    target._layout_specialhandling = null;
    target._priceSpecialHandling = null;
    target._priceinsurance = null;
    target._employeePhoto = null;
    target._employeeName = null;
  }
}
