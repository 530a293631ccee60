/*
 * Shows a user's motorcycles in a horizontal list with one row marked as selected. Tapping a row
 * makes it the selection, asks the adapter to refresh so the indicator moves, and reports the
 * position to the listener if one was given. Pictures load through Picasso, with a default
 * drawable when the URL is null or empty. setItems replaces the list and addItems appends.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowVehicleItemBinding;
import com.velverio.wolfpack.listeners.IVehicleSelectedListener;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.vm.rows.VehicleInListViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VehiclesHorizontalRecyclerAdapter extends RecyclerViewAdapter<Motorcycle, VehicleInListViewModel> {

    private Context context = null;
    private IVehicleSelectedListener vehicleSelectedListener = null;
    /**
     * Index of the marked row; it starts at 0, so the first vehicle is marked until another is
     * tapped. It is public, so callers can set it directly.
     */
    public int selectedPosition = 0;

    public VehiclesHorizontalRecyclerAdapter(Context context, IVehicleSelectedListener vehicleSelectedListener) {
        this.context = context;
        this.vehicleSelectedListener = vehicleSelectedListener;
    }

    @Override
    public RecyclerViewAdapter.ItemViewHolder<Motorcycle, VehicleInListViewModel> onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        View cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vehicle_item, parent, false);
        RowVehicleItemBinding binding = RowVehicleItemBinding.bind(cellView);
        // Unlike the badge rows, the view model here also receives the row binding.
        VehicleInListViewModel viewModel = new VehicleInListViewModel(context, binding);
        binding.setData(viewModel);

        return new VehicleViewHolder(cellView, binding, viewModel);
    }

    @Override
    public void onBindViewHolder(
            final RecyclerViewAdapter.ItemViewHolder<Motorcycle, VehicleInListViewModel> holderObj,
            int position) {

        super.onBindViewHolder(holderObj, position);
        final VehicleViewHolder holder = (VehicleViewHolder) holderObj;

        final Motorcycle s = items.get(position);

        // A null or empty URL shows ic_photo_default, so a bound view never keeps another
        // vehicle's picture.
        if (s.getPictureUrl() != null && !s.getPictureUrl().isEmpty()) {
            Picasso.with(context).load(s.getPictureUrl()).into(holder.getBinding().imgVehicle);
        } else {
            holder.getBinding().imgVehicle.setImageResource(R.drawable.ic_photo_default);
        }

        // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the same size
        // whether marked or not.
        if (selectedPosition == position) {
            holder.binding.imgSelectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.binding.imgSelectedIndicator.setVisibility(View.INVISIBLE);
        }

        // The position comes from bind time; it becomes selectedPosition before the listener is
        // told, so the listener sees the new selection.
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = position;
            notifyDatasetChanged();
            if (vehicleSelectedListener != null) {
                vehicleSelectedListener.onVehicleSelected(position);
            }
        });
    }

    public void setItems(List<Motorcycle> vehicles) {
        // Clearing first and then going through addItems leaves a single notifyDataSetChanged;
        // selectedPosition is kept as it was.
        items.clear();
        addItems(vehicles);
    }

    public void addItems(List<Motorcycle> vehicles) {
        items.addAll(vehicles);
        notifyDataSetChanged();
    }

    /**
     * Keeps the typed row binding so onBindViewHolder can reach the image and the selection
     * indicator.
     */
    class VehicleViewHolder extends RecyclerViewAdapter.ItemViewHolder<Motorcycle, VehicleInListViewModel> {
        private RowVehicleItemBinding binding;

        private VehicleViewHolder(
                View cellView,
                ViewDataBinding binding,
                VehicleInListViewModel viewModel) {
            super(cellView, binding, viewModel);
            this.binding = (RowVehicleItemBinding) binding;
        }

        public RowVehicleItemBinding getBinding() {
            return binding;
        }
    }
}
