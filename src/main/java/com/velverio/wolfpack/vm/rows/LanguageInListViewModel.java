/*
 * Backs one row in a language picker list, where the selection lives in the shared
 * LanguagesAdapter rather than in the row. A click hands this row's item to the adapter, and
 * getIsSelected compares this row's id with the adapter's selected item, so every row reads the
 * same selection.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.adapters.LanguagesAdapter;
import com.velverio.wolfpack.language.models.LanguageModel;

public class LanguageInListViewModel extends ItemViewModel<LanguageModel> {

    private Context context;
    private LanguagesAdapter adapter;
    private LanguageModel item;

    public LanguageInListViewModel(Context context, LanguagesAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void setItem(LanguageModel item) {
        this.item = item;
        notifyChange();
    }

    @Bindable
    public String getLanguageName() {
        // Requires setItem to have been called first, since there is no null guard on the item.
        return item.getName();
    }

    @Bindable
    public String getLanguageOriginName() {
        return item.getOriginName();
    }

    @Bindable
    public boolean getIsSelected(){
        // False while the adapter has no selection, which also avoids dereferencing a null
        // selected item.
        return adapter.getSelectedItem() != null && item.getId() == adapter.getSelectedItem().getId();
    }

    public View.OnClickListener onRowClick(){
        return v -> {
            adapter.setSelectedItem(item);
        };
    }
}
