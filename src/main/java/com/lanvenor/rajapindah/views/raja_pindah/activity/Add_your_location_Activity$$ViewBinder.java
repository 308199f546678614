/*
 * Connects the location screen's fields to the views in its layout and routes three taps to its
 * methods. bind must run once the layout is in place: it finds each view by id, casts it to the
 * field's type, stores it on the target and then attaches the click listeners. unbind clears the
 * same eight fields afterwards.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

public class Add_your_location_Activity$$ViewBinder<T extends Add_your_location_Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the description string, when the id is absent from
        // source, so a layout missing any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
        target._step_order = (ImageView) finder.castView(view, R.id.indicator_order, "field '_step_order'");
        view = finder.findRequiredView(source, R.id.editorigin, "field '_editorigin' and method 'getAddOrigin'");
        target._editorigin = (EditText) finder.castView(view, R.id.editorigin, "field '_editorigin'");
        // Repeat taps that arrive before the debouncing listener resets itself are ignored, so a
        // quick double tap runs getAddOrigin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getAddOrigin();
            }
        });
        view = finder.findRequiredView(source, R.id.editdetailor, "field '_oridetail'");
        target._oridetail = (EditText) finder.castView(view, R.id.editdetailor, "field '_oridetail'");
        view = finder.findRequiredView(source, R.id.editodestination, "field '_editdestination' and method 'addLocDes'");
        target._editdestination = (EditText) finder.castView(view, R.id.editodestination, "field '_editdestination'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addLocDes();
            }
        });
        view = finder.findRequiredView(source, R.id.editdetaildes, "field '_destidetail'");
        target._destidetail = (EditText) finder.castView(view, R.id.editdetaildes, "field '_destidetail'");
        view = finder.findRequiredView(source, R.id.edittimedate, "field '_date'");
        target._date = (EditText) finder.castView(view, R.id.edittimedate, "field '_date'");
        view = finder.findRequiredView(source, R.id.edittimeclock, "field '_time'");
        target._time = (EditText) finder.castView(view, R.id.edittimeclock, "field '_time'");
        view = finder.findRequiredView(source, R.id.bttime_now, "field '_timenow'");
        target._timenow = (RelativeLayout) finder.castView(view, R.id.bttime_now, "field '_timenow'");
        // The Next button gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.pindahNext, "method 'toNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNext();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind nulls each field that bind set; touching one of them after unbinding meets null.
        target._step_order = null;
        target._editorigin = null;
        target._oridetail = null;
        target._editdestination = null;
        target._destidetail = null;
        target._date = null;
        target._time = null;
        target._timenow = null;
    }
}
