/*
 * Binds the history fragment's RecyclerView from its layout and clears it on unbind.
 */
package com.lanvenor.rajapindah.views.main_page.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class Fragment_history$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.fragment.Fragment_history> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
