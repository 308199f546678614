/*
 * Binds the views of an Add_Location screen by their resource ids and sets its two click handlers.
 * bind runs against the inflated layout, and unbind clears the view fields afterwards. Each lookup
 * goes through findRequiredView, so a layout that lacks any of these ids fails at bind time. The
 * quoted field or method name then appears in the error, rather than the field being left null.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Add_Location$$ViewBinder<T extends Add_Location> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.editName, "field '_name'");
    target._name = finder.castView(view, R.id.editName, "field '_name'");
    // The origin field is both stored and clickable, so a tap on it calls getAddOrigin to open the
    // map picker. DebouncingOnClickListener drops a tap that follows another in quick succession.
    view = finder.findRequiredView(source, R.id.editorigin, "field '_origin' and method 'getAddOrigin'");
    target._origin = finder.castView(view, R.id.editorigin, "field '_origin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAddOrigin();
      }
    });
    view = finder.findRequiredView(source, R.id.editlocationdetail, "field '_locationdetail'");
    target._locationdetail = finder.castView(view, R.id.editlocationdetail, "field '_locationdetail'");
    view = finder.findRequiredView(source, R.id.layout_pickup, "field '_layout_pickup'");
    target._layout_pickup = finder.castView(view, R.id.layout_pickup, "field '_layout_pickup'");
    view = finder.findRequiredView(source, R.id.layout_addressorigin, "field '_layout_address'");
    target._layout_address = finder.castView(view, R.id.layout_addressorigin, "field '_layout_address'");
    view = finder.findRequiredView(source, R.id.iconOrigin, "field '_iconaddress'");
    target._iconaddress = finder.castView(view, R.id.iconOrigin, "field '_iconaddress'");
    // The next button gets no field, only a listener that calls toNext.
    view = finder.findRequiredView(source, R.id.pindahNext, "method 'toNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  /**
   * Only the view fields are cleared here; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target.rv = null;
    target._name = null;
    target._origin = null;
    target._locationdetail = null;
    target._layout_pickup = null;
    target._layout_address = null;
    target._iconaddress = null;
  }
}
