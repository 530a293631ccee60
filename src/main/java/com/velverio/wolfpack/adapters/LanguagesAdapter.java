/*
 * Shows the list of selectable languages and tracks which one is chosen, starting from the
 * language id the LocaleManager reports as current. Each row is built with its own
 * LanguageInListViewModel, which holds this adapter so a row can call back into setSelectedItem.
 * Picking a language stores it, redraws every row and asks LanguageRepository to load that
 * language's dictionary, with results going to the DictionaryListListener passed in. A loadingData
 * flag blocks further picks until the owner calls setLoadingData(false).
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowLanguageItemBinding;
import com.velverio.wolfpack.language.listeners.LanguagesApiListener;
import com.velverio.wolfpack.language.models.LanguageModel;
import com.velverio.wolfpack.language.repositories.LanguageRepository;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.vm.rows.LanguageInListViewModel;

import java.util.List;

/**
 * Rows are drawn from the base class's items list, which setItems replaces.
 */
public class LanguagesAdapter extends RecyclerViewAdapter<LanguageModel, LanguageInListViewModel> {

    public Context context;
    private LanguageModel selectedItem = null;
    /**
     * Set true by setSelectedItem and only cleared from outside through setLoadingData, so it must
     * be reset once a dictionary load ends or every later pick is ignored.
     */
    private boolean loadingData = false;
    private LanguagesApiListener.DictionaryListListener dictionaryListListener;

    public LanguagesAdapter(Context context, LanguagesApiListener.DictionaryListListener dictionaryListListener) {
        super();
        this.context = context;
        this.dictionaryListListener = dictionaryListListener;

        setDefaultSelectedLanguage();
    }

    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_language_item, parent, false);

        // The view model gets the adapter itself, so a row can read getSelectedItem and call
        // setSelectedItem.
        LanguageInListViewModel vm = new LanguageInListViewModel(context, this);
        RowLanguageItemBinding binding = RowLanguageItemBinding.bind(v);
        binding.setData(vm);
        return new LanguageViewHolder(v, binding, vm);
    }

    public void onBindViewHolder(ItemViewHolder<LanguageModel, LanguageInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setItems(List<LanguageModel> itemsRecieved){
        items.clear();
        items.addAll(itemsRecieved);
        // Every row is redrawn because the selected row's look depends on selectedItem, not just
        // on the row's own item.
        notifyDataSetChanged();
    }

    public LanguageModel getSelectedItem() {
        return selectedItem;
    }

    /**
     * set selected item and load the dictionary for that language - "loadLanguageDictionary()"; ignored while a load is in progress
     */
    public void setSelectedItem(LanguageModel selectedItem) {
        // A pick made while a load is running is dropped, not queued. selectedItem must be
        // non-null, since its id is read to start the load.
        if (!loadingData) {
            loadingData = true;
            this.selectedItem = selectedItem;

            // Redraws all rows before the load starts, so the new selection shows at once.
            notifyDataSetChanged();

            LanguageRepository.loadLanguageDictionary(context, selectedItem.getId(),dictionaryListListener);
        }
    }

    public void setLoadingData(boolean loadingData) {
        this.loadingData = loadingData;
    }

    static class LanguageViewHolder extends ItemViewHolder<LanguageModel, LanguageInListViewModel> {
        private RowLanguageItemBinding binding;

        LanguageViewHolder(View v, ViewDataBinding viewDataBinding, LanguageInListViewModel viewModel) {
            super(v, viewDataBinding, viewModel);
            binding = (RowLanguageItemBinding) viewDataBinding;
        }

        public RowLanguageItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Only the id is filled in, not a full model; it is read while the constructor runs. A
     * non-numeric id makes Integer.parseInt throw NumberFormatException out of the constructor; a
     * null or empty id leaves selectedItem null.
     */
    private void setDefaultSelectedLanguage() {
        String currentLanguageId = LocaleManager.getInstance().getCurrentLanguageId(context);
        if (null != currentLanguageId && !currentLanguageId.isEmpty()) {
            this.selectedItem = new LanguageModel();
            this.selectedItem.setId(Integer.parseInt(currentLanguageId));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }
}
