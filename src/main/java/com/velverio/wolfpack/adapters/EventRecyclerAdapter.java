/*
 * Lists Event items as data-bound rows. Tapping a row opens BusinessEventDetailsActivity with the
 * event serialised to JSON by Gson under the "event" extra. The context used to start the activity
 * is replaced with the parent's context each time a holder is created.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.BusinessEventDetailsActivity;
import com.velverio.wolfpack.cyclefish.Event;
import com.velverio.wolfpack.databinding.RowEventInListBinding;
import com.velverio.wolfpack.vm.rows.EventInListViewModel;

import java.util.List;

public class EventRecyclerAdapter extends RecyclerViewAdapter<Event, EventInListViewModel> {

    private Context context;


    public EventRecyclerAdapter(Context context) {
        this.context = context;
    }


    @Override
    public ItemViewHolder<Event, EventInListViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_event_in_list, parent, false);

        EventInListViewModel viewModel = new EventInListViewModel();
        RowEventInListBinding binding = RowEventInListBinding.bind(itemView);
        binding.setData(viewModel);
        // Overwrites the constructor's context, so from the first created holder onward clicks
        // start the activity from the RecyclerView's context.
        context = parent.getContext();

        return new EventViewHolder(itemView, binding, viewModel);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Event, EventInListViewModel> holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Marks the holder as not recyclable, so RecyclerView does not put it back into its pool
        // for reuse.
        holder.setIsRecyclable(false);

        EventViewHolder eventViewHolder = (EventViewHolder) holder;

        // The position is captured at bind time, and the event is read from items only when the
        // row is clicked.
        eventViewHolder.getBinding().getRoot().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Event event = items.get(position);

                Intent intent = new Intent( context, BusinessEventDetailsActivity.class);
                intent.putExtra("event", new Gson().toJson(event));
                context.startActivity(intent);

            }
        });
    }

    /**
     * Replaces the whole list and refreshes every row.
     */
    public void setItems(List<Event> searchedItems) {
        items.clear();

        items.addAll(searchedItems);
        notifyDataSetChanged();
    }


    /**
     * Keeps the typed binding so onBindViewHolder can reach the row's root view.
     */
    private class EventViewHolder extends ItemViewHolder<Event, EventInListViewModel> {

        private RowEventInListBinding binding;

        public EventViewHolder(View itemView, RowEventInListBinding binding, EventInListViewModel viewModel) {
            super(itemView, binding, viewModel);
            this.binding = binding;
        }

        public RowEventInListBinding getBinding() {
            return binding;
        }
    }
}
