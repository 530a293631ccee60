/*
 * Row model for an event: setItem stores the event, and the getters return its title, its start
 * time formatted by MyConverter.timestampToDate, and its full address.
 */
package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.cyclefish.Event;

public class EventInListViewModel extends ItemViewModel<Event> {
    private Event event;

    @Override
    public void setItem(Event item) {
        this.event = item;
    }

    @Bindable
    public String getName() {
        return event.getTitle();
    }

    @Bindable
    public String getEventDate() {
        return MyConverter.timestampToDate(event.getStartTime());
    }

    @Bindable
    public String getAddress() {
        return event.getFullAddress();
    }
}
