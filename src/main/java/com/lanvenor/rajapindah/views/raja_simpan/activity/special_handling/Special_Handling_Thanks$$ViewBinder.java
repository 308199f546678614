/*
 * Binds the special-handling screen's views and handlers to its layout. bind looks up each
 * required view by id, casts it into the matching field of the target, and attaches listeners that
 * forward the high-value switch state and the done and add-image clicks to the target's methods.
 * unbind nulls the same twelve fields. bind must run before the target touches any of these
 * fields; the activity does that through ButterKnife.bind right after setContentView.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;

public class Special_Handling_Thanks$$ViewBinder<T extends Special_Handling_Thanks> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves each id against source and writes the cast view into the target's field. The quoted
   * description names the member in the error that is raised when an id is missing from the
   * inflated layout, so a renamed id fails at bind time and not later on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
    target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_1, "field '_ic_special_handling_1'");
    target._ic_special_handling_1 = finder.castView(view, R.id.ic_special_handling_1, "field '_ic_special_handling_1'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_2, "field '_ic_special_handling_2'");
    target._ic_special_handling_2 = finder.castView(view, R.id.ic_special_handling_2, "field '_ic_special_handling_2'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_3, "field '_ic_special_handling_3'");
    target._ic_special_handling_3 = finder.castView(view, R.id.ic_special_handling_3, "field '_ic_special_handling_3'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_4, "field '_ic_special_handling_4'");
    target._ic_special_handling_4 = finder.castView(view, R.id.ic_special_handling_4, "field '_ic_special_handling_4'");
    view = finder.findRequiredView(source, R.id.listview_special_handling_4, "field '_listview_special_handling_4'");
    target._listview_special_handling_4 = finder.castView(view, R.id.listview_special_handling_4, "field '_listview_special_handling_4'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_5, "field '_ic_special_handling_5'");
    target._ic_special_handling_5 = finder.castView(view, R.id.ic_special_handling_5, "field '_ic_special_handling_5'");
    view = finder.findRequiredView(source, R.id.ic_special_handling_6, "field '_ic_special_handling_6'");
    target._ic_special_handling_6 = finder.castView(view, R.id.ic_special_handling_6, "field '_ic_special_handling_6'");
    view = finder.findRequiredView(source, R.id.listview_special_handling_6, "field '_listview_special_handling_6'");
    target._listview_special_handling_6 = finder.castView(view, R.id.listview_special_handling_6, "field '_listview_special_handling_6'");
    view = finder.findRequiredView(source, R.id.listview_special_handling_item, "field '_listview_special_handling_item'");
    target._listview_special_handling_item = finder.castView(view, R.id.listview_special_handling_item, "field '_listview_special_handling_item'");
    view = finder.findRequiredView(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'");
    target.mSelectedImagesContainer = finder.castView(view, R.id.selected_photos_container, "field 'mSelectedImagesContainer'");
    view = finder.findRequiredView(source, R.id.selected_photos_empty, "field 'selected_photos_empty'");
    target.selected_photos_empty = finder.castView(view, R.id.selected_photos_empty, "field 'selected_photos_empty'");
    // Only the new checked state reaches the target; the CompoundButton argument is dropped.
    view = finder.findRequiredView(source, R.id.switch_high_value, "method 'onHighValueChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onHighValueChecked(p1);
        }
      });
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // done does not start the summary screen twice.
    view = finder.findRequiredView(source, R.id.done, "method 'toFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toFinish();
        }
      });
    // Debounced for the same reason, so a double tap cannot open the image picker twice.
    view = finder.findRequiredView(source, R.id.button_add_image, "method 'addImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addImage();
        }
      });
  }

  /**
   * Clears only the view fields so the target no longer holds the layout. Listeners attached in
   * bind stay on their views.
   */
  @Override public void unbind(T target) {
    target._step_order = null;
    target._ic_special_handling_1 = null;
    target._ic_special_handling_2 = null;
    target._ic_special_handling_3 = null;
    target._ic_special_handling_4 = null;
    target._listview_special_handling_4 = null;
    target._ic_special_handling_5 = null;
    target._ic_special_handling_6 = null;
    target._listview_special_handling_6 = null;
    target._listview_special_handling_item = null;
    target.mSelectedImagesContainer = null;
    target.selected_photos_empty = null;
  }
}
