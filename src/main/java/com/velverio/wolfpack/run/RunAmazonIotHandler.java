/*
 * Connects one run to a messaging topic and turns its incoming JSON messages into in-app
 * broadcasts or push notifications. The constructor picks a server type from the configured URL,
 * and getTopic uses it to build the run's topic name, while getLastMessage and getClientPrefix
 * supply a leave message and a client id prefix for the current user. onMessageReceived reads each
 * message's numeric type and hands the data object to the matching broadcast method. The leave,
 * chat and waypoint paths read the active run and map state from RunTopic and the user from Auth,
 * and return early when no run or no logged-in user is present.
 */
package com.velverio.wolfpack.run;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.velverio.pscinfra.lib.messaging.MyAmazonIOT;
import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.RunMapActivity;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class RunAmazonIotHandler implements MyAmazonIOT.AmazonIOTHandler {

    /**
     * Codes compared against the JSON "type" field in onMessageReceived, and also written into
     * outgoing leave messages and broadcast extras.
     */
    public static final int RUN_USER_LOCATION = 3;
    public static final int RUN_USER_MESSAGE = 4;
    public static final int RUN_USER_LEAVE = 5;
    public static final int RUN_USER_PASS_WAYPOINT = 10;

    /* SAMPLE TOPIC: "wolfpack/dev/runs/RUN_<RUN_ID>" */
    private final String topicPath = "wolfpack/[SERVER]/runs/";
    /**
     * Set once in the constructor to "prod", "dev" or "staging", then substituted for [SERVER] in
     * topicPath.
     */
    private String serverType;
    
    private Context context;
    private Run run;

    public RunAmazonIotHandler(Context context, Run run) {
        this.context = context;
        this.run = run;

        String url = MyServerParams.getInstance().getConfigValue("url");
        serverType = "prod";
        // The dev checks run before the staging check, so a URL matching both is treated as dev;
        // any other URL stays prod.
        if (url.contains("dev-api") || url.contains("DevLB-"))
            serverType = "dev";
        else if (url.contains("staging-api"))
            serverType = "staging";
    }

    @Override
    public String getTopic() {
        // Without a run there is no topic name, so null is returned.
        if (run == null)
            return null;

        // Example: serverType "dev" and run id 42 give "wolfpack/dev/runs/RUN_42".
        String prefix = topicPath.replace("[SERVER]", serverType);
        return prefix + "RUN_" + run.getId();
    }

    @Override
    public String getLastMessage() {
        try {

            // Builds a RUN_USER_LEAVE message with the userId, runId and time fields that
            // broadcastUserLeave reads on receiving clients; unlike getTopic, run is used here
            // without a null check, and a JSONException yields null.
            JSONObject userInfo = new JSONObject();
            userInfo.put("type", RUN_USER_LEAVE);
            JSONObject user = new JSONObject();
            user.put("userId", Auth.getInstance().getUser().getId());
            user.put("userName", Auth.getInstance().getUser().getFullName());
            user.put("runId", run.getId());
            user.put("time", MyDate.getTodayTimestamp());
            userInfo.put("data", user);

            return userInfo.toString();

        } catch (JSONException e) {
            Log.d("leave json err", e.toString());
        }

        return null;
    }
    
    @Override
    public String getClientPrefix() {
        
        // Example: logged-in user 7 gives "ANDROID_7_"; with nobody logged in the result is null.
        if (Auth.getInstance().isLogged())
            return "ANDROID_" + Auth.getInstance().getUser().getId() + "_";
        
        return null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onSubscribed() {
        
    }

    @Override
    public void onMessageReceived(String msg) {

        try {
            JSONObject json = new JSONObject(msg);

            // A missing type becomes 0, which matches no branch, so the message is ignored.
            int type = json.has("type") ? json.getInt("type") : 0;
            JSONObject data = json.has("data") ? json.getJSONObject("data") : null;

            if (type == RUN_USER_LOCATION)
                broadcastOtherUserLocation(data);
            else if (type == RUN_USER_MESSAGE)
                broadcastOnRunMessage(data);
            else if (type == RUN_USER_LEAVE)
                broadcastUserLeave(data);
            else if (type == RUN_USER_PASS_WAYPOINT) {
                // Only status 1 is forwarded; a missing status counts as 0 and is dropped.
                int userToWpStatus = data.has("userToWaypointStatus") ? data.getInt("userToWaypointStatus") : 0;
                if (userToWpStatus == 1)
                    broadcastPassWaypointMessage(data);
            }

        } catch (JSONException e) {
            Log.d("msg parse err", e.toString());
        }
    }

    public void broadcastOtherUserLocation(JSONObject data) {

        try {

            // setPackage limits delivery to receivers in this app; any missing field makes getInt,
            // getDouble or getLong throw, and nothing is sent.
            Intent intent = new Intent("com.velverio.wolfpack.UserLocationUpdate");
            intent.putExtra("type", RUN_USER_LOCATION);
            intent.putExtra("userId", data.getInt("userId"));
            intent.putExtra("runId", data.getInt("runId"));
            intent.putExtra("lat", data.getDouble("lat"));
            intent.putExtra("lon", data.getDouble("lon"));
            intent.putExtra("time", data.getLong("time"));
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

        } catch (JSONException e) {
            Log.d("user location sns", e.toString());
        }
    }

    public void broadcastUserLeave(JSONObject data) {

        try {

            // The leave goes out on the same UserLocationUpdate action as location updates,
            // without lat and lon, so receivers tell the two apart only by the type extra.
            Intent intent = new Intent("com.velverio.wolfpack.UserLocationUpdate");
            intent.putExtra("userId", data.getInt("userId"));
            intent.putExtra("runId", data.getInt("runId"));
            intent.putExtra("time", data.getLong("time"));
            intent.putExtra("type", RUN_USER_LEAVE);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);

        } catch (JSONException e) {
            Log.d("leave upd", e.toString());
        }

        // The broadcast above is sent even with no active run or no login; only the user-facing
        // notice below needs both.
        if (RunTopic.getInstance() == null || RunTopic.getInstance().getRun() == null)
            return;
        if (!Auth.getInstance().isLogged())
            return;

        /* show user leave notification */
        if (RunTopic.getInstance().isMapActive() && !RunTopic.getInstance().hasSkipWaypointWindow()) {
            try {
                // With the map open and no skip-waypoint window, the notice is an in-app
                // NewRunMessage; the user's own leave echo is skipped by comparing against the
                // logged-in id.
                int userId = data.getInt("userId");
                if (userId != Auth.getInstance().getUser().getId()) {
                    Intent msgIntent = new Intent("com.velverio.wolfpack.NewRunMessage");
                    msgIntent.putExtra("userId", userId);
                    msgIntent.putExtra("concatName", true);
                    msgIntent.putExtra("message", context.getString(R.string.run_menu_push_leave));
                    msgIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(msgIntent);
                }
            } catch (JSONException e) {
                Log.d("user location sns", e.toString());
            }
        }
        else {

            try {
                int userId = data.getInt("userId");

                if (userId != Auth.getInstance().getUser().getId()) {

                    // Otherwise a push notification is built whose intent reopens RunMapActivity
                    // with the run id, the run serialized by Run.toJson and the current direction.
                    Intent intent = new Intent(context, RunMapActivity.class);
                    Run run = RunTopic.getInstance().getRun();
                    intent.putExtra("runId", run.getId());
                    intent.putExtra("runObject", Run.toJson(run));
                    intent.putExtra("direction", RunTopic.getInstance().getDirection());

                    String pushTitle = context.getString(R.string.run_menu_msg_title);
                    String msg = context.getString(R.string.run_menu_push_msg);

                    // The sender name is looked up among the run's members by id; if no member
                    // matches, the (SENDER) placeholder is replaced with an empty string.
                    String msgSender = "";
                    if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null &&
                            RunTopic.getInstance().getRun().getMembers() != null) {

                        for (User member : RunTopic.getInstance().getRun().getMembers()) {
                            if (member.getId() == userId) {
                                msgSender = member.getFullName();
                                break;
                            }
                        }
                    }

                    String msgMessage = context.getString(R.string.run_menu_push_leave);

                    // Both placeholders are filled by plain text replacement, so a template
                    // without one of them simply leaves that value out.
                    msg = msg.replace("(SENDER)", msgSender);
                    msg = msg.replace("(MESSAGE)", msgMessage);
                    String notificationsGroup = context.getString(R.string.push_notification_summary);

                    // The same intent is passed in both intent positions, and the id 103 is the
                    // same one broadcastOnRunMessage uses.
                    MyPushNotification.pushGroupedNotification(context, intent, intent, getNotificationIcon(),
                            103, pushTitle, msg, notificationsGroup);
                }
            } catch (JSONException e) {
                Log.d("on run msg error", e.toString());
            }

        }
    }

    public void broadcastOnRunMessage(JSONObject data) {

        // Chat messages need an active run and a logged-in user before anything is sent, unlike
        // leave messages, whose location broadcast goes out first.
        if (RunTopic.getInstance() == null || RunTopic.getInstance().getRun() == null)
            return;

        /* show new message notification */
        if (!Auth.getInstance().isLogged())
            return;

        if (RunTopic.getInstance().isMapActive() && !RunTopic.getInstance().hasSkipWaypointWindow()) {

            try {
                int userId = data.getInt("userId");
                if (userId != Auth.getInstance().getUser().getId()) {
                    Intent msgIntent = new Intent("com.velverio.wolfpack.NewRunMessage");
                    msgIntent.putExtra("userId", userId);
                    // Here "msg" is required, so getString throws when it is absent and nothing is
                    // sent; the push path below falls back to an empty string instead.
                    msgIntent.putExtra("message", data.getString("msg"));
                    msgIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(msgIntent);
                }
            } catch (JSONException e) {
                Log.d("on run msg err", e.toString());
            }
        }
        /* here user not on map, show push notification */
        else {

            try {
                int userId = data.getInt("userId");

                if (userId != Auth.getInstance().getUser().getId()) {

                    // Same notification build as in broadcastUserLeave, except that the message
                    // text comes from the received data rather than a string resource.
                    Intent intent = new Intent(context, RunMapActivity.class);
                    Run run = RunTopic.getInstance().getRun();
                    intent.putExtra("runId", run.getId());
                    intent.putExtra("runObject", Run.toJson(run));
                    intent.putExtra("direction", RunTopic.getInstance().getDirection());

                    String pushTitle = context.getString(R.string.run_menu_msg_title);
                    String msg = context.getString(R.string.run_menu_push_msg);

                    String msgSender = "";
                    if (RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null &&
                            RunTopic.getInstance().getRun().getMembers() != null) {

                        for (User member : RunTopic.getInstance().getRun().getMembers()) {
                            if (member.getId() == userId) {
                                msgSender = member.getFullName();
                                break;
                            }
                        }
                    }

                    String msgMessage = data.has("msg") ? data.getString("msg") : "";

                    msg = msg.replace("(SENDER)", msgSender);
                    msg = msg.replace("(MESSAGE)", msgMessage);
                    String notificationsGroup = context.getString(R.string.push_notification_summary);

                    MyPushNotification.pushGroupedNotification(context, intent, intent, getNotificationIcon(),
                                103, pushTitle, msg, notificationsGroup);
                }
            } catch (JSONException e) {
                Log.d("on run msg error", e.toString());
            }
        }
    }

    public void broadcastPassWaypointMessage(JSONObject data) {
        // Unlike the other handlers, this forwards only the logged-in user's own waypoint passes,
        // and only for the run RunTopic currently holds.
        if (RunTopic.getInstance() == null || RunTopic.getInstance().getRun() == null)
            return;
        if (!Auth.getInstance().isLogged())
            return;

        try {

            // A message for a different run id is dropped, so a stale subscription cannot mark
            // waypoints on the current run.
            int runId = data.getInt("runId");
            if (runId != RunTopic.getInstance().getRun().getId())
                return;

            int wpId = data.getInt("waypointId");
            // A waypointId of 0 or below is dropped without a broadcast.
            if (wpId > 0) {
                int userId = data.getInt("userId");
                if (userId == Auth.getInstance().getUser().getId()) {
                    Intent passWpInt = new Intent("com.velverio.wolfpack.PassRunWaypointMessage");
                    passWpInt.putExtra("userId", data.getInt("userId"));
                    passWpInt.putExtra("waypointId", wpId);
                    passWpInt.setPackage(context.getPackageName());
                    context.sendBroadcast(passWpInt);
                }
            }

        } catch (JSONException e) {
            Log.d("pass wp push", e.toString());
        }

    }

    private int getNotificationIcon() {
        // Android Lollipop and later get the white logo; earlier versions use the launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.mipmap.icon_logo_white : R.mipmap.ic_launcher;
    }

    public Uri getSound() {
        // Returns the system default notification sound URI from RingtoneManager.
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }
}
