/*
 * Holds the user's preferences as an array of keyword/value items and turns it into a map for
 * lookups such as run messages, route avoidances and hint or sound flags. Settings are fetched
 * from the server or from shared preferences, parsed with Jackson, handed to the Auth singleton,
 * and then the caller's loader is notified. Saving serializes the whole object back to JSON and
 * posts it. Radar radius choices are fetched from the server, cached locally under
 * RADAR_RADIUS_VALUES_KEY, and read back in the same list-of-maps shape with "key" and "value"
 * entries.
 */
package com.velverio.wolfpack.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSettings {

    /**
     * May stay null until set or parsed; toMap and changeItemValue both treat null as an empty
     * list.
     */
    private Item data[] = null;
    /**
     * Shared-preferences key written by saveRadarRadiusValuesLocally and read by
     * loadRadarRadiusValuesFromLocal.
     */
    public static final String RADAR_RADIUS_VALUES_KEY = "radarRadiusValues";

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        public String keyword;
        public String value;
    }

    /**
     * Builds a fresh map on each call, so a later item with the same keyword replaces an earlier
     * one; null data gives an empty map.
     */
    public Map<String, String> toMap() {
        Map<String, String> res = new HashMap<String, String>();

        if (data!=null)
            for(Item item : data)
                res.put(item.keyword, item.value);

        return res;
    }

    /**
     * Always returns four entries for MESSAGE_1 to MESSAGE_4. Because res grows by one per pass,
     * the size checks pick the first and second slots, which fall back to string resources when
     * empty; slots three and four stay "". With only MESSAGE_3="Go" the result is [default 1,
     * default 2, "Go", ""].
     */
    public List<String> getMessagesForRun(Context ctx) {
        Map<String, String> settings = this.toMap();

        int idx = 0;
        String key;

        List<String> res = new ArrayList<String>();

        while (idx < 4) {
            String val = "";
            // Incremented before building the key, so keys run from MESSAGE_1 to MESSAGE_4, not
            // from 0.
            idx++;
            key = "MESSAGE_" + idx;

            if (settings.containsKey(key))
                val = settings.get(key);

            if (TextUtils.isEmpty(val) && res.size() == 0)
                val = ctx.getString(R.string.run_menu_message_1001);
            else if (TextUtils.isEmpty(val) && res.size() == 1)
                val = ctx.getString(R.string.run_menu_message_1002);

            res.add(val);
        }

        return res;
    }

    /**
     * Updates the first item whose keyword matches and returns; otherwise appends a new item by
     * copying into an array one slot longer.
     */
    public void changeItemValue(String keyword, String value) {
        if (data != null) {
            for (int i = 0; i < data.length; i ++) {
                if (data[i] != null && data[i].keyword != null && (data[i].keyword.compareTo(keyword) == 0)) {
                    data[i].value = value;
                    return;
                }
            }
        }

        int newLen = 0;
        if (data != null)
            newLen = data.length + 1;
        else
            newLen = 1;

        // Arrays cannot grow, so with three items newLen is 4 and the new item lands at index 3.
        Item arr[] = new Item[newLen];
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                arr[i] = data[i];
            }
        }

        Item newItem = new Item();
        newItem.keyword = keyword;
        newItem.value = value;

        arr[newLen - 1] = newItem;
        data = arr;
    }

    /**
     * A flag counts only when its value is exactly "1", so "true" or "yes" are ignored. Order is
     * fixed: HIGHWAYS=1 and FERRIES=1 give ["highways", "ferries"].
     */
    public List<String> getAvoids() {

        Map<String, String> settings = this.toMap();
        List<String> res = new ArrayList<String>();

        if (settings.get("HIGHWAYS")!=null && settings.get("HIGHWAYS").compareTo("1")==0) {
            res.add("highways");
        }

        if (settings.get("TOLLS")!=null && settings.get("TOLLS").compareTo("1")==0) {
            res.add("tolls");
        }

        if (settings.get("FERRIES")!=null && settings.get("FERRIES").compareTo("1")==0) {
            res.add("ferries");
        }


        return res;
    }

    /**
     * Posts to user/preferences/get and, on success, parses the response's data-array string into
     * a UserSettings stored through Auth. Server errors and parse failures are only logged.
     */
    public static void loadUserSettings(final Context context, final UserSettingsLoader loader) {

        ServerConnection conn = MyServerParams.getConnection();

        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {

                MyResponse res = new MyResponse(responseStr);

                if (res.succeed()) {

                    ObjectMapper mapper = new ObjectMapper();

                    try {
                        UserSettings settings = mapper.readValue(res.getDataArrayStr(), UserSettings.class);
                        Auth.getInstance().setUserSettings(context, settings);
                    } catch (Exception ex) {
                        Log.d("user settings err", ex.toString());
                    }
                } else {
                    Log.d("user settings err", res.getError(context));
                }

                // Runs after success and failure alike, so the callback cannot tell whether new
                // settings were stored.
                if (loader != null) loader.userSettingsLoaded();
            }
        };

        conn.post(context, "user/preferences/get", MyRequest.dataRequestObject(null), handler);
    }

    /**
     * Reads the "userSettings" string asynchronously. The default object starts with an empty
     * array, so Auth always receives non-null data even when nothing is stored, the text is empty
     * or "null" in any case, or parsing fails.
     */
    public static void loadUserSettingsFromLocal(Context context, UserSettingsLoader loader) {

        MySharedPreferences prefs = new MySharedPreferences(context);
        prefs.readString("userSettings", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String value) {
                UserSettings settings = new UserSettings();
                settings.data = new Item[0];

                if (!TextUtils.isEmpty(value) && value.toLowerCase().compareTo("null")!=0) {
                    ObjectMapper mapper = new ObjectMapper();

                        try {

                            settings = mapper.readValue(value, UserSettings.class);
                        } catch(IOException ex) {
                            Log.d("user sett err", ex.toString());
                        }

                }

                Auth.getInstance().setUserSettings(settings);

                if (loader != null) loader.userSettingsLoaded();
            }
        });

    }

    public Item[] getData() {
        return data;
    }

    public void setData(Item[] data) {
        this.data = data;
    }

    /**
     * For "distance", "time" or "language" returns one map per label with 1-based string keys, for
     * example "time" gives keys "1", "2", "3" with the default, 12-hour and 24-hour labels. A null
     * or other code returns null.
     */
    public static List<Map<String, String>> getDefaultValuesList(Context ctx, String code) {

        Map<String, String[]> items =new HashMap<String, String[]>();

        items.put("distance", new String[] { ctx.getString(R.string.txt_distance_default), ctx.getString(R.string.txt_distance_mi), ctx.getString(R.string.txt_distance_km) });
        items.put("time", new String[] {ctx.getString(R.string.txt_time_default), ctx.getString(R.string.txt_time_12), ctx.getString(R.string.txt_time_24)});
        items.put("language", new String[] {"English", "עִברִית", "عربي"});

        if (code!=null && items.containsKey(code)) {

            List<Map<String, String>> res = new ArrayList<Map<String, String>>();
            String[] arr = items.get(code);
            int idx = 0;

            for (String itm : arr) {
                idx++;
                Map<String, String> mp = new HashMap<String, String>();
                mp.put("key", "" + idx);
                mp.put("value", itm);

                res.add(mp);
            }

            return res;
        }

        return null;
    }

    /**
     * Serializes the whole object with Jackson, so the items go out under the "data" property
     * exposed by getData, then wraps it as a request posted to user/preferences/edit. On a
     * serialization or JSON error it only logs, and responseHandler is never called.
     */
    public static void saveUserSettings(Context context, UserSettings settings, ResponseHandler responseHandler) {

        String txt;

        try {
            ObjectMapper mapper = new ObjectMapper();
            txt = mapper.writeValueAsString(settings);

            JSONObject data = new JSONObject(txt);

            ServerConnection conn = MyServerParams.getConnection();

            // instantiate the request object
            JSONObject request = MyRequest.dataRequestArray(data, "data");

            conn.post(context, "user/preferences/edit", MyRequest.dataRequestArray(data, "data"), responseHandler);

        } catch (JsonProcessingException ex) {
            Log.d("save sett", ex.toString());
        } catch (JSONException ex2) {
            Log.d("save sett", ex2.toString());
        }
    }

    /**
     * Each server entry's distance becomes the "key" as the text of a double, so 1 becomes "1.0"
     * and 0.5 stays "0.5", and its name becomes the "value".
     */
    public static void loadRadarRadiusValues(final Context context, final RadarRadiusListLoader loader) {

        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {
                MyResponse res = new MyResponse(responseStr);

                if (res.succeed()) {

                    List<Map<String, String>> result = new ArrayList<Map<String, String>>();

                    try {
                        JSONObject resObj = new JSONObject(res.getDataArrayStr());

                        JSONArray makesArr = resObj.getJSONArray("data");

                        JSONObject item = null;

                        if (makesArr != null) {
                            for (int i = 0; i < makesArr.length(); i ++) {
                                item = makesArr.getJSONObject(i);
                                double dist = item.getDouble("distance");
                                String name = item.getString("name");

                                Map<String, String>radiusItem = new HashMap<String, String>();
                                radiusItem.put("key", dist + "");
                                radiusItem.put("value", name);
                                result.add(radiusItem);
                            }
                        }

                    } catch (JSONException ex) {
                        Log.d("parse makes", ex.toString());
                        // A malformed entry drops the whole list: nothing is cached and the loader
                        // is not called.
                        return;
                    }

                    // Caching happens only when a loader was passed, so a null loader also leaves
                    // the local copy unchanged.
                    if (loader != null) {
                        saveRadarRadiusValuesLocally(context, result);
                        loader.onLoad(result);
                    }
                } else {
                    // A failed response is only logged; the loader is not notified.
                    Log.d("radius values", res.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "util/get/radar/radius/values", MyRequest.dataRequestObject(null), responseHandler);
    }

    /**
     * Each map becomes a JSON object with "key" and "value" fields, matching what
     * loadRadarRadiusValuesFromLocal reads back.
     */
    public static void saveRadarRadiusValuesLocally(Context context, List<Map<String, String>> values) {
        JSONArray valuesArr = new JSONArray(values);
        MySharedPreferences psp = new MySharedPreferences(context);
        psp.writeString(RADAR_RADIUS_VALUES_KEY, valuesArr.toString());
    }

    public static void loadRadarRadiusValuesFromLocal(Context context, final RadarRadiusListLoader loader) {
        MySharedPreferences psp = new MySharedPreferences(context);
        psp.readString(RADAR_RADIUS_VALUES_KEY, new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String data) {
                // With nothing cached, or on a JSON error, the loader is never called, so callers
                // need their own fallback.
                if (data != null) {
                    try {
                        JSONArray arr = new JSONArray(data);
                        List<Map<String, String>> result = new ArrayList<Map<String, String>>();

                        for (int i = 0; i < arr.length(); i ++) {
                            JSONObject obj = arr.getJSONObject(i);

                            // The cached key is text such as "1.0"; getDouble parses it back, so
                            // the rebuilt key matches the server-loaded form.
                            double key = obj.getDouble("key");
                            String val = obj.getString("value");
                            Map<String, String> resItem = new HashMap<String, String>();
                            resItem.put("key", "" + key);
                            resItem.put("value", val);

                            result.add(resItem);
                        }

                        if (loader != null)
                            loader.onLoad(result);

                    } catch (JSONException ex) {
                        Log.d("radius json", ex.toString());
                    }
                }
            }
        });
    }


    /**
     * Called once a load attempt ends, whether or not settings changed.
     */
    public interface UserSettingsLoader {
        public void userSettingsLoaded();
    }

    /**
     * Receives radius choices as maps with a distance "key" and a display "value".
     */
    public interface RadarRadiusListLoader {
        void onLoad(List<Map<String, String>> values);
    }

    /**
     * Reads from the settings held by Auth, not from this instance. Returns PLAY_AUDIO as a number
     * when it is all digits, so "2" gives 2, while empty, missing or "-1" give 0.
     */
    public int soundType() {
        if (Auth.getInstance().getUserSettings() != null) {
            String soundType = Auth.getInstance().getUserSettings().toMap().get("PLAY_AUDIO");
            if (!TextUtils.isEmpty(soundType) && TextUtils.isDigitsOnly(soundType))
                return Integer.parseInt(soundType);
        }

        return 0;
    }

    /**
     * Unlike its sibling flag readers, this one checks this instance's own items.
     */
    public boolean isAutoRecenteringSwitched() {
        String recenterSwitch = toMap().get("AUTOMATIC_RECENTER");
        return recenterSwitch != null && recenterSwitch.equals("1");
    }

    /**
     * True only when Auth holds settings and UI_HINTS is exactly "1".
     */
    public boolean shouldShowSwipeHint() {
        if (Auth.getInstance().getUserSettings() != null) {
            String swipeHintProp = Auth.getInstance().getUserSettings().toMap().get("UI_HINTS");
            if (swipeHintProp != null && swipeHintProp.equals("1"))
                return true;
        }

        return false;
    }

    /**
     * Inverted flag: true unless HIDE_FEATURE_HINTS is "1", but false when Auth holds no settings
     * at all.
     */
    public boolean shouldShowFeatureHint() {
        if (Auth.getInstance().getUserSettings() != null) {
            String hideFeatureHintProp = Auth.getInstance().getUserSettings().toMap().get("HIDE_FEATURE_HINTS");
            if (hideFeatureHintProp == null || !hideFeatureHintProp.equals("1"))
                return true;
        }

        return false;
    }
}
