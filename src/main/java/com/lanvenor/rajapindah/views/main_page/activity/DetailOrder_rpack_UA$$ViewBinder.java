/*
 * Wires the views of the packing order screen into fields of DetailOrder_rpack_UA and releases
 * them again. bind looks up each view by resource id in source through the finder, casts it to the
 * field's type and stores it on the target. unbind sets those same nine fields back to null. bind
 * has to run after the screen's layout is in place, because every lookup is required.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class DetailOrder_rpack_UA$$ViewBinder<T extends DetailOrder_rpack_UA> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and castView throws when the
    // view is not of the field's type; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.icon_service, "field '_logo'");
    target._logo = finder.castView(view, R.id.icon_service, "field '_logo'");
    view = finder.findRequiredView(source, R.id.txtmoving, "field '_subtitle'");
    target._subtitle = finder.castView(view, R.id.txtmoving, "field '_subtitle'");
    view = finder.findRequiredView(source, R.id.txtraja, "field '_raja'");
    target._raja = finder.castView(view, R.id.txtraja, "field '_raja'");
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.address, "field '_address'");
    target._address = finder.castView(view, R.id.address, "field '_address'");
    view = finder.findRequiredView(source, R.id.txtaddress, "field '_txtaddress'");
    target._txtaddress = finder.castView(view, R.id.txtaddress, "field '_txtaddress'");
    view = finder.findRequiredView(source, R.id.locationdetail, "field '_locationdetail'");
    target._locationdetail = finder.castView(view, R.id.locationdetail, "field '_locationdetail'");
    view = finder.findRequiredView(source, R.id.llocationdetail, "field '_llocationdetail'");
    target._llocationdetail = finder.castView(view, R.id.llocationdetail, "field '_llocationdetail'");
  }

  /**
   * After this the target holds no reference to the views, so reading a field before the next bind
   * yields null.
   */
  @Override public void unbind(T target) {
    target._logo = null;
    target._subtitle = null;
    target._raja = null;
    target.lv = null;
    target._name = null;
    target._address = null;
    target._txtaddress = null;
    target._locationdetail = null;
    target._llocationdetail = null;
  }
}
