/*
 * Binds the in-progress fragment's RecyclerView from its layout and clears it on unbind.
 */
package com.lanvenor.rajapindah.views.main_page.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

/**
 * Only the list view is bound; the inflated layout is shared with the history fragment, whose
 * layout holds the same list id.
 */
public class Fragment_in_progress$$ViewBinder<T extends com.lanvenor.rajapindah.views.main_page.fragment.Fragment_in_progress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
