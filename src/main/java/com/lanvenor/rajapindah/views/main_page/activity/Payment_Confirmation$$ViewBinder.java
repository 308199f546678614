/*
 * Connects a Payment_Confirmation screen to its layout. bind looks up each required view by id,
 * casts it into the matching field, and routes the submit button's clicks to toSubmit through a
 * debouncing listener. unbind clears the fields again. If a view is absent, findRequiredView fails
 * and uses the quoted field or method name in its message.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Payment_Confirmation$$ViewBinder<T extends Payment_Confirmation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair must use the same id. The quoted description is used only in the
    // error reported when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.editOrderno, "field '_orderno'");
    target._orderno = finder.castView(view, R.id.editOrderno, "field '_orderno'");
    view = finder.findRequiredView(source, R.id.editTotalTransfer, "field '_editTotalTransfer'");
    target._editTotalTransfer = finder.castView(view, R.id.editTotalTransfer, "field '_editTotalTransfer'");
    view = finder.findRequiredView(source, R.id.editRek, "field '_editRek'");
    target._editRek = finder.castView(view, R.id.editRek, "field '_editRek'");
    view = finder.findRequiredView(source, R.id.editname, "field '_editname'");
    target._editname = finder.castView(view, R.id.editname, "field '_editname'");
    view = finder.findRequiredView(source, R.id.editdate, "field '_editdate'");
    target._editdate = finder.castView(view, R.id.editdate, "field '_editdate'");
    view = finder.findRequiredView(source, R.id.upload, "field '_upload'");
    target._upload = finder.castView(view, R.id.upload, "field '_upload'");
    view = finder.findRequiredView(source, R.id.spinner, "field '_spinner'");
    target._spinner = finder.castView(view, R.id.spinner, "field '_spinner'");
    // The submit button is not kept in a field; only its click is routed.
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap sends one
    // submission.
    view = finder.findRequiredView(source, R.id.submit, "method 'toSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toSubmit();
        }
      });
  }

  /**
   * Only the seven fields are reset to null; the click listener set in bind stays on the submit
   * view.
   */
  @Override public void unbind(T target) {
    target._orderno = null;
    target._editTotalTransfer = null;
    target._editRek = null;
    target._editname = null;
    target._editdate = null;
    target._upload = null;
    target._spinner = null;
  }
}
