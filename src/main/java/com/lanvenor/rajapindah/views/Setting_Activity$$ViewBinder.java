/*
 * ButterKnife binder for Setting_Activity. bind finds the name text and the logout button in
 * source, failing if either id is absent, stores them in the target's fields and wires the button
 * to toLogout. unbind clears both fields.
 */
package com.lanvenor.rajapindah.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Setting_Activity$$ViewBinder<T extends com.lanvenor.rajapindah.views.Setting_Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.logout, "field '_logout' and method 'toLogout'");
    target._logout = finder.castView(view, R.id.logout, "field '_logout'");
    // The debouncing listener ignores a further click until the main looper re-enables it, so a
    // quick double tap calls toLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target._name = null;
    target._logout = null;
  }
}
