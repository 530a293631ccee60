/*
 * Runs the language picker. It loads the language list from LanguageRepository, keeps a full copy
 * and a filtered copy, and feeds the filtered one to LanguagesAdapter in a RecyclerView. Typing in
 * the search field rebuilds the filtered list by case-insensitive substring match and enables the
 * cancel button only while text is present. Cancel clears the field, which restores the full list
 * through the same watcher. The adapter is given this object, and onDictionaryLoaded hands a
 * non-null dictionary with the adapter's selected item to LocaleManager to switch the app
 * language.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.adapters.LanguagesAdapter;
import com.velverio.wolfpack.databinding.ActivityLanguageBinding;
import com.velverio.wolfpack.language.listeners.LanguagesApiListener;
import com.velverio.wolfpack.language.models.LanguageModel;
import com.velverio.wolfpack.language.repositories.LanguageRepository;
import com.velverio.wolfpack.locale.LocaleManager;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;

public class LanguageViewModel extends TemplateViewModel implements LanguagesApiListener.LanguagesListListener,  LanguagesApiListener.DictionaryListListener {

    private ActivityLanguageBinding binding;
    private LanguagesAdapter adapter;

    /**
     * languages holds every loaded entry; filteredLanguages is the subset shown, and the same list
     * object is handed to the adapter each time.
     */
    private ArrayList<LanguageModel> languages = new ArrayList<>();
    private ArrayList<LanguageModel> filteredLanguages = new ArrayList<>();

    public String txtSearchHint;
    public String txtCancel;
    

    public LanguageViewModel(Context context, final ActivityLanguageBinding binding) {
        super(context);

        this.binding = binding;
        // initListView runs before loadData so the adapter exists when the load callback uses it.
        addActionButtons();
        setStrings();
        setListeners();
        initListView();
        loadData();
    }

    @Override
    public void onLanguagesListLoaded(ArrayList<LanguageModel> languages) {
        if (languages != null) {
            // List and adapter updates are posted to the UI thread because the callback may arrive
            // on another thread; a null list is ignored and the previous contents stay.
            getActivity(context).runOnUiThread(() -> {
                this.languages.clear();
                this.languages.addAll(languages);

                this.filteredLanguages.clear();
                this.filteredLanguages.addAll(languages);
                this.adapter.setItems(this.filteredLanguages);
            });
        }
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private void setStrings() {
        txtSearchHint = context.getString(R.string.language_screen_search_hint);
        txtCancel = context.getString(R.string.button_cancel);
    }

    private void setListeners() {

        binding.etSearchLanguage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text greys out and disables cancel; any text turns it blue and enables it.
                if (s.length() == 0) {
                    binding.btnSearchLanguageCancel.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
                    binding.btnSearchLanguageCancel.setEnabled(false);
                } else {
                    binding.btnSearchLanguageCancel.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
                    binding.btnSearchLanguageCancel.setEnabled(true);
                }
                filterList(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListView() {

        adapter = new LanguagesAdapter(context, this);
        binding.rvLanguages.setLayoutManager(new LinearLayoutManager(context));
        binding.rvLanguages.setAdapter(adapter);
        
    }

    private void loadData() {
        LanguageRepository.loadLanguageList(context, this);
    }

    private void filterList(String query) {

        this.filteredLanguages.clear();

        // An empty query copies all languages; otherwise both sides are lower-cased, so "EN" keeps
        // both "English" and "Slovenian".
        if (query.length() == 0) {
            this.filteredLanguages.addAll(this.languages);
        } else {
            for (LanguageModel language: this.languages) {
                if (language.getName().toLowerCase().contains(query.toLowerCase())) {
                    this.filteredLanguages.add(language);
                }
            }
        }

        this.adapter.setItems(this.filteredLanguages);
    }

    private void cancelFilter() {
        // Clearing the text fires onTextChanged with an empty string, which resets the filter and
        // disables the cancel button.
        Objects.requireNonNull(binding.etSearchLanguage.getText()).clear();
    }

    @Override
    public void onDictionaryLoaded(JSONArray dictionary) {
        // The loading state ends whether or not a dictionary came back; only a non-null one
        // changes the language.
        this.adapter.setLoadingData(false);
        if (dictionary != null) {
            LocaleManager.getInstance().changeLanguage(context, dictionary, this.adapter.getSelectedItem());
        }
    }

    private View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }

    public View.OnClickListener onSearchCancelClicked() {
        return view -> {
            cancelFilter();
        };
    }

}
