/*
 * Connects the home screen's view fields and click handlers to its inflated layout. bind looks up
 * each id through the finder, casts the view into the matching field of the target, and for
 * clickable views installs a listener that forwards to a method on the target. unbind clears the
 * seven stored fields. The layout must already be set when bind runs, because every lookup is
 * required and a missing id raises an error that carries the description string.
 */
package com.lanvenor.rajapindah.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeActivity$$ViewBinder<T extends com.lanvenor.rajapindah.views.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click method: the same view is cast into the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.btrajapindah, "field 'btnRajaPindah' and method 'toPindah'");
    target.btnRajaPindah = finder.castView(view, R.id.btrajapindah, "field 'btnRajaPindah'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPindah();
      }
    });
    view = finder.findRequiredView(source, R.id.btrajasimpan, "field 'btnRajaSimpan' and method 'toRajaSimpan'");
    target.btnRajaSimpan = finder.castView(view, R.id.btrajasimpan, "field 'btnRajaSimpan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRajaSimpan();
      }
    });
    view = finder.findRequiredView(source, R.id.btrajapacking, "field 'btnRajaPacking' and method 'toRajaPacking'");
    target.btnRajaPacking = finder.castView(view, R.id.btrajapacking, "field 'btnRajaPacking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRajaPacking();
      }
    });
    view = finder.findRequiredView(source, R.id.btrajatransport, "field 'btnRajaTransport' and method 'toRajaTransport'");
    target.btnRajaTransport = finder.castView(view, R.id.btrajatransport, "field 'btnRajaTransport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRajaTransport();
      }
    });
    // These three views only fill fields; no click handler is attached to them.
    view = finder.findRequiredView(source, R.id.logo_home, "field 'logoHome'");
    target.logoHome = finder.castView(view, R.id.logo_home, "field 'logoHome'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // History and settings are bound for clicks only, so no field holds them and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.history, "method 'toHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.settings, "method 'toSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners remain
    // attached to the views themselves.
    target.btnRajaPindah = null;
    target.btnRajaSimpan = null;
    target.btnRajaPacking = null;
    target.btnRajaTransport = null;
    target.logoHome = null;
    target.pager = null;
    target.indicator = null;
  }
}
