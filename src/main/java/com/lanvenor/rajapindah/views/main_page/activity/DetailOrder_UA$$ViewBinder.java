/*
 * Connects the order-detail activity's view fields to the views in its inflated layout, wires two
 * button clicks to its methods, and later clears those fields. bind looks up each view by resource
 * id through the Finder, casts it to the field's declared type and stores it on the target. The
 * text passed with each lookup names the field, and the method where there is one, for the
 * Finder's error message. unbind nulls the same seventeen fields that bind assigns, so the
 * activity no longer holds the views once unbinding runs.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;

import com.lanvenor.rajapindah.R;

public class DetailOrder_UA$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.activity.DetailOrder_UA> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * One local, view, is reused for every lookup. Each click listener is therefore attached right
   * after its own lookup and before the next lookup overwrites the variable. findRequiredView
   * fails with an exception rather than returning null when an id is missing from the layout, so a
   * single absent view stops binding partway.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_commented, "field '_layout_commented'");
    target._layout_commented = finder.castView(view, R.id.layout_commented, "field '_layout_commented'");
    view = finder.findRequiredView(source, R.id.layout_txtcomment, "field '_layout_comment_place'");
    target._layout_comment_place = finder.castView(view, R.id.layout_txtcomment, "field '_layout_comment_place'");
    view = finder.findRequiredView(source, R.id.layout_ratingbar, "field '_layout_ratingbar'");
    target._layout_ratingbar = finder.castView(view, R.id.layout_ratingbar, "field '_layout_ratingbar'");
    view = finder.findRequiredView(source, R.id.vcomment, "field '_vcomment'");
    target._vcomment = finder.castView(view, R.id.vcomment, "field '_vcomment'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field '_ratingbar'");
    target._ratingbar = finder.castView(view, R.id.ratingbar, "field '_ratingbar'");
    // This button feeds both a field and a click handler, so the lookup text names both the field
    // and toComment.
    view = finder.findRequiredView(source, R.id.submit, "field '_submitComment' and method 'toComment'");
    target._submitComment = finder.castView(view, R.id.submit, "field '_submitComment'");
    // ButterKnife's debouncing listener drops rapid repeat taps. It calls toComment on the target
    // captured at bind time, so the comment is not sent twice by a double tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.toComment();
      }
    });
    view = finder.findRequiredView(source, R.id.ratingbar_commmented, "field '_ratingbar_commented'");
    target._ratingbar_commented = finder.castView(view, R.id.ratingbar_commmented, "field '_ratingbar_commented'");
    view = finder.findRequiredView(source, R.id.txtratingcommented, "field '_txtcommented'");
    target._txtcommented = finder.castView(view, R.id.txtratingcommented, "field '_txtcommented'");
    view = finder.findRequiredView(source, R.id.vorderno, "field '_vorderno'");
    target._vorderno = finder.castView(view, R.id.vorderno, "field '_vorderno'");
    view = finder.findRequiredView(source, R.id.vsubtotal, "field '_vsubtotal'");
    target._vsubtotal = finder.castView(view, R.id.vsubtotal, "field '_vsubtotal'");
    view = finder.findRequiredView(source, R.id.vdiscount, "field '_vdiscount'");
    target._vdiscount = finder.castView(view, R.id.vdiscount, "field '_vdiscount'");
    view = finder.findRequiredView(source, R.id.vppn, "field '_vppn'");
    target._vppn = finder.castView(view, R.id.vppn, "field '_vppn'");
    view = finder.findRequiredView(source, R.id.vtotal, "field '_vtotal'");
    target._vtotal = finder.castView(view, R.id.vtotal, "field '_vtotal'");
    view = finder.findRequiredView(source, R.id.txtstatusconfirmation, "field '_vstatusconfirmation'");
    target._vstatusconfirmation = finder.castView(view, R.id.txtstatusconfirmation, "field '_vstatusconfirmation'");
    view = finder.findRequiredView(source, R.id.btnconfirmation, "field '_btnconfirmation' and method 'toConfirm'");
    target._btnconfirmation = finder.castView(view, R.id.btnconfirmation, "field '_btnconfirmation'");
    // Same pattern as the submit button: repeat taps are dropped and each accepted tap forwards to
    // toConfirm.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.toConfirm();
      }
    });
    // The field is declared as a plain View, so the found view is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.lcomment, "field '_lcomment'");
    target._lcomment = view;
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target._layout_commented = null;
    target._layout_comment_place = null;
    target._layout_ratingbar = null;
    target._vcomment = null;
    target._ratingbar = null;
    target._submitComment = null;
    target._ratingbar_commented = null;
    target._txtcommented = null;
    target._vorderno = null;
    target._vsubtotal = null;
    target._vdiscount = null;
    target._vppn = null;
    target._vtotal = null;
    target._vstatusconfirmation = null;
    target._btnconfirmation = null;
    target._lcomment = null;
  }
}
