/*
 * ButterKnife binder for SelectService_Simpan. bind looks up the SimpanChooseServiceList view in
 * the source and assigns it to the activity's field, and fails when that id is missing or has the
 * wrong view type. unbind sets the field back to null.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;

public class SelectService_Simpan$$ViewBinder<T extends SelectService_Simpan> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SimpanChooseServiceList, "field 'SimpanChooseServiceList'");
    target.SimpanChooseServiceList = finder.castView(view, R.id.SimpanChooseServiceList, "field 'SimpanChooseServiceList'");
  }

  @Override public void unbind(T target) {
    target.SimpanChooseServiceList = null;
  }
}
