/*
 * Asks the server for the conversation tied to a user id. It posts {"data":{"userId":…}} plus the
 * token, if any, to "conversation" and hands the raw reply to the caller's handler.
 */
package com.velverio.wolfpack.conversation;

import android.content.Context;
import android.util.Log;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyServerParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationService {
    public static void getConversationWithUserId(Context context, int userId, ResponseHandler responseHandler) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("userId", userId);
            MyServerParams.getConnection().post(context, "conversation", MyRequest.dataRequestObject(obj), responseHandler);
        } catch (JSONException ex) {
            Log.d("user json er", ex.toString());
        }
    }
}
