/*
 * Connects the storage detail screen to its layout. bind looks up each required view by id, casts
 * it to the type of the matching field and stores it on the target. It then hooks five buttons to
 * the screen's quantity, manpower and next methods. unbind clears the same view fields, so the
 * screen no longer holds them. bind must run before the screen touches any bound field, and the
 * screen calls it through ButterKnife.bind right after setting its layout.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvenor.rajapindah.R;

/**
 * The type bound lets one binder serve the screen and any subclass, since bind and unbind only
 * touch fields and methods declared on the screen.
 */
public class ServiceDetil_Simpan$$ViewBinder<T extends ServiceDetil_Simpan> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses the same finder and source, so all the ids must exist in the one layout. A
     * missing id makes findRequiredView fail with the quoted description, which names the field or
     * method that needed the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast come as a pair for each field. The cast also takes the id and
        // description, so a view of the wrong type is reported against the right field.
        view = finder.findRequiredView(source, R.id.dateUntil, "field 'dateUntil'");
        target.dateUntil = finder.castView(view, R.id.dateUntil, "field 'dateUntil'");
        view = finder.findRequiredView(source, R.id.TypeWirehouse, "field 'TypeWirehouse'");
        target.TypeWirehouse = finder.castView(view, R.id.TypeWirehouse, "field 'TypeWirehouse'");
        view = finder.findRequiredView(source, R.id.storageLocation, "field 'storageLocation'");
        target.storageLocation = finder.castView(view, R.id.storageLocation, "field 'storageLocation'");
        view = finder.findRequiredView(source, R.id.spinner_saveuntil_warehouse, "field 'spinner_saveuntil_warehouse'");
        target.spinner_saveuntil_warehouse = finder.castView(view, R.id.spinner_saveuntil_warehouse, "field 'spinner_saveuntil_warehouse'");
        // The description names the Java field rather than the id, as with the truck list bound
        // from listSelectTruck, because the message is about which field could not be filled.
        view = finder.findRequiredView(source, R.id.listSelectTruck, "field 'List_Select_Truck'");
        target.List_Select_Truck = finder.castView(view, R.id.listSelectTruck, "field 'List_Select_Truck'");
        view = finder.findRequiredView(source, R.id.indicator_order, "field '_step_order'");
        target._step_order = finder.castView(view, R.id.indicator_order, "field '_step_order'");
        // The quantity and manpower counters are bound as text views. The click methods below
        // parse and rewrite their text, so both must be bound before any counter button is
        // pressed.
        view = finder.findRequiredView(source, R.id.count, "field 'countQuantity'");
        target.countQuantity = finder.castView(view, R.id.count, "field 'countQuantity'");
        view = finder.findRequiredView(source, R.id.manpowerCount, "field 'countManPower'");
        target.countManPower = finder.castView(view, R.id.manpowerCount, "field 'countManPower'");
        view = finder.findRequiredView(source, R.id.textview_quantity_total, "field 'textview_quantity_total'");
        target.textview_quantity_total = finder.castView(view, R.id.textview_quantity_total, "field 'textview_quantity_total'");
        view = finder.findRequiredView(source, R.id.storageLocationAddress, "field '_storageLocationAddress'");
        target._storageLocationAddress = finder.castView(view, R.id.storageLocationAddress, "field '_storageLocationAddress'");
        view = finder.findRequiredView(source, R.id.ic_servicedetil, "field 'ic_servicedetil'");
        target.ic_servicedetil = finder.castView(view, R.id.ic_servicedetil, "field 'ic_servicedetil'");
        view = finder.findRequiredView(source, R.id.lbheader, "field 'lbheader'");
        target.lbheader = finder.castView(view, R.id.lbheader, "field 'lbheader'");
        view = finder.findRequiredView(source, R.id.textview_quantity_prefix, "field 'lbQuantity'");
        target.lbQuantity = finder.castView(view, R.id.textview_quantity_prefix, "field 'lbQuantity'");
        view = finder.findRequiredView(source, R.id.lbStorageLocation, "field 'lbStorageLocation'");
        target.lbStorageLocation = finder.castView(view, R.id.lbStorageLocation, "field 'lbStorageLocation'");
        view = finder.findRequiredView(source, R.id.lbSelectTruck, "field 'lbSelectTruck'");
        target.lbSelectTruck = finder.castView(view, R.id.lbSelectTruck, "field 'lbSelectTruck'");
        view = finder.findRequiredView(source, R.id.panel_indexing, "field 'panel_indexing'");
        target.panel_indexing = finder.castView(view, R.id.panel_indexing, "field 'panel_indexing'");
        view = finder.findRequiredView(source, R.id.switch_indexing, "field 'switch_indexing'");
        target.switch_indexing = finder.castView(view, R.id.switch_indexing, "field 'switch_indexing'");
        view = finder.findRequiredView(source, R.id.panelTypeStorage, "field 'panelTypeStorage'");
        target.panelTypeStorage = finder.castView(view, R.id.panelTypeStorage, "field 'panelTypeStorage'");
        view = finder.findRequiredView(source, R.id.panel_manpower, "field 'panel_manpower'");
        target.panel_manpower = finder.castView(view, R.id.panel_manpower, "field 'panel_manpower'");
        view = finder.findRequiredView(source, R.id.layout_packing, "field 'layout_packing'");
        target.layout_packing = finder.castView(view, R.id.layout_packing, "field 'layout_packing'");
        view = finder.findRequiredView(source, R.id.switch_packing, "field 'switch_packing'");
        target.switch_packing = finder.castView(view, R.id.switch_packing, "field 'switch_packing'");
        view = finder.findRequiredView(source, R.id.layout_quantity_self_storage, "field 'layout_quantity_self_storage'");
        target.layout_quantity_self_storage = finder.castView(view, R.id.layout_quantity_self_storage, "field 'layout_quantity_self_storage'");
        // A click binding needs only the view, not a field, so the looked-up view is used once
        // here and then replaced by the next lookup.
        view = finder.findRequiredView(source, R.id.minus, "method 'minusQuantity'");
        // The debouncing listener drops a click that arrives while another debounced click is
        // still being handled. A fast double tap on a counter button therefore moves the counter
        // one step rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.minusQuantity();
            }
        });
        view = finder.findRequiredView(source, R.id.plus, "method 'plusQuantity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.plusQuantity();
            }
        });
        view = finder.findRequiredView(source, R.id.minusmanpower, "method 'minusManPower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.minusManPower();
            }
        });
        view = finder.findRequiredView(source, R.id.plusmanpower, "method 'plusManPower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.plusManPower();
            }
        });
        // The next button runs the screen's validation and pricing, and debouncing keeps a double
        // tap from starting the following screen twice.
        view = finder.findRequiredView(source, R.id.pindahNext, "method 'toNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.toNext();
            }
        });
    }

    /**
     * Only the view fields set in bind are cleared, the same twenty-two of them; the click
     * listeners set in bind are not touched here.
     */
    @Override public void unbind(T target) {
        target.dateUntil = null;
        target.TypeWirehouse = null;
        target.storageLocation = null;
        target.spinner_saveuntil_warehouse = null;
        target.List_Select_Truck = null;
        target._step_order = null;
        target.countQuantity = null;
        target.countManPower = null;
        target.textview_quantity_total = null;
        target._storageLocationAddress = null;
        target.ic_servicedetil = null;
        target.lbheader = null;
        target.lbQuantity = null;
        target.lbStorageLocation = null;
        target.lbSelectTruck = null;
        target.panel_indexing = null;
        target.switch_indexing = null;
        target.panelTypeStorage = null;
        target.panel_manpower = null;
        target.layout_packing = null;
        target.switch_packing = null;
        target.layout_quantity_self_storage = null;
    }
}
