/*
 * Connects the Special_Handling_Thanks screen to its layout. bind looks up each required view by
 * resource id, casts it to the field's declared type and stores it on the target. It then attaches
 * listeners that send the high-value switch to onHighValueChecked and the done and add-image
 * buttons to toFinish and addImage. unbind later drops the stored view references. bind has to run
 * before any of the target's bound fields are read, because until then they are null.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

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
     * source is the object the views are searched in; for the activity it is the activity itself.
     * Each pair of lines does the lookup and then the typed cast. The quoted string names the
     * field or method in ButterKnife's error if the id is missing or the view has another type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
        target._step_order = (ImageView) finder.castView(view, R.id.indicator_order, "field '_step_order'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_1, "field '_ic_special_handling_1'");
        target._ic_special_handling_1 = (ImageView) finder.castView(view, R.id.ic_special_handling_1, "field '_ic_special_handling_1'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_2, "field '_ic_special_handling_2'");
        target._ic_special_handling_2 = (ImageView) finder.castView(view, R.id.ic_special_handling_2, "field '_ic_special_handling_2'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_3, "field '_ic_special_handling_3'");
        target._ic_special_handling_3 = (ImageView) finder.castView(view, R.id.ic_special_handling_3, "field '_ic_special_handling_3'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_4, "field '_ic_special_handling_4'");
        target._ic_special_handling_4 = (ImageView) finder.castView(view, R.id.ic_special_handling_4, "field '_ic_special_handling_4'");
        view = finder.findRequiredView(source, R.id.listview_special_handling_4, "field '_listview_special_handling_4'");
        target._listview_special_handling_4 = (ListView) finder.castView(view, R.id.listview_special_handling_4, "field '_listview_special_handling_4'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_5, "field '_ic_special_handling_5'");
        target._ic_special_handling_5 = (ImageView) finder.castView(view, R.id.ic_special_handling_5, "field '_ic_special_handling_5'");
        view = finder.findRequiredView(source, R.id.ic_special_handling_6, "field '_ic_special_handling_6'");
        target._ic_special_handling_6 = (ImageView) finder.castView(view, R.id.ic_special_handling_6, "field '_ic_special_handling_6'");
        view = finder.findRequiredView(source, R.id.listview_special_handling_6, "field '_listview_special_handling_6'");
        target._listview_special_handling_6 = (ListView) finder.castView(view, R.id.listview_special_handling_6, "field '_listview_special_handling_6'");
        view = finder.findRequiredView(source, R.id.listview_special_handling_item, "field '_listview_special_handling_item'");
        target._listview_special_handling_item = (ListView) finder.castView(view, R.id.listview_special_handling_item, "field '_listview_special_handling_item'");
        // The photo container is bound as a plain ViewGroup, so any container layout can hold the
        // thumbnails that showMedia adds.
        view = finder.findRequiredView(source, R.id.selected_photos_container, "field 'mSelectedImagesContainer'");
        target.mSelectedImagesContainer = (ViewGroup) finder.castView(view, R.id.selected_photos_container, "field 'mSelectedImagesContainer'");
        view = finder.findRequiredView(source, R.id.selected_photos_empty, "field 'selected_photos_empty'");
        target.selected_photos_empty = (CustTextView) finder.castView(view, R.id.selected_photos_empty, "field 'selected_photos_empty'");
        ((CompoundButton) finder.findRequiredView(source, R.id.switch_high_value, "method 'onHighValueChecked'")).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    // Only the new checked state p1 is passed on; the switch itself is not kept as
                    // a field.
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onHighValueChecked(p1);
                    }
                });
        view = finder.findRequiredView(source, R.id.done, "method 'toFinish'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap on done does not run toFinish twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinish();
            }
        });
        view = finder.findRequiredView(source, R.id.button_add_image, "method 'addImage'");
        // The add-image button gets the same debouncing, so a double tap does not run the
        // permission check and picker launch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.addImage();
            }
        });
    }

    /**
     * Clears only the field references; the listeners installed by bind stay on the views, and
     * those listeners keep pointing at target.
     */
    public void unbind(T target) {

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
