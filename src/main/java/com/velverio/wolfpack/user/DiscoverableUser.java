package com.velverio.wolfpack.user;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyServerParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user found by the discoverables search or by unique id. Besides the User fields it carries
 * the city shown in the list, the user id used to open the profile, and the message to send with a
 * friendship invitation. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoverableUser extends User {

    protected Integer userId;
    protected String city;
    /**
     * Set locally before DiscoverableUserManager.sendInvitation; never read from the server.
     */
    protected String invitationMessage;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInvitationMessage() {
        return invitationMessage;
    }

    public void setInvitationMessage(String invitationMessage) {
        this.invitationMessage = invitationMessage;
    }

    /**
     * Returns null instead of throwing for null or malformed input.
     */
    public static DiscoverableUser fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(json, DiscoverableUser.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks a user up by the unique (Wolfpack) id, with the friendship status towards the logged
     * in user (the same call as User.loadUserByUniqueId). The raw server reply goes to handler.
     */
    public static void loadFriendByUniqueId(Context context, String uniqueId, final ResponseHandler handler) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniqueId", uniqueId);
            MyServerParams.getConnection().post(context, "user/get/by/unique/id", MyRequest.dataRequestObject(jsonObject), handler);
        } catch (JSONException e) {
            Log.d("user json er", e.toString());
        }
    }
}
