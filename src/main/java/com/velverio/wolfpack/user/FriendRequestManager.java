/*
 * Loads friend requests, their history and notifications from the server, and reads the unread
 * notification count. It also marks notifications read and answers or views invitations. Each call
 * posts a request on MyServerParams' connection and returns at once, and the reply arrives later
 * in a ResponseHandler. For the list calls, that handler parses the data array element by element
 * with Jackson and reports through a loader interface, either onLoad with the list or onError with
 * a message. The invitation calls hand their raw reply to the caller's handler instead, and
 * dateComparator orders loaded requests newest first.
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

public class FriendRequestManager {

    private static final String TAG = "FriendRequestManager";

    /**
     * Result callback for friend request lists, used by both the current feed and its history.
     */
    public interface ListLoader {
        void onLoad(List<FriendRequest> usersList);

        void onError(String errMsg);
    }

    /**
     * Result callback for notification pages, which receives NotificationItem objects.
     */
    public interface NotificationsListLoader {
        void onLoad(List<NotificationItem> usersList);

        void onError(String errMsg);
    }

    /**
     * Result callback for the unread count. onLoad gets 0 when the reply holds no usable number.
     */
    public interface CountLoader {
        void onLoad(int count);

        void onError(String errMsg);
    }

    /**
     * Result callback for marking all notifications read. The code here reports only through
     * onLoad, passing the server's success flag.
     */
    public interface ReadNotificationsLoader {
        void onLoad(boolean result);

        void onError(String errMsg);
    }

    /**
     * Orders requests by transaction date, latest first. A null request or a null date counts as
     * 0, so it sorts after any positive date. Example: for dates 5 and 9, compare(5, 9) returns 1,
     * which puts 9 ahead.
     */
    public static Comparator<FriendRequest> dateComparator = new Comparator<FriendRequest>() {

        @Override
        public int compare(FriendRequest user1, FriendRequest user2) {
            long timestamp1 = 0;
            if (user1 != null && user1.getTransactionDate() != null) {
                timestamp1 = user1.getTransactionDate();
            }
            long timestamp2 = 0;
            if (user2 != null && user2.getTransactionDate() != null) {
                timestamp2 = user2.getTransactionDate();
            }
            // The smaller date returns 1, which places it after the larger date in an ascending
            // sort.
            if (timestamp1 < timestamp2) {
                return 1;
            } else if (timestamp1 > timestamp2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Fetches the current friend request feed. The data array is parsed as it is, and the requests
     * keep isOld false.
     */
    public static void loadFriendRequests(final Context context, final ListLoader loader) {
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
                        List<FriendRequest> users = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A JSON null element reads back as null and is dropped. Any
                                // element Jackson cannot map aborts the whole list and goes to
                                // onError.
                                FriendRequest item = mapper.readValue(jsonArray.getString(i)
                                        , FriendRequest.class);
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
                // onError is skipped when the message is empty, so a failed reply with empty error
                // text reaches neither callback.
                if (!TextUtils.isEmpty(errMsg) && loader != null) {
                    loader.onError(errMsg);
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "users/discoverables/feed", MyRequest.dataRequestObject(null), h);
    }

    /**
     * Marks every notification as read on the server and passes response.succeed() to onLoad. A
     * failed reply arrives as onLoad(false), not through onError.
     */
    public static void reedAllNotifications(final Context context, final ReadNotificationsLoader loader) {
        ResponseHandler h = new ResponseHandler() {
            @Override
            public void handle(String result) {
                MyResponse response = new MyResponse(result);
                boolean status = response.succeed();
                loader.onLoad(status);
            }
        };
        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "notification/update/status/read/all", MyRequest.dataRequestObject(null), h);
    }

    /**
     * Fetches past friend requests, which the server nests one level deeper than the current feed,
     * and flags each one as old.
     */
    public static void loadFriendRequestsHistory(final Context context, final ListLoader loader) {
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
                        // history entries are nested in the "content" array of the first data element
                        jsonArray = jsonArray.getJSONObject(0).getJSONArray("content");
                        List<FriendRequest> users = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                FriendRequest item = mapper.readValue(jsonArray.getString(i)
                                        , FriendRequest.class);
                                if (item != null) {
                                    // Marks each entry as coming from the history call. isOld
                                    // stays false for requests that come from loadFriendRequests.
                                    item.setOld(true);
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
                if (!TextUtils.isEmpty(errMsg) && loader != null) {
                    loader.onError(errMsg);
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "users/discoverables/feed/history", MyRequest.dataRequestObject(null), h);
    }

    /**
     * Fetches one page of notifications of the four listed types. The page size is fixed at 20
     * here.
     */
    public static void loadNotificationsHistory(final Context context, int page, final NotificationsListLoader loader) {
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
                        List<NotificationItem> users = new ArrayList<>();
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                NotificationItem item = mapper.readValue(jsonArray.getString(i)
                                        , NotificationItem.class);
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
                if (!TextUtils.isEmpty(errMsg) && loader != null) {
                    loader.onError(errMsg);
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        // Built by hand rather than through MyRequest.dataRequestObject. page, pageSize and the
        // Auth token sit at the top level, and the type filter sits under data.notifications.
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("pageSize", 20);
            params.put("token", Auth.getInstance().getToken());
            JSONObject data = new JSONObject();
            // The notification types the server is asked for; no other types are requested.
            JSONArray notifications = new JSONArray();
            notifications.put("POST");
            notifications.put("COMMENT");
            notifications.put("REACTION");
            notifications.put("INVITATION");

            data.put("notifications", notifications);
            params.put("data", data);
        } catch (JSONException e) {
            Log.d(TAG, "adding parameter: " + e.toString());
        }
        // params is posted as built, so after a JSONException above the request is still sent with
        // the keys put before the failure.
        conn.post(context, "notification/get/list", params, h);
    }

    /**
     * Reads the number of unread notifications from the first data string of the reply.
     */
    public static void loadNotificationsCount(final Context context, final CountLoader loader) {
        ResponseHandler h = new ResponseHandler() {
            @Override
            public void handle(String result) {
                MyResponse response = new MyResponse(result);
                if (response.succeed()) {
                    String data = response.getDataFirstString();
                    int count = 0;
                    // Non-numeric text gives 0. For example, "12" gives 12, and "-3" gives 0
                    // because the minus sign is not a digit. "99999999999" passes isDigitsOnly but
                    // overflows int, so parseInt throws and the catch sets 0. An empty string also
                    // passes isDigitsOnly and ends at 0 through the same catch.
                    if (data != null && TextUtils.isDigitsOnly(data)) {
                        try {
                            count = Integer.parseInt(data);
                        } catch (NumberFormatException e) {
                            count = 0;
                        }
                    }
                    if (loader != null) {
                        loader.onLoad(count);
                    }
                } else if (loader != null) {
                    // Unlike the list loaders, this path calls onError even when the error message
                    // is empty.
                    loader.onError(response.getError(context));
                }
            }

        };
        ServerConnection conn = MyServerParams.getConnection();
        conn.post(context, "notification/get/count/unread", MyRequest.dataRequestObject(null), h);
    }

    /**
     * Answers an invitation from the request's sender, sending status true or false as
     * reciversResponse. A null request sends nothing, and h is never called.
     */
    public static void changeInvitationStatus(final Context context, FriendRequest request, boolean status, ResponseHandler h) {
        if (request != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("sendersId", request.getSenderId());
                data.put("reciversResponse", status);
            } catch (JSONException e) {
                Log.d(TAG, "adding parameter: " + e.toString());
            }
            MyServerParams.getConnection().post(context, "users/discoverables/response",
                    MyRequest.dataRequestObject(data), h);
        }
    }

    /**
     * Marks an invitation as read by posting isRead true to the same endpoint that
     * changeInvitationStatus uses, with no reciversResponse key. A null request sends nothing.
     */
    public static void viewInvitation(final Context context, FriendRequest request, ResponseHandler h) {
        if (request != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("sendersId", request.getSenderId());
                data.put("isRead", true);
            } catch (JSONException e) {
                Log.d(TAG, "adding parameter: " + e.toString());
            }
            MyServerParams.getConnection().post(context, "users/discoverables/response",
                    MyRequest.dataRequestObject(data), h);
        }
    }
}
