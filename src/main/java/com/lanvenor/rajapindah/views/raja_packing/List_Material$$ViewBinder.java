/*
 * Binds the three views of List_Material's packing_material layout into its fields when bind is
 * called, and clears them in unbind. Each lookup is required, so a layout missing one of these ids
 * fails binding with the quoted field name.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class List_Material$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_packing.List_Material> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'rv'");
    target.rv = finder.castView(view, R.id.list, "field 'rv'");
    view = finder.findRequiredView(source, R.id.editSearch, "field '_search'");
    target._search = finder.castView(view, R.id.editSearch, "field '_search'");
    view = finder.findRequiredView(source, R.id.icon_search, "field '_icon_search'");
    target._icon_search = finder.castView(view, R.id.icon_search, "field '_icon_search'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the view tree; any use after unbind
    // sees null.
    target.rv = null;
    target._search = null;
    target._icon_search = null;
  }
}
