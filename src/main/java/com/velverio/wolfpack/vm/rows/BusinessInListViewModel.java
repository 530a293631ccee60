package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.cyclefish.Business;

public class BusinessInListViewModel extends ItemViewModel<Business> {
    private Business business;


    /**
     * Swaps the business and notifies so name, type and address rebind. The getters dereference
     * business directly, so setItem must supply a non-null item before the row binds.
     */
    @Override
    public void setItem(Business item) {
        this.business = item;
        notifyChange();
    }

    @Bindable
    public String getBusinessType() {
        return this.business.getBusinessTypesValue();
    }

    @Bindable
    public String getBusinessName() {
        return this.business.getTitle();
    }

    @Bindable
    public String getBusinessAddress() {
        return this.business.getFullAddress();
    }

}
