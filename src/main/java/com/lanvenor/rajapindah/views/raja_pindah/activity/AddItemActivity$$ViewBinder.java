/*
 * Connects AddItemActivity's fields to the views of its layout and routes taps on the add view to
 * toAdd. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. unbind sets the same seven view fields back to null.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class AddItemActivity$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_pindah.activity.AddItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each pair of lines finds a view and then casts it, and a missing id
    // fails with the field description passed in.
    View view;
    view = finder.findRequiredView(source, R.id.itemimage, "field 'imageresults'");
    target.imageresults = finder.castView(view, R.id.itemimage, "field 'imageresults'");
    view = finder.findRequiredView(source, R.id.btphoto, "field 'btnImage'");
    target.btnImage = finder.castView(view, R.id.btphoto, "field 'btnImage'");
    view = finder.findRequiredView(source, R.id.editname, "field 'name'");
    target.name = finder.castView(view, R.id.editname, "field 'name'");
    view = finder.findRequiredView(source, R.id.editlenght, "field 'length'");
    target.length = finder.castView(view, R.id.editlenght, "field 'length'");
    view = finder.findRequiredView(source, R.id.editwidth, "field 'width'");
    target.width = finder.castView(view, R.id.editwidth, "field 'width'");
    view = finder.findRequiredView(source, R.id.editheight, "field 'height'");
    target.height = finder.castView(view, R.id.editheight, "field 'height'");
    view = finder.findRequiredView(source, R.id.edititems, "field 'qty'");
    target.qty = finder.castView(view, R.id.edititems, "field 'qty'");
    view = finder.findRequiredView(source, R.id.additem, "method 'toAdd'");
    // The debouncing listener drops a second click that comes in right after the first, so a quick
    // double tap on the add button does not call toAdd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.toAdd();
      }
    });
  }

  /**
   * Clears only the view fields; the click listener set in bind stays on the add button view.
   */
  @Override
  public void unbind(T target) {
    target.imageresults = null;
    target.btnImage = null;
    target.name = null;
    target.length = null;
    target.width = null;
    target.height = null;
    target.qty = null;
  }
}
