/*
 * Groups three callback interfaces that the language repository uses to return a single language,
 * a list of languages or a dictionary as a JSON array, with null reported on failure.
 */
package com.velverio.wolfpack.language.listeners;

import com.velverio.wolfpack.language.models.LanguageModel;

import java.util.ArrayList;

import org.json.JSONArray;

public interface LanguagesApiListener {

    interface LanguageListener {
        void onLanguagesLoaded(LanguageModel resultModel);
    }

    interface LanguagesListListener {
        void onLanguagesListLoaded(ArrayList<LanguageModel> models);
    }

    interface DictionaryListListener {
        void onDictionaryLoaded(JSONArray json);
    }
}
