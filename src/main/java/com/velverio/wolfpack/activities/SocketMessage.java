package com.velverio.wolfpack.activities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reply of the web login websocket to a scanned QR code, e.g.
 * {"status":200} or {"status":401,"code":{"code":110301,"message":"..."}}.
 */
public class SocketMessage {
    private int status;
    private String action;
    private String message;
    private Code code;

    /**
     * Error code of a failed login.
     */
    public static class Code {
        public int code;
        public String message;

        public Code(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Reads a reply. Text that is not a JSON object gives a message with status 0 and no code.
     * The code may be sent as an object or as a bare number.
     */
    public static SocketMessage fromJson(String json) {
        SocketMessage msg = new SocketMessage();
        if (json == null) {
            return msg;
        }
        try {
            JSONObject obj = new JSONObject(json);
            msg.status = obj.optInt("status", 0);
            msg.action = obj.optString("action", null);
            msg.message = obj.optString("message", null);
            Object code = obj.opt("code");
            if (code instanceof JSONObject) {
                JSONObject c = (JSONObject) code;
                msg.code = new Code(c.optInt("code", 0), c.optString("message", null));
            } else if (code instanceof Number) {
                msg.code = new Code(((Number) code).intValue(), null);
            }
        } catch (JSONException e) {
            msg.status = 0;
        }
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no code.
     */
    public Code getCode() {
        return code;
    }
}
