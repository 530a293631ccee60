/*
 * Static helpers for feedback: fetching categories from the server, caching them in the local
 * SQLite table feedback_categories, reading them back, and submitting a feedback message.
 * Categories travel as lists of maps whose key is the id and whose value is the name. saveLocally
 * and loadFeedbackCategoriesFromLocal map those to the id and name columns. Local reads and writes
 * run in AsyncTask background work and finish in onPostExecute, while network calls go through
 * MyServerParams' connection. Errors are only logged, never shown to the user.
 */
package com.velverio.wolfpack.feedback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Feedback {

    /**
     * Sent as devicePlatformId with each feedback submission.
     */
    public final static int PLATFORM_ID = 1;


    /**
     * Calls handler only when the server returns a non-empty data array. A failure, a parse error
     * or an empty array gives no callback, only a log line or nothing.
     */
    public static void loadFeedbackCategories(final Context context, final CategoriesLoader handler){
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);

                if(myResponse.succeed()){
                    try {
                        // The data string is parsed as an object, and the category array is read
                        // from its data key.
                        JSONObject arrObj = new JSONObject(myResponse.getDataArrayStr());
                        JSONArray data = arrObj.getJSONArray("data");
                        if(data != null && data.length() > 0){
                            List<Map<String, String>> loaded = new ArrayList<>();
                            for(int i=0; i<data.length(); i++){
                                Map<String, String> feature = new HashMap<>();
                                JSONObject obj = data.getJSONObject(i);
                                // Example: {"id": 3, "name": "Bug"} becomes {key: "3", value:
                                // "Bug"}, because getString turns a numeric id into text.
                                feature.put("key",obj.getString("id"));
                                feature.put("value",obj.getString("name"));
                                loaded.add(feature);
                            }
                            if(handler != null){
                                handler.onLoad(loaded);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d("cat parse err", e.toString());
                    }
                } else{
                    Log.d("categories err", myResponse.getError(context));
                }
            }
        };

        MyServerParams.getConnection().post(context, "users/feedback/get/categories",
                MyRequest.dataRequestObject(null), responseHandler);
    }


    /**
     * Reads the cached categories in the background and passes them to handler in onPostExecute.
     * An empty result array still produces an empty list, which is handed to handler.
     */
    public static void loadFeedbackCategoriesFromLocal(final Context context, final CategoriesLoader handler){

        new AsyncTask<Void, Void, String>() {

            // Filled in doInBackground and read in onPostExecute; AsyncTask runs these in that
            // order.
            private List<Map<String, String>> categories;

            @Override
            protected String doInBackground(Void... param) {
                String error = null;
                try {
                    DatabaseManager manager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    manager.openDatabase();
                    // The inner finally closes the database even when a row fails to parse. The
                    // outer catch turns any exception, including a failed open, into the error
                    // string.
                    try {
                        categories = new ArrayList<>();

                        JSONArray data = manager.selectAsJsonArray("feedback_categories");
                        for(int i=0; i<data.length(); i++){
                            Map<String, String> category = new HashMap<>();
                            JSONObject obj = data.getJSONObject(i);
                            category.put("key",obj.getString("id"));
                            category.put("value",obj.getString("name"));

                            categories.add(category);
                        }
                    } finally {
                        manager.closeDatabase();
                    }
                } catch (Exception ex) {
                    error = ex.toString();
                }
                // Null means success.
                return error;
            }

            @Override
            protected void onPostExecute(final String error) {
                if(error != null){
                    Log.d("load loc features", error.toString());
                } else if(handler != null){
                    if(categories != null)
                        handler.onLoad(categories);
                    else
                        Log.d("no categories", "in local db");
                }
            }

        }.execute();
    }


    /**
     * Replaces the whole feedback_categories table with the given list in the background, so the
     * local copy matches the last list saved. Failures are only logged.
     */
    public static void saveLocally(final Context context, final List<Map<String, String>> categories){
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... param) {
                String error = null;
                try {
                    DatabaseManager manager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    manager.openDatabase();

                    // Clearing first stops rows from an earlier save from staying next to the new
                    // set.
                    manager.clearTable("feedback_categories");

                    for(Map<String, String> category : categories) {
                        JSONObject obj = new JSONObject();
                        // Maps key and value back to the id and name columns that
                        // loadFeedbackCategoriesFromLocal reads.
                        obj.put("id", category.get("key"));
                        obj.put("name", category.get("value"));
                        manager.insertFromJson("feedback_categories", obj.toString());
                    }

                     manager.closeDatabase();
                } catch (Exception ex) {
                    error = ex.toString();
                }
                return error;
            }

            @Override
            protected void onPostExecute(final String error) {
                if(error != null){
                    Log.d("save feedback", error.toString());
                }
            }

        }.execute();
    }


    /**
     * Builds the payload from the installed app's versionName, PLATFORM_ID, the chosen category
     * and the message, then posts it to users/feedback/add. If the package lookup or JSON building
     * fails, the error is logged, nothing is sent and handler is never called.
     */
    public static void sendFeedback(final Context context, final String categoryId, final String desc, ResponseHandler handler){
        try {
            JSONObject data = new JSONObject();
            String androidAppVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            data.put("appVersion", androidAppVersion);
            data.put("devicePlatformId", PLATFORM_ID);
            data.put("feedbackCategoryId", categoryId);
            data.put("message", desc);

            MyServerParams.getConnection().post(context, "users/feedback/add",
                    MyRequest.dataRequestObject(data), handler);
        } catch (JSONException ex) {
            Log.d("feedback err", ex.toString());
        } catch (PackageManager.NameNotFoundException ex2) {
            Log.d("version err", ex2.toString());
        }
    }





    /**
     * Receives categories as key/value maps, from either the server or the local cache.
     */
    public interface CategoriesLoader {
        void onLoad(List<Map<String, String>> categories);
    }
}
