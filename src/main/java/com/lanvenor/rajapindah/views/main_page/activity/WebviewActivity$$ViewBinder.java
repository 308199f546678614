/*
 * Binds the webview and progress bar of the payment screen from its inflated layout onto the
 * activity, and clears them again when unbinding.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class WebviewActivity$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.activity.WebviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The webview is bound before the progress bar, the reverse of the field order of the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Nulling both fields lets the views be released once the activity is unbound; no other state is
   * kept here.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.progress = null;
  }
}
