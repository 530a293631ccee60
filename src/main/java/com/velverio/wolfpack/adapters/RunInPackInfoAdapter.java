/*
 * Binds Run objects into pack-info rows, where each holder gets its own view model and data
 * binding from onCreateViewHolder. onBindViewHolder runs the base bind first and then writes the
 * run's start date and time plus per-position content descriptions. setItems replaces the list and
 * addItems appends to it, and both refresh every row.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowRunInPackInfoBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.rows.RunInPackInfoViewModel;

import java.util.ArrayList;
import java.util.List;

public class RunInPackInfoAdapter extends RecyclerViewAdapter<Run, RunInPackInfoViewModel> {

    Context context;

    public RunInPackInfoAdapter(@NonNull Context context) {
        super();
        this.context = context;
    }

    @Override
    public RunInPackInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_in_pack_info, parent, false);
        RunInPackInfoViewModel viewModel = new RunInPackInfoViewModel();
        RowRunInPackInfoBinding binding = RowRunInPackInfoBinding.bind(view);
        binding.setData(viewModel);
        return new RunInPackInfoViewHolder(view, binding, viewModel);
    }

    public void setItems(@NonNull List<Run> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItems(@NonNull List<Run> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    public ArrayList<Run> getItems() {
        // Returns the adapter's own list, not a copy.
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<Run, RunInPackInfoViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        RowRunInPackInfoBinding binding = ((RunInPackInfoViewHolder) holder).getBinding();

        Run run = items.get(position);

        // The holder is kept out of the recycled pool, and the row view's id becomes its position,
        // so row 3 has id 3.
        holder.setIsRecyclable(false);
        holder.itemView.setId(position);

        String date = MyConverter.timestampToDateWMM(run.getStartDate(), context);
        String time = MyConverter.timestampToTime(run.getStartDate());

        // Date and time both come from the same start timestamp and are joined with the localized
        // "at" text, giving the form "date at time".
        String datetimeStr = date + " " + context.getString(R.string.at_text) + " " + time;
        binding.txtRunsItemDate.setText(datetimeStr);

        // Each label ends with the position, so every row's views get distinct descriptions, such
        // as "runName2" for the third row.
        binding.layoutRunItem.setContentDescription("runInPackLayout" + position);
        binding.packPhoto.setContentDescription("packPhoto" + position);
        binding.txtRunsItemUserCount.setContentDescription("userCount" + position);
        binding.txtRunsItemDate.setContentDescription("date" + position);
        binding.runCountry.setContentDescription("runCountry" + position);
        binding.runName.setContentDescription("runName" + position);
    }

    public static class RunInPackInfoViewHolder extends ItemViewHolder<Run, RunInPackInfoViewModel> {

        private RowRunInPackInfoBinding binding;

        RunInPackInfoViewHolder(View view, ViewDataBinding binding, RunInPackInfoViewModel viewModel) {
            super(view, binding, viewModel);
            // The cast holds because onCreateViewHolder always passes a RowRunInPackInfoBinding.
            this.binding = (RowRunInPackInfoBinding) binding;
        }

        public RowRunInPackInfoBinding getBinding() {
            return binding;
        }
    }
}
