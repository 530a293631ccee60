/*
 * Builds the JSON request envelopes sent to the server. The caller's payload goes under "data",
 * and the current auth token goes under "token" when a user is logged in. The paged and string
 * variants start from dataRequestObject(JSONObject), and addSortParams adds a "sort" array to an
 * envelope that has already been built. On a JSONException the builders return null, while
 * addSortParams returns the object as far as it got.
 */
package com.velverio.wolfpack.conn;

import com.velverio.wolfpack.user.Auth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRequest {
    public static JSONObject dataRequestObject(JSONObject param)
    {
        JSONObject object = new JSONObject();
        try {
            // A null payload leaves "data" out instead of sending an empty object.
            if (param != null)
                object.put("data", param);
            // The login state is read from the Auth singleton at call time, so a logged-out user
            // sends no token at all.
            if (Auth.getInstance().isLogged())
                object.put("token", Auth.getInstance().getToken());
        }
        catch (JSONException e) { return null; }
        return object;
    }

    public static JSONObject dataRequestObject(JSONObject param, int page, int pageSize) {
        JSONObject object = dataRequestObject(param);
        try {
            // Values are sent as given; the list loaders below ask for page 1 with pageSize 100.
            object.put("page", page);
            object.put("pageSize", pageSize);
        }
        catch (JSONException e) { return null; }
        return object;
    }

    public static JSONObject addSortParams(JSONObject object, String[][] sortParams) {
        try {
            JSONArray sortArr = new JSONArray();
            for (String[] sortParam : sortParams) {
                JSONObject sObj = new JSONObject();
                sObj.put("field", sortParam[0]);
                // Only an exact lowercase "desc" marks a field descending, and any other or
                // missing second element leaves "desc" absent. For example,
                // {{"name"},{"date","desc"}} gives
                // [{"field":"name"},{"field":"date","desc":true}].
                if (sortParam.length > 1 && sortParam[1] != null && sortParam[1].compareTo("desc") == 0)
                    sObj.put("desc", true);
                sortArr.put(sObj);
            }
            object.put("sort", sortArr);
        }
        catch (JSONException e) { }
        return object;
    }

    public static JSONObject dataRequestObjectFromStr(String param)
    {
        try {
            // Any failure parsing the string, malformed JSON included, yields null instead of an
            // envelope.
            return dataRequestObject(new JSONObject(param));
        }
        catch (Exception e) { return null; }
    }

    public static JSONObject dataRequestArray(JSONObject param, String arrayField)
    {
        JSONObject object = new JSONObject();
        try {
            // The array found under arrayField becomes "data" itself, not wrapped in an object,
            // and a missing field leaves "data" out.
            if (param != null && param.has(arrayField))
                object.put("data", param.getJSONArray(arrayField));
            if (Auth.getInstance().isLogged())
                object.put("token", Auth.getInstance().getToken());
        }
        catch (JSONException e) { return null; }
        return object;
    }
}
