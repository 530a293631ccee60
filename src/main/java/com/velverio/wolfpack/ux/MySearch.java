/*
 * Builds a SearchView in code for use in a toolbar, colours its background and makes the query
 * text white by reaching the inner EditText through the AppCompat search_src_text id.
 */
package com.velverio.wolfpack.ux;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.velverio.wolfpack.R;

public class MySearch {
    public static SearchView getToolbarSearchView(Context ctx){
        SearchView searchView = new SearchView(ctx);
        searchView.setBackgroundColor(Color.parseColor("#CB3547"));

        // modifying the text inside edittext field
        EditText textView = (EditText) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(Color.parseColor("#ffffff"));
        return searchView;
    }
}
