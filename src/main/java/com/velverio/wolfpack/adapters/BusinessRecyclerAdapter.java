/*
 * Shows a list of Business items as data-bound rows, each with its business-type icon, and opens
 * BusinessEventDetailsActivity for a tapped row. onCreateViewHolder inflates the row, binds a new
 * BusinessInListViewModel to it and wraps both in a BusinessViewHolder. onBindViewHolder lets the
 * base adapter fill the row, then attaches the click handler and the icon. setItems replaces the
 * whole item list and redraws every row.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.BusinessEventDetailsActivity;
import com.velverio.wolfpack.cyclefish.Business;
import com.velverio.wolfpack.databinding.RowBusinessInListBinding;
import com.velverio.wolfpack.vm.rows.BusinessInListViewModel;

import java.util.List;

public class BusinessRecyclerAdapter extends RecyclerViewAdapter<Business, BusinessInListViewModel> {

    /**
     * Used to start the details screen. It is replaced by the parent's context each time a row is
     * created, so clicks use the most recently seen one.
     */
    private Context context;

    public BusinessRecyclerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder<Business, BusinessInListViewModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflate your row layout file here
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_business_in_list, parent, false);
        final BusinessInListViewModel viewModel = new BusinessInListViewModel();
        // get binding ref to the row layout file
        RowBusinessInListBinding binding = RowBusinessInListBinding.bind(view);
        binding.setData(viewModel);
        context = parent.getContext();

        return new BusinessViewHolder(view, binding, viewModel);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder<Business, BusinessInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Marks the holder as not recyclable, so RecyclerView does not reuse this row view for
        // another position.
        holder.setIsRecyclable(false);
        BusinessViewHolder businessHolder = (BusinessViewHolder)holder;
        businessHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent i = new Intent(context, BusinessEventDetailsActivity.class);
                // The tapped Business is passed as a JSON string under the extra key "business",
                // serialized with Gson, so the receiving screen gets text rather than the object
                // itself.
                i.putExtra("business", new Gson().toJson(items.get(position)));
                context.startActivity(i);
            }
        });

        // The icon is looked up by id under the row root and set from the item's business-type
        // resource on every bind.
        ImageView businessIcon = businessHolder.getBinding().getRoot().findViewById(R.id.icon);
        businessIcon.setImageResource(items.get(position).getBusinessTypeIcon());
    }

    /**
     * Clears and refills the inherited items list in place, then asks for a full redraw of all
     * rows.
     */
    public void setItems(List<Business> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    private class BusinessViewHolder extends ItemViewHolder<Business, BusinessInListViewModel> {

        private RowBusinessInListBinding binding;

        public BusinessViewHolder(@NonNull View itemView,
                                      RowBusinessInListBinding binding,
                                      BusinessInListViewModel viewModel) {
            super(itemView, binding, viewModel);
            this.binding = binding;
        }

        public RowBusinessInListBinding getBinding() {
            return binding;
        }
    }
}
