/*
 * Connects LoginActivity's view fields and click handlers to the views in its layout. bind looks
 * up each view by id, casts it into the matching target field and attaches debounced listeners
 * that call the activity's methods. unbind later clears the fields. All lookups go through
 * ButterKnife's Finder, so the same code serves any source the finder can search.
 */
package com.lanvenor.rajapindah.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

/**
 * Generic in T, so it binds LoginActivity and any subclass of it.
 */
public class LoginActivity$$ViewBinder<T extends com.lanvenor.rajapindah.views.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; each listener is attached to the view found just before it.
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so binding stops
    // at the first absent view.
    view = finder.findRequiredView(source, R.id.email, "field '_email'");
    target._email = finder.castView(view, R.id.email, "field '_email'");
    view = finder.findRequiredView(source, R.id.password, "field '_password'");
    target._password = finder.castView(view, R.id.password, "field '_password'");
    view = finder.findRequiredView(source, R.id.login, "field '_login' and method 'toLogin'");
    target._login = finder.castView(view, R.id.login, "field '_login'");
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap calls toLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_register, "field '_toggleRegister' and method 'toggleRegister'");
    target._toggleRegister = finder.castView(view, R.id.toggle_register, "field '_toggleRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_register, "field '_layoutRegister'");
    target._layoutRegister = finder.castView(view, R.id.layout_register, "field '_layoutRegister'");
    view = finder.findRequiredView(source, R.id.fullname, "field '_fullname'");
    target._fullname = finder.castView(view, R.id.fullname, "field '_fullname'");
    view = finder.findRequiredView(source, R.id.phone, "field '_phone'");
    target._phone = finder.castView(view, R.id.phone, "field '_phone'");
    view = finder.findRequiredView(source, R.id.address, "field '_address'");
    target._address = finder.castView(view, R.id.address, "field '_address'");
    view = finder.findRequiredView(source, R.id.password_confirmation, "field '_passwordConfirmation'");
    target._passwordConfirmation = finder.castView(view, R.id.password_confirmation, "field '_passwordConfirmation'");
    // The register and forgot_password views get only a listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register, "method 'toRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'toForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toForgotPassword();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay attached to the views.
    target._email = null;
    target._password = null;
    target._login = null;
    target._toggleRegister = null;
    target._layoutRegister = null;
    target._fullname = null;
    target._phone = null;
    target._address = null;
    target._passwordConfirmation = null;
  }
}
