/*
 * Fetches, parses and caches user statistics and caches the notification count. getUserStats only
 * starts the request, and the handler receives the server's reply. fromJson(JSONObject) reads that
 * nested reply. saveStats stores the flat Jackson form in shared preferences, and fromJson(Object)
 * reads it back.
 */
package com.velverio.wolfpack.stats;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StatsRepository {
    public static final String USER_STATS_KEY = "userStats";
    public static final String USER_NOTIFICATIONS_KEY = "userNotifications";

    public static void getUserStats(final Context context, ResponseHandler handler) {
        ServerConnection connection = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The server expects the auth token in the access_token header, not in the URL.
        headers.put("access_token", Auth.getInstance().getToken());

        connection.getRequest(context, "statistics/user", null, headers, handler);
    }

    /**
     * Expects data[0] with runs, badges and packs objects each holding total; for example
     * {"data":[{"runs":{"total":3},"badges":{"total":1},"packs":{"total":2}}]} yields 3, 1 and 2.
     * A missing key, empty array or wrong type returns null instead of a partial model.
     */
    public static StatsModel fromJson(JSONObject json) {
        StatsModel model = new StatsModel();

        try {
            // get statistics object from list
            JSONObject statistics = (JSONObject) json.getJSONArray("data").get(0);

            int runsTotal = statistics.getJSONObject("runs").getInt("total");
            model.setRunsTotal(runsTotal);

            int badgesTotal = statistics.getJSONObject("badges").getInt("total");
            model.setBadgesTotal(badgesTotal);

            int packsTotal = statistics.getJSONObject("packs").getInt("total");
            model.setPacksTotal(packsTotal);
        }
        catch(Exception e) {
            Log.d("STAT_PARSE_ERROR", e.toString());
            return null;
        }

        return model;
    }

    /**
     * Parses the flat form saveStats writes, such as
     * {"runsTotal":3,"badgesTotal":1,"packsTotal":2}, from the argument's toString(). Null input
     * or a parse failure returns null.
     */
    public static StatsModel fromJson(Object json) {
        if (json != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                return mapper.readValue(json.toString(), StatsModel.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void getUserStatsFromLocal(final Context context, MySharedPreferences.EventHandler handler) {
        new MySharedPreferences(context).readString(USER_STATS_KEY, handler);
    }

    public static void getNotificationsCountFromLocal(final Context context, MySharedPreferences.EventHandler handler) {
        MySharedPreferences msp = new MySharedPreferences(context);
        // The stored count goes straight to the handler before this method returns.
        handler.handle(msp.getNumber(context, USER_NOTIFICATIONS_KEY));
        Log.d("ll", "aaa");
    }

    public static void saveStats(final Context context, StatsModel model) {

        ObjectMapper mapper = new ObjectMapper();
        try {
            // Jackson names keys after the public getters, giving runsTotal, badgesTotal and
            // packsTotal. If serialization fails, nothing is written and the previous cached value
            // stays.
            String json = mapper.writeValueAsString(model);
            MySharedPreferences mySharedPreferences = new MySharedPreferences(context);
            mySharedPreferences.writeString(USER_STATS_KEY, json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void saveNotificationsCount(final Context context, int count) {
        MySharedPreferences msp = new MySharedPreferences(context);
        msp.setNumber(context, USER_NOTIFICATIONS_KEY, count);
    }
}
