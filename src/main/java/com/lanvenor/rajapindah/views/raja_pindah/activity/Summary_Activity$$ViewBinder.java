/*
 * Binds the view fields and click handlers of Summary_Activity. bind looks up each id in the given
 * source, checks that the view exists, casts it to the field's declared type and stores it on the
 * target. It then attaches click listeners to three views that call plus, minus and topindahNext
 * on the activity. unbind sets the same seventeen fields back to null. The listeners are not
 * removed by unbind.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

/**
 * The type parameter lets this binder fill the fields of Summary_Activity or of any subclass,
 * since every access goes through T.
 */
public class Summary_Activity$$ViewBinder<T extends Summary_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the source. The description
    // string names the field so that the error points at it.
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    // castView converts the view to the type of the field being assigned. The same id and
    // description are passed again so that a type mismatch is reported against this field.
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.name, "field '_name'");
    target._name = finder.castView(view, R.id.name, "field '_name'");
    view = finder.findRequiredView(source, R.id.origin, "field '_origin'");
    target._origin = finder.castView(view, R.id.origin, "field '_origin'");
    view = finder.findRequiredView(source, R.id.origindetail, "field '_origindetail'");
    target._origindetail = finder.castView(view, R.id.origindetail, "field '_origindetail'");
    view = finder.findRequiredView(source, R.id.destination, "field '_destination'");
    target._destination = finder.castView(view, R.id.destination, "field '_destination'");
    view = finder.findRequiredView(source, R.id.destinationdetail, "field '_destinationdetail'");
    target._destinationdetail = finder.castView(view, R.id.destinationdetail, "field '_destinationdetail'");
    view = finder.findRequiredView(source, R.id.timemove, "field '_timemove'");
    target._timemove = finder.castView(view, R.id.timemove, "field '_timemove'");
    view = finder.findRequiredView(source, R.id.countTotal, "field '_valueTotal'");
    target._valueTotal = finder.castView(view, R.id.countTotal, "field '_valueTotal'");
    view = finder.findRequiredView(source, R.id.typepackage, "field '_typePackage'");
    target._typePackage = finder.castView(view, R.id.typepackage, "field '_typePackage'");
    view = finder.findRequiredView(source, R.id.layout_pindahTotal_top, "field '_layoutTotal'");
    target._layoutTotal = finder.castView(view, R.id.layout_pindahTotal_top, "field '_layoutTotal'");
    view = finder.findRequiredView(source, R.id.icon_express, "field '_icon_express'");
    target._icon_express = finder.castView(view, R.id.icon_express, "field '_icon_express'");
    view = finder.findRequiredView(source, R.id.valuetypeservice, "field '_valservicetype'");
    target._valservicetype = finder.castView(view, R.id.valuetypeservice, "field '_valservicetype'");
    view = finder.findRequiredView(source, R.id.layout_summary_service, "field '_lservice'");
    target._lservice = finder.castView(view, R.id.layout_summary_service, "field '_lservice'");
    view = finder.findRequiredView(source, R.id.icon_service, "field '_icon_service'");
    target._icon_service = finder.castView(view, R.id.icon_service, "field '_icon_service'");
    // _viewMan is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.itemservice, "field '_viewMan'");
    target._viewMan = view;
    view = finder.findRequiredView(source, R.id.pindahCount, "field '_countManPower'");
    target._countManPower = finder.castView(view, R.id.pindahCount, "field '_countManPower'");
    view = finder.findRequiredView(source, R.id.list, "field 'lv'");
    target.lv = finder.castView(view, R.id.list, "field 'lv'");
    // Views bound only for clicks get no field. Only their listener keeps a link to the target.
    view = finder.findRequiredView(source, R.id.plus, "method 'plus'");
    // DebouncingOnClickListener lets a click through to doClick only if no other debounced click
    // is still pending. This keeps rapid repeat taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plus();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minus();
      }
    });
    view = finder.findRequiredView(source, R.id.pindahNext, "method 'topindahNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.topindahNext();
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners attached in bind stay on their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._name = null;
    target._origin = null;
    target._origindetail = null;
    target._destination = null;
    target._destinationdetail = null;
    target._timemove = null;
    target._valueTotal = null;
    target._typePackage = null;
    target._layoutTotal = null;
    target._icon_express = null;
    target._valservicetype = null;
    target._lservice = null;
    target._icon_service = null;
    target._viewMan = null;
    target._countManPower = null;
    target.lv = null;
  }
}
