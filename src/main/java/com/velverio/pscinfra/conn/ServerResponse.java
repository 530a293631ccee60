/*
 * Parses server reply text as JSON of the form {success, result:{data:[...]}, errors:[{code,
 * explanation}]} and reads it back through accessors. The accessors return null, false or 0
 * instead of throwing when a part is missing. getError turns the error codes into localized
 * messages through string resources. getTestStringResponse builds the success shape, so a test
 * reply can be read back by the same accessors.
 */
package com.velverio.pscinfra.conn;

import android.content.Context;
import android.text.TextUtils;

import com.velverio.pscinfra.R;
import com.velverio.pscinfra.utils.MyString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle the responses from the server.
 */

public class ServerResponse {
    /**
     * When true, getError adds the numeric code and the server's explanation to errors that have
     * no localized message. Being protected and false by default, it can only be turned on from
     * the package or a subclass.
     */
    protected boolean showServerError = false;

    /**
     * Null when the constructor got text it could not parse. Each accessor checks for or catches
     * that case.
     */
    protected JSONObject result;

    /**
     * A missing success field or an unparsed reply counts as failure.
     */
    public boolean succeed() {
        if (result == null)
            return false;

        try {
            return result.getBoolean("success");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Either caught exception leaves result null, so the object is always built.
     */
    public ServerResponse(String request) {
        try {
            result = new JSONObject(request);
        } catch (JSONException | NullPointerException e) {
            result = null;
        }
    }

    public JSONObject getResult() {
        if (result == null)
            return null;

        try {
            return result.getJSONObject("result");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the first element of result.data as JSON text. For example,
     * {"result":{"data":[{"id":1}]}} gives {"id":1}. An empty or missing array gives null.
     */
    public String getDataStr() {
        JSONObject obj = getResult();

        if (obj == null)
            return null;

        try {
            return obj.getJSONArray("data").getJSONObject(0).toString();
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Unlike the other accessors, this keeps the whole data array, rewrapped as {"data":[...]}.
     * Without a result object, res is null and the NullPointerException catch returns null.
     */
    public String getDataArrayStr() {
        JSONObject res = getResult();
        JSONObject result = new JSONObject();

        try {
            result.put("data", res.getJSONArray("data"));

            return result.toString();
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getDataFirstString() {
        JSONObject obj = getResult();

        if (obj == null)
            return null;

        try {
            return obj.getJSONArray("data").getString(0);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Reads data[0][arrayName], which must be a JSON object. A string or array there gives null.
     */
    public String getJSONForCast(String arrayName) {
        JSONObject obj = getResult();

        if (obj == null)
            return null;

        try {
            return obj.getJSONArray("data").getJSONObject(0).getJSONObject(arrayName).toString();
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getStringObject(String propName) {
        JSONObject obj = getResult();

        if (obj == null)
            return null;

        try {
            return obj.getJSONArray("data").getJSONObject(0).getString(propName);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Wraps testObj as {"success":true,"result":{"data":[testObj]}}, so getDataStr on the output
     * returns testObj's text and succeed returns true.
     */
    public static String getTestStringResponse(JSONObject testObj) {
        try {
            JSONArray data = new JSONArray();
            data.put(testObj);
            JSONObject res = new JSONObject();
            res.put("data", data);
            JSONObject r = new JSONObject();
            r.put("success", true);
            r.put("result", res);
            return r.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null on success. Otherwise it joins one message per recognised error code, separated
     * by newlines, and falls back to the unknown-error text.
     */
    public String getError(Context context) {
        StringBuilder b = new StringBuilder();

        if (succeed())
            return null;

        String unknown = getUnknownError(context);

        try {
            JSONArray errors = result.getJSONArray("errors");

            if (errors != null) {
                for (int i = 0; i < errors.length(); i++) {
                    JSONObject errorObj = errors.getJSONObject(i);

                    // Looks up the string resource named server_error_ plus the code; code 12, for
                    // example, looks up server_error_12. The result may be empty or null, and both
                    // are handled below.
                    String errorCode = MyString.getStringFromResource(context,
                            "server_error_" + errorObj.getInt("code"));

                    // More info
                    if (showServerError) {
                        if (TextUtils.isEmpty(errorCode))
                            errorCode = unknown;

                        // Unknown error: append the code and the server's explanation
                        if (errorCode.compareTo(unknown) == 0) {
                            // A missing explanation throws JSONException, which ends the whole
                            // loop. Messages gathered before it are still returned.
                            if (!TextUtils.isEmpty(errorObj.getString("explanation")))
                                errorCode += ": " + errorObj.getInt("code") + ". " + errorObj.getString("explanation");
                        }
                    }

                    // Null messages and those equal to the unknown text are skipped. With
                    // showServerError true, an unknown code that has an explanation no longer
                    // equals the unknown text, so it is kept.
                    if (errorCode == null || errorCode.compareTo(unknown) == 0)
                        continue;

                    if (b.length() > 0)
                        b.append("\n");

                    b.append(errorCode);
                }
            }
        } catch (JSONException | NullPointerException e) {
            // We don't do any special handling if the json is invalid, we use the unknown string.
        }

        // A reply with no errors array, no recognised codes, or an exception before the first
        // message gets the unknown text.
        if (b.length() == 0)
            b.append(unknown);

        return b.toString();
    }

    /**
     * Returns 0 when the reply is unparsed, has no errors, or its first error has no numeric code,
     * so 0 means "no code".
     */
    public int getFirstErrorCode() {
        int code = 0;

        try {
            JSONArray errors = result.getJSONArray("errors");

            if (errors != null && errors.length() > 0)
                code = errors.getJSONObject(0).getInt("code");
        } catch (JSONException | NullPointerException e) {
        }

        return code;
    }

    public String getUnknownError(Context context) {
        return context.getString(R.string.error_unknown);
    }
}
