/*
 * Lists a run's waypoints in rows of row_run_action, marking the start and destination with their
 * own pins and other waypoints with a letter. Each row gets a WaypointInListViewModel holding the
 * context and this adapter, and setSelectedItem forwards a chosen waypoint to the
 * RunActionsActivity's view model. Rows draw their name and icons from the list given to the
 * constructor at the row's position, while setItems fills the base adapter's items.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunActionsActivity;
import com.velverio.wolfpack.databinding.RowRunActionBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.run.WaypointInList;
import com.velverio.wolfpack.vm.RunActionsViewModel;
import com.velverio.wolfpack.vm.rows.WaypointInListViewModel;

import java.util.ArrayList;
import java.util.List;

public class RunActionsListAdapter extends RecyclerViewAdapter<WaypointInList, WaypointInListViewModel> {

    static class RunActionsViewHolder extends RecyclerViewAdapter.ItemViewHolder<WaypointInList, WaypointInListViewModel> {

        private RowRunActionBinding binding;

        RunActionsViewHolder(View itemView, ViewDataBinding binding, WaypointInListViewModel viewModel)
        {
            super(itemView, binding, viewModel);
            this.binding = (RowRunActionBinding) binding;
        }

        public RowRunActionBinding getBinding() {
            return binding;
        }
    }

    private ArrayList<WaypointInList> list;
    /**
     * Must be a RunActionsActivity, since setSelectedItem casts it to reach that activity's view
     * model.
     */
    private Context c;

    public RunActionsListAdapter(ArrayList<WaypointInList> list, Context context) {
        c = context;
        this.list = list;
    }

    @Override
    public RunActionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_run_action, parent, false);
        WaypointInListViewModel viewModel = new WaypointInListViewModel(c, this);
        RowRunActionBinding binding = RowRunActionBinding.bind(itemView);
        binding.setData(viewModel);
        return new RunActionsViewHolder(itemView, binding, viewModel);
    }


    /**
     * Start and destination flags are checked in that order, so an item flagged as both is handled
     * as the starting point; any other item passes its waypoint to onGotoWaypointPointClick.
     */
    public void setSelectedItem(WaypointInList item) {


        if (item.getIsStartingPoint())
        {
            ((RunActionsViewModel)((RunActionsActivity)c).getViewModel()).onGotoStartingPointClick();
        }
        else if (item.getIsDestinationPoint())
        {
            ((RunActionsViewModel)((RunActionsActivity)c).getViewModel()).onGotoDestinationClick();
        }
        else
        {
            ((RunActionsViewModel)((RunActionsActivity)c).getViewModel()).onGotoWaypointPointClick(item.getWaypoint());
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<WaypointInList, WaypointInListViewModel> holder, int position)
    {
        super.onBindViewHolder(holder, position);
        RowRunActionBinding binding = ((RunActionsViewHolder)holder).getBinding();
        WaypointInList item = list.get(position);

        binding.waypointName.setText(item.getWaypoint().title);

        if (item.getIsStartingPoint())
        {
            // INVISIBLE rather than GONE hides the label while keeping its space in the layout.
            binding.waypointLabel.setVisibility(View.INVISIBLE);
            binding.waypointIcon.setImageResource(R.drawable.ic_pin_start);
        }
        else if (item.getIsDestinationPoint())
        {
            binding.waypointLabel.setVisibility(View.INVISIBLE);
            binding.waypointIcon.setImageResource(R.drawable.ic_pin_ended);
        }
        else
        {
            binding.waypointIcon.setImageResource(R.drawable.ic_pin_waypoint);
            binding.waypointLabel.setVisibility(View.VISIBLE);
            // The letter comes from Run.getWaypointLetter applied to the waypoint's ordLetter.
            binding.waypointLabel.setText(Run.getWaypointLetter(item.getWaypoint().ordLetter));
        }
    }

    /**
     * Replaces the base items and refreshes all rows; the list passed to the constructor is left
     * unchanged.
     */
    public void setItems(List<WaypointInList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
