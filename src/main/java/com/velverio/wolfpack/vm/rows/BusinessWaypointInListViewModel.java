/*
 * Row model showing a business as a waypoint: setItem stores the business and notifies, and the
 * bindable getters read its title, full address and type value from it, so an item must be set
 * before binding.
 */
package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.cyclefish.Business;

public class BusinessWaypointInListViewModel extends ItemViewModel<Business> {
    Business business;

    @Override
    public void setItem(Business item) {
        this.business = item;
        notifyChange();
    }

    @Bindable
    public String getName() {
        return business.getTitle();
    }

    @Bindable
    public String getAddress() {
        return business.getFullAddress();
    }

    @Bindable
    public String getType() { return business.getBusinessTypesValue(); }
}
