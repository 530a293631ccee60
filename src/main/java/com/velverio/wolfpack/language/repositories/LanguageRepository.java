/*
 * Loads the language list, single languages and per-language dictionaries from an i18n web
 * service, and caches the list and the dictionaries in two SQLite tables. Network calls go through
 * the shared server connection with an Authorization header taken from Auth. Each result reaches
 * the caller through a LanguagesApiListener callback, which receives null when the request or the
 * parsing fails. Successful server results overwrite the matching table in a background task, and
 * the local loaders read those same tables back on an AsyncTask.
 */
package com.velverio.wolfpack.language.repositories;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.language.listeners.LanguagesApiListener;
import com.velverio.wolfpack.language.models.LanguageModel;
import com.velverio.wolfpack.language.utils.LanguagesJsonParser;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguageRepository {

    /**
     * Platform segment of the dictionary URL, placed between dictionary/ and the language id.
     */
    private static String LANGUAGES_PLATFORM_ID = "2";
    private static String LANGUAGES_URL_DEV = "https://dev-api.service.example/i18n/";
    private static String LANGUAGES_URL_STAGING = "https://staging-api.service.example/i18n/";
    private static String LANGUAGES_TABLE_NAME = "languages";
    private static String LANGUAGE_DICTIONARY_TABLE_NAME = "language_dictionary";

    // The system property "wolfpack.i18n" points the app at another i18n service, e.g. one on this machine.
    private static String getUrl() {
        // When the property is unset, every request goes to the dev base URL.
        return System.getProperty("wolfpack.i18n", LANGUAGES_URL_DEV);
    }

    public static void loadLanguageList(final Context context, final LanguagesApiListener.LanguagesListListener listener) {
        // The cached read and the server fetch run concurrently, so the listener may be called
        // twice: once with the cached list, which is empty if the table is empty, and once with
        // the server list or null. The two calls arrive in whichever order the sources finish.
        loadLanguagesFromLocal(context, listener);
        loadLanguageListFromServer(context, listener);
    }

    public static void loadLanguageListFromServer(final Context context, final LanguagesApiListener.LanguagesListListener listener) {
        MyServerParams.getConnection().getArrayFromUrl(context, getUrl() + "/language", getHeaders(), result -> {
            if (result != null) {
                ArrayList<LanguageModel> allLanguages = LanguagesJsonParser.getLanguagesList(result);
                // An unparseable response makes the parser return an empty list, which is reported
                // as null just like a missing response. Only a non-empty list is passed on and
                // cached.
                if (allLanguages.size() > 0) {
                    listener.onLanguagesListLoaded(allLanguages);
                    // The caller is notified before the cache write is queued, and that write
                    // replaces the whole languages table.
                    saveLocally(context, allLanguages.toArray(new LanguageModel[]{}));
                }
                else {
                    listener.onLanguagesListLoaded(null);
                }
            }
            else {
                listener.onLanguagesListLoaded(null);
            }
        });
    }

    /**
     * Maps the JSON body straight to a LanguageModel with Jackson. A mapping error or a missing
     * response gives the listener null.
     */
    public static void loadLanguageById(final Context context, final String languageId, final LanguagesApiListener.LanguageListener listener) {
        MyServerParams.getConnection().getRequest(context, getUrl() + "/language/" + languageId, null, getHeaders(), result -> {
            if (result != null) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    LanguageModel language = objectMapper.readValue(result, LanguageModel.class);
                    listener.onLanguagesLoaded(language);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onLanguagesLoaded(null);
                }
            }
            else {
                listener.onLanguagesLoaded(null);
            }
        });
    }

    /**
     * Runs on AsyncTask's shared serial executor. It clears the languages table first and then
     * inserts each model serialized back to JSON, so the table holds only the latest server list.
     */
    private static void saveLocally(final Context context, final LanguageModel[] languages) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    db.clearTable(LANGUAGES_TABLE_NAME);
                    for (LanguageModel languageModel : languages) {
                        String language = objectMapper.writeValueAsString(languageModel);
                        db.insertFromJson(LANGUAGES_TABLE_NAME, language);
                    }
                    db.closeDatabase();
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the cached languages table on a background thread and maps each row's JSON back to a
     * LanguageModel.
     */
    private static void loadLanguagesFromLocal(final Context context, final LanguagesApiListener.LanguagesListListener listener) {
        AsyncTask<Void, Void, String> backTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    db.openDatabase();
                    JSONArray languages = db.selectAsJsonArray(LANGUAGES_TABLE_NAME);
                    ArrayList<LanguageModel> languageModels = new ArrayList<LanguageModel>();
                    if (languages != null && languages.length() > 0) {
                        for (int i = 0 ; i < languages.length() ; i++) {
                            LanguageModel languageModel = objectMapper.readValue(languages.getJSONObject(i).toString(), LanguageModel.class);
                            languageModels.add(languageModel);
                        }
                    }
                    // An empty or missing table still produces a call, with an empty list, unlike
                    // the server path, which reports null.
                    listener.onLanguagesListLoaded(languageModels);
                    db.closeDatabase();
                }
                catch(JSONException ex){
                    db.closeDatabase();
                    return ex.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    db.closeDatabase();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String errorStr) {
                if (errorStr != null) {
                    Log.d("load loc languages", errorStr);
                }
            }
        };
        backTask.execute();
    }

    /**
     * For language id 5, the path appended to the base URL is dictionary/2/5. Invalid JSON or a
     * missing response gives the listener null.
     */
    public static void loadLanguageDictionary(final Context context, final int languageId, final LanguagesApiListener.DictionaryListListener listener) {
        MyServerParams.getConnection().getArrayFromUrl(context, getUrl() + "dictionary/" + LANGUAGES_PLATFORM_ID + "/" + languageId, getHeaders(), result -> {
            if (result == null) {
                listener.onDictionaryLoaded(null);
                return;
            }
            try {
                JSONArray dictionary = new JSONArray(result);
                // The cache write is only queued here, so the listener gets the array without
                // waiting for the database.
                saveDictionaryLocally(context, dictionary);
                listener.onDictionaryLoaded(dictionary);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onDictionaryLoaded(null);
            }
        });
    }

    /**
     * Replaces the dictionary table with the array's entries, each stored as its JSON text. A
     * JSONException stops the inserts partway, but the database is still closed.
     */
    private static void saveDictionaryLocally(final Context context, final JSONArray dictionary) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                db.openDatabase();
                db.clearTable(LANGUAGE_DICTIONARY_TABLE_NAME);
                try {
                    for (int j = 0; j < dictionary.length(); j++) {
                        Object entry = dictionary.get(j);
                        String json = entry.toString();
                        db.insertFromJson(LANGUAGE_DICTIONARY_TABLE_NAME, json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                db.closeDatabase();
            }
        });
    }

    /**
     * Passes the listener whatever array the database manager returns for the dictionary table,
     * from the background thread.
     */
    public static void loadLanguageDictionaryFromLocal(final Context context, final LanguagesApiListener.DictionaryListListener listener) {
        AsyncTask<Void, Void, String> backTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                db.openDatabase();
                JSONArray dictionary = db.selectAsJsonArray(LANGUAGE_DICTIONARY_TABLE_NAME);
                listener.onDictionaryLoaded(dictionary);
                db.closeDatabase();
                return null;
            }

            @Override
            protected void onPostExecute(String errorStr) {
                if (errorStr != null) {
                    Log.d("load loc dictionary", errorStr);
                }
            }
        };
        backTask.execute();
    }

    /**
     * A new map is built for each request, so the current Auth token is sent. The token goes into
     * Authorization as it is, with no scheme prefix.
     */
    private static Map<String,String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        String token = Auth.getInstance().getToken();
        headers.put("Authorization", token);
        return headers;
    }
}
