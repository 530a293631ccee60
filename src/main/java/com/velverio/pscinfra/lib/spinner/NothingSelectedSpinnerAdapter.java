package com.velverio.pscinfra.lib.spinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a SpinnerAdapter and puts a "nothing selected" row at position 0, so a spinner can show
 * a placeholder (the given layout) until the user picks an item. Item i of the wrapped adapter
 * is at position i + 1. The placeholder is not offered in the drop-down list.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;

    protected final SpinnerAdapter adapter;
    protected final Context context;
    protected final int nothingSelectedLayout;
    protected final LayoutInflater layoutInflater;

    /**
     * @param adapter               the items to offer
     * @param nothingSelectedLayout layout shown in the closed spinner while position 0 is
     *                              selected
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, int nothingSelectedLayout, Context context) {
        this.adapter = adapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return layoutInflater.inflate(nothingSelectedLayout, parent, false);
        }
        // convertView may be the placeholder, so the wrapped adapter always makes its own view.
        return adapter.getView(position - EXTRA, null, parent);
    }

    /**
     * The placeholder row is an empty view in the drop-down list.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return new View(context);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        return adapter.getCount() + EXTRA;
    }

    /**
     * Null for the placeholder.
     */
    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    /**
     * Ids are positions: 0 is the placeholder, so an id above 0 means an item is selected.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * The placeholder cannot be picked from the list.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
