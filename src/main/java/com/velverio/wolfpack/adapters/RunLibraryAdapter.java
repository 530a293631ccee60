/*
 * Binds library runs into rows showing the start country name, distance and pack photo. The
 * constructor starts with an empty list and asks Countries.loadCountries for key/value maps, and
 * its callback builds countriesList and refreshes every row. Rows bound before that callback get
 * no country text until the refresh. The context field is replaced by the parent's context in each
 * onCreateViewHolder and is then used to format distances.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.location.Countries;
import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowRunLibraryInListBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.rows.RunLibraryInListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RunLibraryAdapter extends RecyclerViewAdapter<Run, RunLibraryInListViewModel> {

    private Context context;
    private Map<String, String> countriesList = null;


    public RunLibraryAdapter(@NonNull Context context) {
        super();
        // This only clears and refills the inherited list and notifies, so it does not need the
        // context that is assigned afterwards.
        setItems(new ArrayList<>());
        this.context = context;
        Countries.loadCountries(list -> {
            // A null list leaves countriesList null, but rows are still refreshed;
            // Objects.requireNonNull throws if any entry lacks a "key" or "value".
            if (list != null) {
                countriesList = new HashMap<>();
                for (Map<String, String> item : list) {
                    countriesList.put(Objects.requireNonNull(item.get("key")), Objects.requireNonNull(item.get("value")));
                }
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public RunLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_run_library_in_list, parent, false);
        RunLibraryInListViewModel viewModel = new RunLibraryInListViewModel();
        RowRunLibraryInListBinding binding = RowRunLibraryInListBinding.bind(view);
        binding.setData(viewModel);
        // From here on the field holds the RecyclerView's context, which MyUnits uses when binding
        // distances.
        context = parent.getContext();
        return new RunLibraryViewHolder(view, binding, viewModel);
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
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<Run, RunLibraryInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The holder is never returned to the recycled pool, and its view id equals its position,
        // for example 0 for the first row.
        holder.setIsRecyclable(false);
        holder.itemView.setId(position);
        holder.itemView.setClickable(true);

        RowRunLibraryInListBinding binding = ((RunLibraryViewHolder) holder).getBinding();
        Run run = null;
        // run stays null when the position is outside the list, and the country and distance are
        // then skipped.
        if (this.items != null && position < items.size()) {
            run = this.items.get(position);
        }

        binding.runDistance.setContentDescription("distance" + position);
        binding.runCountry.setContentDescription("country" + position);
        binding.runCountry.setContentDescription("country" + position);
        binding.runName.setContentDescription("name" + position);



        if (run != null) {
            // The country text is set only when the run's start country code is found in the
            // loaded map; otherwise the view keeps its current text.
            if (countriesList != null && run.getStartCountry() != null && countriesList.containsKey(run.getStartCountry())) {
                binding.runCountry.setText(countriesList.get(run.getStartCountry()));
            }
            binding.runDistance.setText(MyUnits.getDistanceStr(this.context, run.getDistance(), false));
        }


        String packPictureUrl = items.get(position).getPackPictureUrl();
        // With no URL, only public runs get the library placeholder; otherwise the image view is
        // not touched.
        if (!TextUtils.isEmpty(packPictureUrl)) {
            MyImageLoader.loadIntoImageView(binding.runsLibraryPackPhoto, packPictureUrl);
        } else {
            if (items.get(position).getIsPublic() != null && items.get(position).getIsPublic() == 1) {
                binding.runsLibraryPackPhoto.setImageResource(R.drawable.library_run_placeholder);
            }

        }
    }


    public static class RunLibraryViewHolder extends ItemViewHolder<Run, RunLibraryInListViewModel> {

        private RowRunLibraryInListBinding binding;

        RunLibraryViewHolder(View view, ViewDataBinding binding, RunLibraryInListViewModel viewModel) {
            super(view, binding, viewModel);
            // The cast holds because onCreateViewHolder always passes a
            // RowRunLibraryInListBinding.
            this.binding = (RowRunLibraryInListBinding) binding;
        }

        public RowRunLibraryInListBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, which together with
        // setIsRecyclable(false) keeps holders from being shared between positions.
        return position;
    }
}
