/*
 * Binds User_Activity's tab strip and view pager fields from the layout by id, failing if either
 * view is absent, and sets both fields back to null on unbind.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.lanvenor.rajapindah.R;

public class User_Activity$$ViewBinder<T extends User_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The strip and the pager are only bound here; User_Activity links them after binding.
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewPagerTab'");
    target.viewPagerTab = finder.castView(view, R.id.viewpagertab, "field 'viewPagerTab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPagerTab = null;
    target.viewPager = null;
  }
}
