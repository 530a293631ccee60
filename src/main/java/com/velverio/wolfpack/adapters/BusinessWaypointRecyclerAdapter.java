/*
 * Shows Business items as single-choice rows with a radio image and tracks which one is chosen.
 * The index in lastCheckedBusiness ties the parts together. A row tap sets it and broadcasts the
 * business's coordinates, selectBusiness sets it from a business id, and setItems clears it.
 * getChosenBusiness reads it, and onBindViewHolder draws the selected or unselected radio image
 * from it. Because the choice is stored by position, it refers to a business only while the item
 * list is unchanged.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.cyclefish.Business;
import com.velverio.wolfpack.databinding.RowBusinessWaypointInListBinding;
import com.velverio.wolfpack.vm.rows.BusinessWaypointInListViewModel;

import java.util.List;

public class BusinessWaypointRecyclerAdapter extends RecyclerViewAdapter<Business, BusinessWaypointInListViewModel> {

    private Context context;
    /**
     * Index of the chosen row in items, or -1 when nothing is chosen.
     */
    private int lastCheckedBusiness = -1;

    public BusinessWaypointRecyclerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder<Business, BusinessWaypointInListViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate your row layout file here
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_business_waypoint_in_list, parent, false);
        final BusinessWaypointInListViewModel viewModel = new BusinessWaypointInListViewModel();
        // get binding ref to the row layout file
        RowBusinessWaypointInListBinding binding = RowBusinessWaypointInListBinding.bind(view);
        binding.setData(viewModel);
        context = parent.getContext();

        return new BusinessWaypointViewHolder(view, binding, viewModel);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder<Business, BusinessWaypointInListViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);
        BusinessWaypointViewHolder businessHolder = (BusinessWaypointViewHolder)holder;
        businessHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Records the tapped position before broadcasting, so getChosenBusiness already
                // returns this business when a receiver reacts.
                lastCheckedBusiness = position;
                // Sends a broadcast with this action string, carrying the business's latitude and
                // longitude as the "lat" and "lon" extras.
                Intent intent = new Intent("com.velverio.wolfpack.BusinessWaypointSelected");
                intent.putExtra("lat", items.get(position).getLatitude());
                intent.putExtra("lon", items.get(position).getLongitude());
                v.getContext().sendBroadcast(intent);

                // Rebinds every row so the previously selected radio image is switched off and
                // only the tapped row shows as selected.
                notifyDataSetChanged();
            }
        });
        // Sets the image both ways, so the selected image appears only on the row whose position
        // matches and every other row is reset to unselected.
        if (lastCheckedBusiness == position) {
            businessHolder.getBinding().radioImg.setImageResource(R.mipmap.radio_selected);
        } else {
            businessHolder.getBinding().radioImg.setImageResource(R.mipmap.radio_not_selected);
        }
    }


    /**
     * Finds the first item whose business id equals the given id, makes it the chosen row and
     * returns its index. For example, ids [7, 9, 9] and businessId 9 give 1. A null id or no match
     * returns -1 and leaves the previous choice in place. No redraw is triggered here, so the
     * radio images change on the next bind.
     */
    public int selectBusiness(Integer businessId) {
        if (businessId != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBusinessId().equals(businessId)) {
                    lastCheckedBusiness = i;
                    return i;
                }
            }
        }
        return -1;
    }

    public void setItems(List<Business> list) {
        items.clear();
        items.addAll(list);
        // Reset because an old index would point at whatever business now sits at that position.
        lastCheckedBusiness = -1;
        notifyDataSetChanged();
    }

    public Business getChosenBusiness() {
        // The bounds check covers both the -1 "none" value and an index past the end of a shorter
        // list, returning null in either case.
        if (lastCheckedBusiness >= 0 && lastCheckedBusiness < items.size()) {
            return items.get(lastCheckedBusiness);
        } else
            return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never hands a row created for one
        // position to another position.
        return position;
    }

    private class BusinessWaypointViewHolder extends ItemViewHolder<Business, BusinessWaypointInListViewModel> {

        private RowBusinessWaypointInListBinding binding;

        public BusinessWaypointViewHolder(@NonNull View itemView,
                                      RowBusinessWaypointInListBinding binding,
                                      BusinessWaypointInListViewModel viewModel) {
            super(itemView, binding, viewModel);
            this.binding = binding;
        }

        public RowBusinessWaypointInListBinding getBinding() {
            return binding;
        }
    }
}
