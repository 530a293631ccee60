/*
 * Turns a server response string into a list of LanguageModel objects. The text is first parsed as
 * a JSON array, so any input that is not an array is rejected. Jackson then maps the array's text
 * to the list. Parse and mapping errors are logged, and an empty list is returned in place of a
 * result.
 */
package com.velverio.wolfpack.language.utils;

import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.wolfpack.language.models.LanguageModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguagesJsonParser {

    public static ArrayList<LanguageModel> getLanguagesList(String response){
        try {
            JSONArray jsonArray = new JSONArray(response);
            ObjectMapper objectMapper = new ObjectMapper();
            return objectMapper.readValue(jsonArray.toString(), new TypeReference<ArrayList<LanguageModel>>() {});
        } catch (IOException e) {
            Log.d("mapping err", e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<LanguageModel>();
    }
}
