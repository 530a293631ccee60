/*
 * Loads the friend list and changes a friend's archive, mute and friendship state on the server.
 * loadFriendsList posts to MyServerParams' connection and later parses the reply into FriendUser
 * objects for a ListLoader. The update calls post a small operation and pass the raw reply to the
 * caller's handler. nameComparator sorts the loaded friends alphabetically.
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
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendUserManager {

    private static final String TAG = "FriendUserManager";

    /**
     * Result callback for the friend list; at most one of onLoad and onError runs per reply.
     */
    public interface ListLoader {
        void onLoad(List<FriendUser> usersList);

        void onError(String errMsg);
    }

    /**
     * Sorts by full name ignoring case, with empty or null names last. "bob" and "Alice" compare
     * as "bob" against "alice", so Alice comes first. Lowercasing uses the default locale.
     */
    public static Comparator<FriendUser> nameComparator = new Comparator<FriendUser>() {

        @Override
        public int compare(FriendUser user1, FriendUser user2) {
            String name1 = user1.getFullName();
            String name2 = user2.getFullName();
            if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
                return 0;
            }
            if (TextUtils.isEmpty(name2)) {
                return -1;
            }
            if (TextUtils.isEmpty(name1)) {
                return 1;
            }
            return name1.toLowerCase().compareTo(name2.toLowerCase());
        }

    };

    public static void loadFriendsList(final Context context, final ListLoader loader) {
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
                        List<FriendUser> users = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Maps each data element to a FriendUser. JSON null elements are
                                // dropped, and any mapping failure sends the whole reply to
                                // onError.
                                FriendUser item = mapper.readValue(jsonArray.getString(i)
                                        , FriendUser.class);
                                if (item != null) {
                                    users.add(item);
                                }
                            }
                        }
                        if (loader != null) {
                            loader.onLoad(users);
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, "parse json: " + e.toString());
                        errMsg = e.toString();
                    } catch (IOException e) {
                        Log.d(TAG, "io err: " + e.toString());
                        errMsg = e.toString();
                    }
                } else {
                    errMsg = response.getError(context);
                }
                // Empty error text from a failed reply suppresses onError, so the loader hears
                // nothing.
                if (!TextUtils.isEmpty(errMsg) && loader != null) {
                    loader.onError(errMsg);
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "friends/list", MyRequest.dataRequestObject(null), h);
    }

    /**
     * Sends operationType from the friend's archivingStatus as it is at call time: 1 when
     * isArchived() is true, 0 otherwise. The status must therefore already hold the value to send.
     */
    public static void updateFriendArchiveStatus(final Context context, FriendUser user, ResponseHandler h) {
        JSONObject params = new JSONObject();
        try {
            params.put("friendsId", user.getId());
            params.put("operationType", user.isArchived() ? 1 : 0);
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        MyServerParams.getConnection().post(context, "users/friends/toggle",
                MyRequest.dataRequestObject(params), h);

    }

    /**
     * Posts an unfriend request for the user's id with operationType fixed at 1; h receives the
     * raw reply.
     */
    public static void deleteFriend(Context context, User user, ResponseHandler h) {
        JSONObject params = new JSONObject();
        try {
            params.put("friendsId", user.getId());
            params.put("operationType", 1);
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        MyServerParams.getConnection().post(context, "friends/unfriend",
                MyRequest.dataRequestObject(params), h);
    }

    public static void updateMuteStatus(final Context context, User user, ResponseHandler h) {
        JSONObject params = new JSONObject();
        try {
            // request the opposite of the current mute state
            int muteStatus = user.isMuted() == 1 ? 0 : 1;
            params.put("friendsId", user.getId());
            params.put("operationType", muteStatus);
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        MyServerParams.getConnection().post(context, "friends/mute",
                MyRequest.dataRequestObject(params), h);

    }

    /**
     * Posts to the same toggle endpoint as updateFriendArchiveStatus, but the caller supplies the
     * friend id and operationType directly instead of a FriendUser.
     */
    public static void updateArchiveStatusWithFriendId(final Context context, int friendId, int statusInt, ResponseHandler h) {
        JSONObject params = new JSONObject();
        try {
            params.put("friendsId", friendId);
            params.put("operationType", statusInt);
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        MyServerParams.getConnection().post(context, "users/friends/toggle",
                MyRequest.dataRequestObject(params), h);

    }
}
