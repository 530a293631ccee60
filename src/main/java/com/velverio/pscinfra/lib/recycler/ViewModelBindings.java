package com.velverio.pscinfra.lib.recycler;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for list screens.
 */
public class ViewModelBindings {

    /**
     * Binds a RecyclerViewViewModel to a RecyclerView (app:recyclerViewViewModel in layouts). A
     * null model leaves the view as it is.
     */
    @BindingAdapter("recyclerViewViewModel")
    public static void setRecyclerViewViewModel(RecyclerView recyclerView, RecyclerViewViewModel viewModel) {
        if (recyclerView == null || viewModel == null) {
            return;
        }
        viewModel.setupRecyclerView(recyclerView);
    }
}
