package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.cyclefish.Business;

public class BusinessInListViewModel extends ItemViewModel<Business> {
    private Business business;


    /**
     * The getters dereference business directly. setItem must therefore supply a non-null item
     * before the row binds, or binding throws.
     */
    @Override
    public void setItem(Business item) {
        this.business = item;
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
