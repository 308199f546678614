/*
 * Connects the activity's views to its fields once its layout is set. bind looks up the list, room
 * name and volume views by id and stores them on the target. It also wires the submit button to
 * call tosubmit. unbind clears the three view fields.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class AddListSaveItem$$ViewBinder<T extends com.lanvenor.rajapindah.views.raja_simpan.activity.AddListSaveItem> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'rv'");
        target.rv = finder.castView(view, R.id.list, "field 'rv'");
        view = finder.findRequiredView(source, R.id.room_name, "field 'roomName'");
        target.roomName = finder.castView(view, R.id.room_name, "field 'roomName'");
        view = finder.findRequiredView(source, R.id.volume, "field '_totalcubic'");
        target._totalcubic = finder.castView(view, R.id.volume, "field '_totalcubic'");
        view = finder.findRequiredView(source, R.id.submit, "method 'tosubmit'");
        // The debouncing listener ignores a rapid repeat tap instead of calling tosubmit twice for
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.tosubmit();
          }
        });
    }

    /**
     * Only the fields are reset; the click listener stays on the submit button.
     */
    @Override public void unbind(T target) {
        target.rv = null;
        target.roomName = null;
        target._totalcubic = null;
    }
}
