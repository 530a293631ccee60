/*
 * Shows habitats in a RecyclerView, each row bound through data binding to a
 * HabitatInListViewModel built with the context and binding. After the inherited base binding
 * runs, onBindViewHolder loads the habitat's banner image with Picasso and sets position-based
 * content descriptions. setItems replaces the list; addItems appends and redraws.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowHabitatItemBinding;
import com.velverio.wolfpack.habitat.Habitat;
import com.velverio.wolfpack.vm.rows.HabitatInListViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HabitatsRecyclerAdapter extends RecyclerViewAdapter<Habitat, HabitatInListViewModel> {

    private Context context;

    public HabitatsRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder<Habitat, HabitatInListViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_habitat_item, parent, false);
        RowHabitatItemBinding binding = RowHabitatItemBinding.bind(itemView);
        HabitatInListViewModel vm = new HabitatInListViewModel(context, binding);
        binding.setData(vm);
        return new HabitatViewHolder(itemView, binding, vm);
    }

    /**
     * Clears first and then uses addItems, so one redraw covers the replacement.
     */
    public void setItems(List<Habitat> items) {
        this.items.clear();
        addItems(items);
    }

    public void addItems(List<Habitat> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<Habitat, HabitatInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);

        Habitat habitat = items.get(position);

        // Picasso fetches the banner URL and places it into the row's image view.
        Picasso.with(context).load(habitat.getBannerUrl()).into(((ImageView)holder.itemView.findViewById(R.id.habitatImage)));
        // Labels carry the position, so row 3 gets "habitatTitle3" and "habitatText3".
        holder.itemView.findViewById(R.id.habitatTitle).setContentDescription("habitatTitle"+position);
        holder.itemView.findViewById(R.id.habitatText).setContentDescription("habitatText"+position);

    }
    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class HabitatViewHolder extends ItemViewHolder<Habitat, HabitatInListViewModel> {
        private RowHabitatItemBinding binding;

        private HabitatViewHolder(View itemView, ViewDataBinding binding, HabitatInListViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowHabitatItemBinding) binding;
        }

        public RowHabitatItemBinding getBinding() {
            return binding;
        }
    }
}
