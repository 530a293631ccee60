package com.velverio.wolfpack.user;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The charity a premium user supports. Unknown JSON fields are ignored, so the user payload may
 * carry extra charity properties.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Charity {

    private static final String CHARITY_TYPES_KEY = "charityTypes";

    /**
     * Receives charities as maps with three entries: "key" holds the id, "value" the name and
     * "description" the description, ready for MyDynamicSpinner.
     */
    public interface CharityTypesListLoader {
        void onLoad(List<Map<String, String>> charities);
    }

    private Integer id;
    private String name;
    private String description;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Fetches the selectable charities. On success a non-empty list is cached locally and the loader
     * gets the list, possibly empty. On a failed response the loader is not called and the error is
     * only logged.
     */
    public static void loadCharityTypes(final Context context, final CharityTypesListLoader loader) {
        ResponseHandler responseHandler = responseStr -> {
            MyResponse response = new MyResponse(responseStr);
            if (response.succeed()) {
                List<Map<String, String>> list = new ArrayList<>();
                try {
                    JSONObject rootJSONObject = new JSONObject(response.getDataArrayStr());
                    JSONArray dataArr = rootJSONObject.getJSONArray("data");
                    for (int i = 0; i < dataArr.length(); i++) {
                        list.add(toMap(dataArr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    Log.d("parse charities", e.toString());
                }
                if (list.size() > 0) {
                    saveCharityTypesLocally(context, list);
                }
                if (loader != null) {
                    loader.onLoad(list);
                }
            } else {
                Log.d("charities", response.getError(context));
            }
        };
        MyServerParams.getConnection().post(context, "util/get/charities", MyRequest.dataRequestObject(null), responseHandler);
    }

    /**
     * Reads the list cached by loadCharityTypes. The loader runs on the main thread and gets an
     * empty list when nothing is cached; on a JSON error it is not called.
     */
    public static void loadCharityTypesFromLocal(final Context context, final CharityTypesListLoader loader) {
        new MySharedPreferences(context).readString(CHARITY_TYPES_KEY, data -> {
            List<Map<String, String>> list = new ArrayList<>();
            try {
                if (data != null) {
                    JSONArray arr = new JSONArray(data);
                    for (int i = 0; i < arr.length(); i++) {
                        list.add(toMap(arr.getJSONObject(i)));
                    }
                }
                if (loader != null) {
                    loader.onLoad(list);
                }
            } catch (JSONException e) {
                Log.d("load loc charities", e.toString());
            }
        });
    }

    private static void saveCharityTypesLocally(Context context, List<Map<String, String>> list) {
        JSONArray arr = new JSONArray();
        for (Map<String, String> item : list) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("id", item.get("key"));
                obj.put("name", item.get("value"));
                obj.put("description", item.get("description"));
            } catch (JSONException e) {
                Log.d("save charities", e.toString());
            }
            arr.put(obj);
        }
        new MySharedPreferences(context).writeString(CHARITY_TYPES_KEY, arr.toString());
    }

    /**
     * Server entries and cached entries share the id/name/description layout. A missing
     * description becomes "".
     */
    private static Map<String, String> toMap(JSONObject obj) throws JSONException {
        Map<String, String> item = new HashMap<>();
        item.put("key", obj.getString("id"));
        item.put("value", obj.getString("name"));
        item.put("description", obj.optString("description", ""));
        return item;
    }
}
