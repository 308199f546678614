/*
 * Connects a PackageService screen to its layout. bind looks up sixteen views by id in the given
 * source, casts each one to the type of its matching field and stores it on the target. It also
 * attaches click handlers to the four service rows. unbind clears the same sixteen fields
 * afterwards. The target's fields are written directly, so they must stay non-private and this
 * class must stay in the same package.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

/**
 * The type parameter lets any subclass of PackageService be bound with the same field wiring.
 */
public class PackageService$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_pindah.activity.PackageService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that error. A renamed or removed view therefore shows up at bind time
    // rather than as a later null.
    view = finder.findRequiredView(source, R.id.layout_vip, "field '_lvip' and method 'tovip'");
    target._lvip = finder.castView(view, R.id.layout_vip, "field '_lvip'");
    // Each row's listener only forwards to the target's handler. The debouncing base class drops a
    // click that arrives while the previous one is still pending, so rapid taps are less likely to
    // run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tovip();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_superexecutive, "field '_lsuperexecutive' and method 'tosuperexe'");
    target._lsuperexecutive = finder.castView(view, R.id.layout_superexecutive, "field '_lsuperexecutive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.tosuperexe();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_executive, "field '_lexecutive' and method 'toexecu'");
    target._lexecutive = finder.castView(view, R.id.layout_executive, "field '_lexecutive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toexecu();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_economy, "field '_leconomi' and method 'toeconom'");
    target._leconomi = finder.castView(view, R.id.layout_economy, "field '_leconomi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toeconom();
      }
    });
    // The remaining twelve views are bound only so the handlers can restyle them, and they get no
    // listener.
    view = finder.findRequiredView(source, R.id.txtvip, "field '_txtvip'");
    target._txtvip = finder.castView(view, R.id.txtvip, "field '_txtvip'");
    view = finder.findRequiredView(source, R.id.txtallservice, "field '_allservice'");
    target._allservice = finder.castView(view, R.id.txtallservice, "field '_allservice'");
    view = finder.findRequiredView(source, R.id.arrow_vip, "field '_arrow_vip'");
    target._arrow_vip = finder.castView(view, R.id.arrow_vip, "field '_arrow_vip'");
    view = finder.findRequiredView(source, R.id.txtsuperexecutive, "field '_txtsuperexe'");
    target._txtsuperexe = finder.castView(view, R.id.txtsuperexecutive, "field '_txtsuperexe'");
    view = finder.findRequiredView(source, R.id.ic_super_exe, "field '_ic_super_exe'");
    target._ic_super_exe = finder.castView(view, R.id.ic_super_exe, "field '_ic_super_exe'");
    view = finder.findRequiredView(source, R.id.arrow_super_exe, "field '_arrow_super_exe'");
    target._arrow_super_exe = finder.castView(view, R.id.arrow_super_exe, "field '_arrow_super_exe'");
    view = finder.findRequiredView(source, R.id.txtexecutive, "field '_txtexe'");
    target._txtexe = finder.castView(view, R.id.txtexecutive, "field '_txtexe'");
    view = finder.findRequiredView(source, R.id.ic_exe, "field '_ic_exe'");
    target._ic_exe = finder.castView(view, R.id.ic_exe, "field '_ic_exe'");
    view = finder.findRequiredView(source, R.id.arrow_exe, "field '_arrow_exe'");
    target._arrow_exe = finder.castView(view, R.id.arrow_exe, "field '_arrow_exe'");
    view = finder.findRequiredView(source, R.id.txteconomi, "field '_txteconom'");
    target._txteconom = finder.castView(view, R.id.txteconomi, "field '_txteconom'");
    view = finder.findRequiredView(source, R.id.ic_eco, "field '_ic_eco'");
    target._ic_eco = finder.castView(view, R.id.ic_eco, "field '_ic_eco'");
    view = finder.findRequiredView(source, R.id.arrow_eco, "field '_arrow_eco'");
    target._arrow_eco = finder.castView(view, R.id.arrow_eco, "field '_arrow_eco'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the listeners set in bind stay on the views. A
    // handler such as tovip that runs after this would reach null fields through the restyling
    // methods.
    target._lvip = null;
    target._lsuperexecutive = null;
    target._lexecutive = null;
    target._leconomi = null;
    target._txtvip = null;
    target._allservice = null;
    target._arrow_vip = null;
    target._txtsuperexe = null;
    target._ic_super_exe = null;
    target._arrow_super_exe = null;
    target._txtexe = null;
    target._ic_exe = null;
    target._arrow_exe = null;
    target._txteconom = null;
    target._ic_eco = null;
    target._arrow_eco = null;
  }
}
