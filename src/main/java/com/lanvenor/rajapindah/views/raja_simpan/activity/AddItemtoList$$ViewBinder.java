/*
 * Binds the add-item form of AddItemtoList, filling seven fields: the photo preview, the photo
 * button, and the name, length, width, height and quantity inputs. The add button is not kept in a
 * field; it only gets a click listener that calls target.toAdd. Every lookup is required, so a
 * layout missing any id fails during bind with the quoted field or method name. unbind clears the
 * seven fields but leaves the add button's listener in place.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class AddItemtoList$$ViewBinder<T extends AddItemtoList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemimage, "field 'imageresults'");
    target.imageresults = (ImageView) finder.castView(view, R.id.itemimage, "field 'imageresults'");
    view = finder.findRequiredView(source, R.id.btphoto, "field 'btnImage'");
    target.btnImage = (ImageButton) finder.castView(view, R.id.btphoto, "field 'btnImage'");
    view = finder.findRequiredView(source, R.id.editname, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.editname, "field 'name'");
    view = finder.findRequiredView(source, R.id.editlenght, "field 'length'");
    target.length = (EditText) finder.castView(view, R.id.editlenght, "field 'length'");
    view = finder.findRequiredView(source, R.id.editwidth, "field 'width'");
    target.width = (EditText) finder.castView(view, R.id.editwidth, "field 'width'");
    view = finder.findRequiredView(source, R.id.editheight, "field 'height'");
    target.height = (EditText) finder.castView(view, R.id.editheight, "field 'height'");
    view = finder.findRequiredView(source, R.id.edititems, "field 'qty'");
    target.qty = (EditText) finder.castView(view, R.id.edititems, "field 'qty'");
    view = finder.findRequiredView(source, R.id.additem, "method 'toAdd'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, which keeps a double
    // tap from running toAdd twice for the same form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAdd();
      }
    });
  }

  /**
   * Only the stored fields are reset here; the add button's listener is not removed.
   */
  @Override public void unbind(T target) {
    target.imageresults = null;
    target.btnImage = null;
    target.name = null;
    target.length = null;
    target.width = null;
    target.height = null;
    target.qty = null;
  }
}
