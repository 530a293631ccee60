/*
 * Connects a waypoint row in the run actions list to its adapter, so that tapping a row marks that
 * waypoint as the selected item. Only the two-argument constructor sets the context and the
 * adapter, which the click handler relies on.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.view.View;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.adapters.RunActionsListAdapter;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.WaypointInList;

public class WaypointInListViewModel extends ItemViewModel<WaypointInList> {
    private WaypointInList waypointInList;

    private Context context;
    private Run.Waypoint item;
    private RunActionsListAdapter adapter;

    /**
     * This constructor leaves context and adapter null.
     */
    public WaypointInListViewModel() {
        setStrings();
    }

    public WaypointInListViewModel(Context context, RunActionsListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    private void setStrings(){
    }

    @Override
    public void setItem(WaypointInList item) {
        this.waypointInList = item;
    }

    public View.OnClickListener onRowClick() {
        return view -> {
            // The waypoint stored by the latest setItem call is passed to the adapter, so a
            // recycled row reports the waypoint it is currently showing.
            adapter.setSelectedItem(waypointInList);
        };
    }
}
