/*
 * Stores strings, booleans, ints and Base64-encoded byte arrays in one private preference file
 * named after the app's package. The static methods read and write synchronously and commit each
 * change. readString and writeString do the same work on an AsyncTask, and readString delivers its
 * value through a callback. The instance methods use the context passed to the constructor.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

public class MySharedPreferences {
    private Context context;

    public MySharedPreferences(Context context){
        this.context = context;
    }

    /**
     * Returns null at once. The stored value, or null when the key is missing or the read fails,
     * reaches handler.handle in onPostExecute on the main thread, so handler must be non-null.
     */
    public String readString(String key, MySharedPreferences.EventHandler<String> handler) {
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
                    return pref.getString(params[0], null);
                } catch (Exception ie) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                handler.handle(result);
            }
        };
        task.execute(key);
        return null;
    }


    /**
     * A null value removes the key instead of storing it; commit runs synchronously on the
     * background thread.
     */
    public void writeString(String key, String value) {
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                try {
                    SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
                    SharedPreferences.Editor editor = pref.edit();
                    if (params == null || params.length < 2 || params[1] == null)
                        editor.remove(params[0]);
                    else
                        editor.putString(params[0], params[1]);

                    editor.commit();
                } catch (Exception ie) {
                    return ie.toString();
                }
                return null;
            }
        };
        task.execute(key, value);
    }

    public static String getValue(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        return pref.getString(key, null);
    }

    /**
     * A null value removes the key; a null key changes nothing, though commit still runs.
     */
    public static void setValue(Context context, String key, String value){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        if(key != null && value == null)
            editor.remove(key);
        else if(key != null)
            editor.putString(key, value);

        editor.commit();
    }

    public static void setBool(Context context, String key, boolean value){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        if(key != null)
            editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBool(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        // Missing keys read as false, just as getNumber reads them as 0.
        return pref.getBoolean(key, false);
    }

    public static void setNumber(Context context, String key, int value){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        if(key != null)
            editor.putInt(key, value);

        editor.commit();
    }

    /**
     * Reads from the constructor's context; a missing key falls back to an empty default string
     * before decoding.
     */
    public byte[] getBytes(Context context, String key){
        SharedPreferences pref = this.context.getSharedPreferences(this.context.getPackageName(), 0); // 0 - for private mode
        String sbytes = pref.getString(key, "");
        return Base64.decode(sbytes, Base64.DEFAULT);
    }

    /**
     * Encodes with Base64.DEFAULT, the same flags getBytes decodes with, so a write followed by
     * getBytes returns the same bytes.
     */
    public void setBytes(Context context, String key, byte[] value){
        SharedPreferences pref = this.context.getSharedPreferences(this.context.getPackageName(), 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        if(key != null)
            editor.putString(key, Base64.encodeToString(value, Base64.DEFAULT));

        editor.commit();
    }

    public static int getNumber(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), 0); // 0 - for private mode
        return pref.getInt(key, 0);
    }

    //interfaces
    public interface EventHandler<T> {
        /**
         * Receives the value read by readString.
         */
        public void handle(T value);
    }
}
