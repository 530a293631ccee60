/*
 * Holds the app's UI strings as two key-to-value maps inside one lazily created shared instance.
 * One map holds fallback values read from a bundled JSON asset, and the other holds the active
 * language's dictionary. getString looks in the active map first, then the fallback map, and
 * returns null when neither has the key. changeLanguage fills the active map, switches the
 * resource locale, stores the chosen language's id, version and code in shared preferences, and
 * then broadcasts a language-change intent. Both loaders expect a JSON array of objects, each with
 * "key" and "value" fields.
 */
package com.velverio.wolfpack.locale;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.language.models.LanguageModel;
import com.velverio.wolfpack.language.repositories.LanguageRepository;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocaleManager {
    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static LocaleManager instance;
    /**
     * Strings of the selected language, looked up first; entries are added or overwritten but
     * never removed, so a key missing from a newly set language keeps its previous value.
     */
    private Map<String, String> stringsMap = new HashMap<>();
    /**
     * Fallback strings parsed from the asset named by filename.
     */
    private Map<String, String> stringsMapDefault = new HashMap<>();

    private String filename = "default_lang.json";

    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    /**
     * Example: a key present only in the asset file misses in stringsMap, so the asset value is
     * returned; a key in neither map returns null.
     */
    public String getString(String key) {
        String locValue = stringsMap.get(key);
        if (locValue == null) {
            locValue = stringsMapDefault.get(key);
        }
        return locValue;
    }

    /**
     * Loads the asset defaults synchronously, then asks LanguageRepository for the stored
     * dictionary, which the callback merges into the active map.
     */
    public void getData(Context context){
        getLocalData(context);
        getDataFromDB(context);
    }

    public void fillIfEmpty(Context context) {
        // Reads the asset only while the fallback map is empty, so repeated calls don't parse it
        // again.
        if (stringsMapDefault.size() == 0) {
            getLocalData(context);
        }
    }

    private void getLocalData(Context context)   {
        try {
            JSONArray jsonArray = new JSONArray(getJson(context, filename));
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(index);
                // A later entry with the same key overwrites an earlier one; a JSONException stops
                // the loop and keeps the entries already added.
                stringsMapDefault.put(jsonObject.get("key").toString(), jsonObject.get("value").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getDataFromDB(Context context){
        // The repository's callback hands back a JSONArray, which setDictionary parses with the
        // same key/value layout.
        LanguageRepository.loadLanguageDictionaryFromLocal(context, array -> setDictionary(array));
    }

    private String getJson(Context context, String filename){
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e("LOCALIZATION ERROR", ex.toString());
            // On a read failure the error is logged and null is returned instead of file text.
            return null;
        }
        return json;
    }

    public void changeLanguage(Context context, JSONArray jsonArray, LanguageModel languageModel){
        // The dictionary is filled before the locale switch and the broadcast, so receivers that
        // refresh text already see the new strings.
        setDictionary(jsonArray);
        setLocale(context, languageModel.getCountryCode());
        saveLanguageData(context, languageModel);
        // Receivers registered for this action string are told that the language changed.
        context.sendBroadcast(new Intent("com.velverio.wolfpack.ChangeLanguage"));
    }

    private void setDictionary(JSONArray jsonArray){
        try {
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(index);
                stringsMap.put(jsonObject.get("key").toString(), jsonObject.get("value").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setLocale(Context context, String lang) {
        // A null code leaves the current locale untouched; otherwise the code is used as the
        // Locale's language.
        if(lang != null) {
            Locale myLocale = new Locale(lang);
            // Sets both the JVM default locale and the resources' configuration so that formatting
            // and resource lookup use the same language.
            Locale.setDefault(myLocale);
            Configuration config = context.getResources().getConfiguration();
            config.locale = myLocale;

            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    /**
     * Each value is stored as a string under languageId, languageVersionId and languageCode, and
     * the getters below read these keys back.
     */
    public void saveLanguageData(Context context, LanguageModel languageModel) {
        MySharedPreferences pref = new MySharedPreferences(context);
        pref.writeString("languageId", String.valueOf(languageModel.getId()));
        pref.writeString("languageVersionId", String.valueOf(languageModel.getLatestVersion()));
        pref.writeString("languageCode", languageModel.getCountryCode());
    }

    public String getCurrentLanguageVersion(Context context){
        return MySharedPreferences.getValue(context, "languageVersionId");
    }

    public String getCurrentLanguageId(Context context){
        return MySharedPreferences.getValue(context, "languageId");
    }

    public String getCurrentLanguageCode(Context context){
        return MySharedPreferences.getValue(context, "languageCode");
    }

    /**
     * Reads the language of the current resources configuration, which setLocale changes.
     */
    public String getDefaultLocaleCode(Context context){
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
