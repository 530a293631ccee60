/*
 * Row model for one string in filter search results: setItem stores the value, and a row click
 * reports it to the adapter as the selected item.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.view.View;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.adapters.FilterResultsListAdapter;

public class FilterSearchResultViewModel extends ItemViewModel<String> {
    private String valueInList;
    private FilterResultsListAdapter adapter;
    private Context context;

    public FilterSearchResultViewModel() {
        setStrings();
    }

    public FilterSearchResultViewModel(Context context, FilterResultsListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void setItem(String item) {
        this.valueInList = item;
    }

    /**
     * adapter is set only by the two-argument constructor, so rows built with the no-argument one
     * must not receive clicks.
     */
    public View.OnClickListener onRowClick() { return v -> adapter.setSelectedItem(valueInList); }

    private void setStrings() {
    }
}
