/*
 * Generated Butter Knife binder that connects six views of the payment screen to fields of
 * PaymentOption_main. bind() looks up the cash and bank tab layouts, icons and labels by resource
 * ID in the source and casts each one to its field's type. A required view that is missing fails
 * with an error naming the field. unbind() clears the same six fields so the target no longer
 * holds on to the views.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class PaymentOption_main$$ViewBinder<T extends PaymentOption_main> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast, and the quoted string names the field in any error message,
   * so a layout without one of these IDs fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_cash, "field '_layout_cash'");
    target._layout_cash = finder.castView(view, R.id.layout_cash, "field '_layout_cash'");
    view = finder.findRequiredView(source, R.id.iconcash, "field '_ic_cash'");
    target._ic_cash = finder.castView(view, R.id.iconcash, "field '_ic_cash'");
    view = finder.findRequiredView(source, R.id.cash, "field '_cash'");
    target._cash = finder.castView(view, R.id.cash, "field '_cash'");
    view = finder.findRequiredView(source, R.id.layout_bank, "field '_layout_bank'");
    target._layout_bank = finder.castView(view, R.id.layout_bank, "field '_layout_bank'");
    view = finder.findRequiredView(source, R.id.iconbank, "field '_ic_bank'");
    target._ic_bank = finder.castView(view, R.id.iconbank, "field '_ic_bank'");
    view = finder.findRequiredView(source, R.id.bank, "field '_bank'");
    target._bank = finder.castView(view, R.id.bank, "field '_bank'");
  }

  /**
   * Clears exactly the fields that bind() set.
   */
  @Override public void unbind(T target) {
    target._layout_cash = null;
    target._ic_cash = null;
    target._cash = null;
    target._layout_bank = null;
    target._ic_bank = null;
    target._bank = null;
  }
}
