/*
 * Searches the server for users near a latitude and longitude within a radius, one page at a time,
 * and sends a friendship request with a message to one of them. The search posts its parameters
 * through MyServerParams' connection. It parses the reply later in a ResponseHandler, where
 * Jackson turns each element of the reply's data array into a DiscoverableUser before the list
 * goes to a ListLoader. The invitation call does no parsing and hands the raw reply to the
 * caller's handler.
 */
package com.velverio.wolfpack.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverableUserManager {

    private static final String TAG = "DiscoverableUserManager";

    /**
     * Callback for the search. onLoad gets the parsed list, which may be empty, and onError gets a
     * message; at most one of them runs per reply.
     */
    public interface ListLoader {
        void onLoad(List<DiscoverableUser> usersList);

        void onError(String errMsg);
    }

    /**
     * Page size sent with each search request, together with the caller's page number.
     */
    public static final int SEARCHED_USERS_PER_PAGE = 20;

    public static void searchDiscoverableUsers(final Context context, final double latitude, final double longitude,
                                               final double radius, int page, final ListLoader loader) {
        ResponseHandler h = new ResponseHandler() {
            @Override
            public void handle(String result) {
                JSONArray jsonArray = null;

                String errMsg = null;
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        String dataStr = response.getDataArrayStr();
                        JSONObject jObj = new JSONObject(dataStr);
                        jsonArray = jObj.getJSONArray("data");
                        List<DiscoverableUser> users = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString yields the element's JSON text, which Jackson maps to
                                // a DiscoverableUser. A JSON null element reads back as null and
                                // is skipped below, so a data array of [{...}, null, {...}] gives
                                // a list of two.
                                DiscoverableUser item = mapper.readValue(jsonArray.getString(i)
                                        , DiscoverableUser.class);
                                if (item != null) {
                                    users.add(item);
                                }
                            }
                        }
                        if (loader != null) {
                            // Reached only after every element has parsed. A single element that
                            // fails to parse sends the whole reply to onError instead, with no
                            // partial list.
                            loader.onLoad(users);
                        }
                    } catch (JSONException e) {
                        // A JSON failure is passed on through onError, as is a Jackson
                        // IOException.
                        Log.d(TAG, "parse json: " + e.toString());
                        errMsg = e.toString();
                    } catch (IOException e) {
                        Log.d(TAG, "io err: " + e.toString());
                        errMsg = e.toString();
                    }
                } else {
                    errMsg = response.getError(context);
                }
                // errMsg is set only on a server failure, a JSON failure or a mapping failure. An empty message from
                // getError also suppresses onError.
                if (!TextUtils.isEmpty(errMsg) && loader != null) {
                    loader.onError(errMsg);
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        JSONObject params = new JSONObject();
        try {
            // JSONObject rejects NaN or infinite doubles with a JSONException. That exception is
            // only logged, and the post below still runs with whatever keys were already put.
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("radius", radius);
        } catch (JSONException e) {
            Log.d(TAG, "search params error: " + e.toString());
        }
        // The page number and SEARCHED_USERS_PER_PAGE go to MyRequest.dataRequestObject together
        // with the location parameters.
        conn.post(context, "users/discoverables", MyRequest.dataRequestObject(params, page, SEARCHED_USERS_PER_PAGE), h);
    }

    /**
     * Posts the user's id and invitation message. The reply is not parsed here, so handler
     * receives the raw result string.
     */
    public static void sendInvitation(final Context context, DiscoverableUser user, ResponseHandler handler) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", user.getId());
            params.put("invitationMessage", user.getInvitationMessage());
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        MyServerParams.getConnection().post(context, "users/discoverables/friendship/request",
                MyRequest.dataRequestObject(params), handler);

    }
}
