/*
 * Holds the motorcycle shown in a vehicle row, together with the row's binding and context, and
 * tells bound views to refresh when the motorcycle changes.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.databinding.RowVehicleItemBinding;
import com.velverio.wolfpack.user.Motorcycle;

public class VehicleInListViewModel extends ItemViewModel<Motorcycle> {

    private Motorcycle motorcycle;

    private Context context;
    /**
     * The row binding is given once at construction and never replaced, so this view model stays
     * tied to one inflated row.
     */
    private final RowVehicleItemBinding binding;

    public VehicleInListViewModel(Context context, RowVehicleItemBinding binding) {

        this.binding = binding;
        this.context = context;
    }

    @Override
    public void setItem(Motorcycle moto) {
        this.motorcycle = moto;
        // notifyChange refreshes every binding observer, because a new motorcycle replaces all
        // shown values.
        notifyChange();
    }
}
