/*
 * Fetches the newest news message from the server, caches it in shared preferences under
 * WHATS_NEW_LOCAL_VAR, and reports it through a MessageLoader. loadFromServer posts a filtered
 * request sorted by id descending and, on success, stores and hands back the message of the first
 * returned record. loadFromLocal reads the cached value, and clearLocalMessage writes null over
 * it. Each callback path checks the handler for null before calling it.
 */
package com.velverio.wolfpack.news;

import android.content.Context;
import android.util.Log;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhatsNew {
    /**
     * Preferences key shared by the server loader, the local reader and the clear call.
     */
    static public final String WHATS_NEW_LOCAL_VAR = "whatsNewLast";

    static public void loadFromServer(final Context context, final MessageLoader handler) {
        ResponseHandler resHandler = new ResponseHandler() {
            @Override
            public void handle(String str) {
                MyResponse res = new MyResponse(str);
                if(res.succeed()) {
                    try {
                        // The response data is parsed as an object whose "data" array holds the
                        // records.
                        JSONArray data = new JSONObject(res.getDataArrayStr()).getJSONArray("data");
                        String msg = null;
                        // An empty array leaves msg null, so onLoaded receives null and the cached
                        // message is left as it was.
                        if(data != null && data.length() > 0) {
                            msg = data.getJSONObject(0).getString("message");

                            MySharedPreferences pref = new MySharedPreferences(context);
                            pref.writeString(WHATS_NEW_LOCAL_VAR, msg);
                        }

                        if(handler != null) {
                            // onLoaded runs only after the cache write, so a reader of the cache
                            // afterwards sees the same message.
                            handler.onLoaded(msg);
                        }
                    } catch(JSONException e) {
                        Log.d("parse msg", e.toString());
                        if(handler != null) {
                            handler.onError(e.toString());
                        }
                    }
                } else {
                    // When the server reports failure, the error text from MyResponse goes to
                    // onError.
                    String errStr = res.getError(context);
                    Log.d("msg load err", errStr);
                    if(handler != null) {
                        handler.onError(errStr);
                    }
                }
            }
        };


        ServerConnection conn = MyServerParams.getConnection();
        try {
            JSONObject dataCondition = new JSONObject();
            JSONObject filter = new JSONObject();
            // The filter requests records with status 1 that are marked visibleOnWeb, and it sends
            // an empty recipients list.
            filter.put("status", 1);
            filter.put("visibleOnWeb", true);
            dataCondition.put("filter", filter);
            dataCondition.put("recipients",new JSONArray());
            JSONObject data = MyRequest.dataRequestObject(dataCondition,1,1);

            // Sorting by id descending puts the highest id first, and only element 0 of the result
            // is read.
            JSONObject reqObj = MyRequest.addSortParams(data, new String[][]{{"id", "desc"}});
            conn.post(context, "news/get/filtered", reqObj, resHandler);
        }
        catch(JSONException e) {
            // If building the request fails, nothing is posted and the handler is never called.
            Log.d("whats new err", e.toString());
        }
    }

    static public void loadFromLocal(final Context context, final MessageLoader handler) {
        MySharedPreferences pref = new MySharedPreferences(context);
        // The handler receives whatever readString returns, including the null written by
        // clearLocalMessage.
        pref.readString(WHATS_NEW_LOCAL_VAR, new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String msg) {
                if(handler != null) {
                    handler.onLoaded(msg);
                }
            }
        });
    }

    static public void clearLocalMessage(Context context) {
        MySharedPreferences pref = new MySharedPreferences(context);
        pref.writeString(WHATS_NEW_LOCAL_VAR, null);
    }

    /**
     * onLoaded can receive null when the server returns no records.
     */
    public interface MessageLoader {
        public void onLoaded(String msg);
        public void onError(String err);
    }
}
