/*
 * Fills a list with placeholder rows, using the packs or runs skeleton layout picked by the type
 * passed to the constructor. setCnt decides how many rows appear by filling items with the numbers
 * 0 to cnt-1; the numbers carry no data. Each row is bound to a fresh SkeletonInListViewModel.
 */
package com.velverio.wolfpack.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowPackSkeletonBinding;
import com.velverio.wolfpack.databinding.RowRunSkeletonBinding;
import com.velverio.wolfpack.vm.rows.SkeletonInListViewModel;

public class SkeletonAdapter extends RecyclerViewAdapter<Integer, SkeletonInListViewModel> {

    public final static int TYPE_PACKS = 1;
    public final static int TYPE_RUNS = 2;
    /**
     * Set once by the constructor; the default 0 matches neither TYPE_PACKS nor TYPE_RUNS.
     */
    private int type = 0;

    public static class SkeletonViewHolder extends ItemViewHolder<Integer, SkeletonInListViewModel> {
        private ViewDataBinding binding;

        public SkeletonViewHolder(View v, ViewDataBinding binding, SkeletonInListViewModel viewModel) {
            super(v, binding, viewModel);
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public SkeletonAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so no placeholder view is reused for a different
        // position.
        return position;
    }

    @Override
    public SkeletonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView = null;
        SkeletonInListViewModel viewModel = new SkeletonInListViewModel();

        // Only TYPE_PACKS and TYPE_RUNS inflate a layout; any other type reaches the final return
        // null.
        if (type == TYPE_PACKS) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pack_skeleton, parent, false);
            RowPackSkeletonBinding binding = RowPackSkeletonBinding.bind(cellView);
            binding.setData(viewModel);
            return new SkeletonViewHolder(cellView, binding, viewModel);
        } else if (type == TYPE_RUNS) {
            cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_skeleton, parent, false);
            RowRunSkeletonBinding binding = RowRunSkeletonBinding.bind(cellView);
            binding.setData(viewModel);
            return new SkeletonViewHolder(cellView, binding, viewModel);
        }

        return null;
    }

    /**
     * Example: cnt 3 leaves items as [0, 1, 2]; cnt 0 or a negative value leaves the list empty.
     * No change notification is sent from here.
     */
    public void setCnt(int cnt) {
        items.clear();
        for (int i = 0; i < cnt; i++) {
            items.add(i);
        }
    }

}
