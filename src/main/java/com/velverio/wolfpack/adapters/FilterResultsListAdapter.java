/*
 * Lists filter values as rows with a check mark beside the selected one, for the LibraryFilter
 * screen. The selection is held in selectedValue, where null means nothing specific is chosen.
 * Each row gets a FilterSearchResultViewModel built with this adapter, and setSelectedItem stores
 * a choice and redraws the rows. onBindViewHolder then shows the mark on the row whose text
 * matches, or on the "any" row at position 0 when nothing is chosen.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.LibraryFilter;
import com.velverio.wolfpack.databinding.RowFilterSearchResultBinding;
import com.velverio.wolfpack.vm.rows.FilterSearchResultViewModel;

import java.util.ArrayList;
import java.util.List;

public class FilterResultsListAdapter extends RecyclerViewAdapter<String, FilterSearchResultViewModel> {

    private String selectedValue;
    private Context context;
    private ArrayList<String> list;

    public String getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public FilterResultsListAdapter( ArrayList<String> list, Context context) {
        this.context =  context;
        this.list = list;
    }

    @Override
    public FilterResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_filter_search_result, parent, false);

        // The row view model gets this adapter so a row can report a choice back through
        // setSelectedItem.
        FilterSearchResultViewModel vm = new FilterSearchResultViewModel(context, this);
        RowFilterSearchResultBinding binding = RowFilterSearchResultBinding.bind(itemView);
        binding.setData(vm);

        return new FilterResultViewHolder(itemView, binding, vm);

    }

    /**
     * The context must be a LibraryFilter activity or the cast throws, and searchText must be
     * non-null because equals is called on it.
     */
    public void setSelectedItem(String searchText) {

        ((LibraryFilter)context).setTextToClearBtn(context.getString(R.string.run_library_select_text));

        // Choosing the "any" entry stores null, so "any" is treated as having no specific value.
        if ( searchText.equals(context.getString(R.string.run_library_any_text))) {
            setSelectedValue(null);
        } else {
            setSelectedValue(searchText);
        }


        notifyDatasetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<String, FilterSearchResultViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);


        final FilterResultViewHolder filterSearchRHolder = (FilterResultViewHolder) holder;
        final RowFilterSearchResultBinding binding = filterSearchRHolder.getBinding();
        final String searchText = items.get(position);


        binding.searchResult.setText(searchText);

        // With nothing selected, position 0 is checked only if its text is the "any" string. For
        // example, with selectedValue null and the first row reading "any", that row shows the
        // mark and all others stay invisible.
        if(position == 0 && (selectedValue == null || selectedValue.isEmpty())) {
            if (searchText.equals(context.getString(R.string.run_library_any_text))) {
                binding.checkbox.setVisibility(View.VISIBLE);
            } else {

                if ((selectedValue != null && selectedValue.equals(searchText))) {
                    binding.checkbox.setVisibility(View.VISIBLE);
                } else {
                    binding.checkbox.setVisibility(View.INVISIBLE);
                }

            }
        } else {

            // Otherwise a row is marked only when its text equals the stored value. INVISIBLE
            // rather than GONE keeps the row layout the same width.
            if((selectedValue != null && selectedValue.equals(searchText))) {
                binding.checkbox.setVisibility(View.VISIBLE);
            } else {
                binding.checkbox.setVisibility(View.INVISIBLE);
            }
        }

    }

    static class FilterResultViewHolder extends ItemViewHolder<String, FilterSearchResultViewModel> {
        private RowFilterSearchResultBinding binding;

        FilterResultViewHolder(View itemView, ViewDataBinding binding, FilterSearchResultViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowFilterSearchResultBinding) binding;
        }

        public RowFilterSearchResultBinding getBinding() {
            return binding;
        }
    }

    /**
     * Replaces the inherited list and redraws all rows.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
