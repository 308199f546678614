/*
 * Connects a Detail_Material instance to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's type and assigns it. It then hooks the buy, plus and minus
 * views to the target's toBuy, plus and minus methods through debounced click listeners. unbind
 * undoes only the field assignments, so bind must run before the activity touches any of these
 * fields.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;
import com.viewpagerindicator.CirclePageIndicator;

public class Detail_Material$$ViewBinder<T extends Detail_Material> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout has no view
    // with that id, so every id here must exist in the layout the target inflated.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.nameItem, "field '_name'");
    target._name = (TextView) finder.castView(view, R.id.nameItem, "field '_name'");
    view = finder.findRequiredView(source, R.id.vdiscount, "field '_vdiscountperct'");
    target._vdiscountperct = (TextView) finder.castView(view, R.id.vdiscount, "field '_vdiscountperct'");
    // The ids and field names are crossed: R.id.priceOrigin goes into _priceDiscount, and
    // R.id.priceDiscount (next pair) goes into _price. Detail_Material writes the discounted price
    // to _priceDiscount.
    view = finder.findRequiredView(source, R.id.priceOrigin, "field '_priceDiscount'");
    target._priceDiscount = (TextView) finder.castView(view, R.id.priceOrigin, "field '_priceDiscount'");
    view = finder.findRequiredView(source, R.id.priceDiscount, "field '_price'");
    target._price = (TextView) finder.castView(view, R.id.priceDiscount, "field '_price'");
    view = finder.findRequiredView(source, R.id.count, "field '_count'");
    target._count = (TextView) finder.castView(view, R.id.count, "field '_count'");
    view = finder.findRequiredView(source, R.id.vstock, "field '_vstock'");
    target._vstock = (TextView) finder.castView(view, R.id.vstock, "field '_vstock'");
    view = finder.findRequiredView(source, R.id.description, "field '_description'");
    target._description = (TextView) finder.castView(view, R.id.description, "field '_description'");
    view = finder.findRequiredView(source, R.id.text_strock, "field '_strock'");
    target._strock = (ImageView) finder.castView(view, R.id.text_strock, "field '_strock'");
    view = finder.findRequiredView(source, R.id.layout_discount, "field '_layout_red'");
    target._layout_red = (RelativeLayout) finder.castView(view, R.id.layout_discount, "field '_layout_red'");
    view = finder.findRequiredView(source, R.id.layout_price, "field '_layout_price'");
    target._layout_price = (RelativeLayout) finder.castView(view, R.id.layout_price, "field '_layout_price'");
    // For method bindings only the view lookup is needed; the view is not cast or stored on the
    // target.
    view = finder.findRequiredView(source, R.id.buy, "method 'toBuy'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // fast double tap on buy does not add the item twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.plus, "method 'plus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plus();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "method 'minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
  }

  /**
   * Only the twelve bound fields are cleared; the three click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mPager = null;
    target.indicator = null;
    target._name = null;
    target._vdiscountperct = null;
    target._priceDiscount = null;
    target._price = null;
    target._count = null;
    target._vstock = null;
    target._description = null;
    target._strock = null;
    target._layout_red = null;
    target._layout_price = null;
  }
}
