/*
 * Holds the state of the user's current run as one shared object: the run itself, the messaging
 * client used to publish to the run topic, the user's own position, the positions of other
 * members, and waypoint progress. createInstance must run before getInstance returns anything, and
 * removeInstance publishes through the client before dropping the object. Location updates feed
 * checkIfWaypointPassed, which marks nearby waypoints passed and collects slightly farther ones as
 * skip candidates; repeated checkIfShouldSkipWaypoint calls then report a candidate, and
 * skipWaypoint or doNotSkipWaypoint settle it. Start and leave requests post JSON carrying the run
 * membership id and pass the reply on to the caller.
 */
package com.velverio.wolfpack.run;

import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.pscinfra.lib.messaging.MyAmazonIOT;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scheduled run Topic of the current user
 */
public class RunTopic {

    public static final double GEOFENCE_RADIUS = 0.8;
    /**
     * Distance within which checkIfWaypointPassed counts a waypoint as passed, in the same units
     * that MyLocation.calculateDistance returns.
     */
    public static final double STARTING_POINT_RADIUS = 0.05;

    public static final int GOTO_STARTING_POINT = 1;
    public static final int GOTO_DESTINATION = 2;

    /**
     * Outer distance for skip candidates: a waypoint farther than STARTING_POINT_RADIUS but within
     * this one becomes a candidate. For example, one 0.3 away is entered in
     * potentialWaypointsToSkip with count 0.
     */
    public static final double SKIP_WAYPOINT_TOLERANCE = 0.5;

    /**
     * The single shared instance. It stays null until createInstance and is null again after
     * removeInstance, so callers of getInstance must handle null.
     */
    private static RunTopic instance;

    private Run run;
    private MyAmazonIOT amazonIOT;
    private double myLatitude, myLongitude;
    private Location myLocation;
    private int direction;
    /**
     * Recording is on by default. The other flags start false and change only through their
     * setters or, for avoidsUpdate, through checkAvoidUpdates.
     */
    private boolean isRecording = true, mapActive = false, runFinished = false, avoidsUpdate = false;
    private double distanceCovered;
    /**
     * The waypoint the user chose to route to; null or 0 means none. Any non-zero value stops
     * checkIfWaypointPassed from detecting passes, and a value above 0 is what
     * nextWaypointIdToPass returns when it appears among the run's waypoints.
     */
    private Integer targetWaypointId = null;
    private LatLng startingPosition = null, destinationPosition = null;
    private String destinationAddress = null;
    private boolean goingBack = false, skipWaypointWindow = false;
    /**
     * Set in the constructor and used as the base for getCurrentInRunTime.
     */
    private long topicCreationTime = 0;
    private boolean shouldShowExternalLeaveRunDialog = false;
    private float speed;

    /**
     * Other members with a known position, keyed by user id. updateUserLocation fills it and never
     * adds the signed-in user.
     */
    private Map<Integer, UserOnRun> usersOnRun = new HashMap<>();
    /**
     * Skip candidates: maps a waypoint id to the number of checkIfShouldSkipWaypoint calls counted
     * since it entered. checkIfWaypointPassed adds entries at 0, and an entry is removed when its
     * waypoint is passed, skipped, declined or moves out of range.
     */
    private Map<Integer, Integer> potentialWaypointsToSkip = new HashMap<>();
    private double bearing = 0;

    /**
     * Live position record of another member. As an inner class it is created from an instance
     * method. time holds the timestamp of the last update, and outOfRadarTime starts at 0 and is
     * not touched by later updates here.
     */
    public class UserOnRun {
        public User user;
        public double marginX;
        public double marginY;
        public double latitude;
        public double longitude;
        public long time;
        public long outOfRadarTime;
        public ImageView icon;
    }

    private RunTopic() {
        // Stamped at construction, so in-run time counts from createInstance, not from startRun.
        this.topicCreationTime = MyDate.getTodayTimestamp();
    }

    /**
     *
     * @return instance of current run topic
     */
    public static RunTopic getInstance() {
        return instance;
    }

    /**
     * create instance
     */
    public static void createInstance() {
        // Does nothing when an instance already exists, so earlier state survives repeated calls
        // until removeInstance.
        if (instance == null)
            instance = new RunTopic();
    }

    /**
     * Remove instance
     */
    public static void removeInstance() {
        // Publishes through the client before dropping the reference. The old object stays usable
        // by any code still holding it.
        if (getInstance() != null && getInstance().getAmazonIOT() != null)
            getInstance().unsubscribeFromAmazon();
        instance = null;
    }

    /**
     * Will keep current instance but leave the run
     * @param context to see server message requested on leaving
     * @param callback responseHandler to display message on success
     */
    public void goHome(Context context, final ResponseHandler callback, boolean offlineMode) {
        try {
            final JSONObject requestJson = new JSONObject();
            // run must already be set, or run.getUserToRunId() throws before anything is posted.
            requestJson.put("userToRunId", run.getUserToRunId());

            ResponseHandler cb = cbJsonString -> {
                MyResponse response = new MyResponse(cbJsonString);
                // allow leaveRun remove run instance if already removed on server
                int errorCode = response.getFirstErrorCode();
                // These codes count as success, so the client still publishes when the server no
                // longer has the user on the run. Unlike leaveRun, this keeps the instance and its
                // run data.
                if (response.succeed() || errorCode == 11008 || errorCode == 11009) // user not on run || app user id null
                    getInstance().unsubscribeFromAmazon();

                if (callback != null)
                    callback.handle(cbJsonString);
            };


            // With offlineMode set and no connection, the server is skipped and the client
            // publishes at once. The caller's callback is not called on this path.
            if (!MyServerParams.getInstance().hasInternet() && offlineMode)
                getInstance().unsubscribeFromAmazon();
            else
                MyServerParams.getConnection().post(
                        context,
                        "run/leave",
                        MyRequest.dataRequestObject(requestJson),
                        cb);

        } catch (JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Post request to start run.
     *
     * @param context  for server message and showing message on success
     * @param callback (optional) responseHandler for the server response
     */
    public void startRun(Context context, Run currentRun, final ResponseHandler callback) {
        // The run is stored before the request, so the instance holds it and its covered distance
        // even if the post fails.
        setRun(currentRun);
        try {
            final JSONObject requestJson = new JSONObject();
            requestJson.put("userToRunId", run.getUserToRunId());
            // direction is whatever setDirection last stored, or 0 if it was never set.
            requestJson.put("direction", direction);
            // waypointId is sent only for a chosen target above 0, so null or 0 starts the run
            // without one.
            if (targetWaypointId != null && targetWaypointId > 0) {
                requestJson.put("waypointId", targetWaypointId);
            }

            MyServerParams.getConnection().post(
                    context,
                    "run/start",
                    MyRequest.dataRequestObject(requestJson),
                    callback);
        } catch (JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * post request to leave run.
     *
     * @param context  for server message
     * @param callback (optional) responseHandler to append to server message handler
     */
    public void leaveRun(Context context, final ResponseHandler callback, boolean offlineMode) {
        try {
            final JSONObject requestJson = new JSONObject();
            requestJson.put("userToRunId", run.getUserToRunId());

            ResponseHandler cb = cbJsonString -> {
                MyResponse response = new MyResponse(cbJsonString);
                // allow leaveRun remove run instance if already removed on server
                int errorCode = response.getFirstErrorCode();
                // Same success test as goHome, but here the whole instance is dropped. The
                // callback still runs whatever the outcome.
                if (response.succeed() || errorCode == 11008 || errorCode == 11009) // user not on run || app user id null
                    removeInstance();

                if (callback != null)
                    callback.handle(cbJsonString);
            };


            // An offline leave with no connection drops the instance straight away and never calls
            // the callback.
            if (!MyServerParams.getInstance().hasInternet() && offlineMode)
                removeInstance();
            else
                MyServerParams.getConnection().post(
                        context,
                        "run/leave",
                        MyRequest.dataRequestObject(requestJson),
                        cb);

            // Runs as soon as the request is issued, without waiting for the reply, so the client
            // publishes even if the server later rejects the leave.
            unsubscribeFromAmazon();

        } catch (JSONException e) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Online-only overload: with offlineMode false it always posts to the server.
     */
    public void leaveRun(Context context, final ResponseHandler callback) {
        leaveRun(context, callback, false);
    }

    /**
     * disconnect from amazon topic
     */
    public void unsubscribeFromAmazon() {
        // Publishes the event handler's last message with the flag true. Nothing happens when
        // there is no client or it reports no connection.
        if (amazonIOT != null) {
            if (amazonIOT.isConnected())
                amazonIOT.publish(amazonIOT.getEventHandler().getLastMessage(), true);
        }
    }

    /**
     * Set hello message. This will be sent after connecting.
     * @param context for string value
     */
    public void setHelloMsg(Context context) {
        // Reads the user from Auth, and the run and client through getInstance. So this must be
        // the current instance with a run set, and without a client nothing is queued.
        if (amazonIOT != null) {
            try {
                JSONObject msgJSON = new JSONObject();
                msgJSON.put("type", RunAmazonIotHandler.RUN_USER_MESSAGE);
                JSONObject dataJSON = new JSONObject();
                dataJSON.put("userId", Auth.getInstance().getUser().getId());
                dataJSON.put("userName", Auth.getInstance().getUser().getFullName());
                dataJSON.put("msgKey", "MESSAGE_0");
                dataJSON.put("msgId", 0);
                dataJSON.put("msg", Auth.getInstance().getUser().getFullName() + " " + context.getString(R.string.run_menu_push_enter));
                dataJSON.put("time", MyDate.getTodayTimestamp());
                dataJSON.put("runId", getInstance().getRun().getId());
                msgJSON.put("data", dataJSON);

                getInstance().getAmazonIOT().setAfterConnectMessage(msgJSON.toString());

            } catch (JSONException e) {
                Log.d("join json err", e.toString());
            }
        }
    }

    /**
     * update location of a user if is part of the current run.
     *
     * @param userId    of the user
     * @param latitude
     * @param longitude
     */
    public void updateUserLocation(int userId, double latitude, double longitude) {
        // Ignores updates for the signed-in user and any call made before a run with members is
        // set.
        if (usersOnRun == null || run == null || run.getMembers() == null || (userId == Auth.getInstance().getUser().getId()))
            return;
        long time = MyDate.getTodayTimestamp();
        // A first update creates an entry only for an id found among the run's members; an unknown
        // id is dropped silently.
        if (!usersOnRun.containsKey(userId)) {
            for (User user : run.getMembers()) {
                if (userId == user.getId()) {
                    UserOnRun u = new UserOnRun();
                    u.user = user;
                    u.latitude = latitude;
                    u.longitude = longitude;
                    u.time = time;
                    u.outOfRadarTime = 0;
                    usersOnRun.put(userId, u);
                    break;
                }
            }
        } else {
            // Later updates overwrite position and time in place, keeping icon, margins and
            // outOfRadarTime.
            UserOnRun u = usersOnRun.get(userId);
            u.latitude = latitude;
            u.longitude = longitude;
            u.time = time;
            usersOnRun.put(userId, u);
        }
    }

    /**
     * remove user from current map
     *
     * @param userId
     */
    public void removeUser(int userId) {
        // No-op for unknown ids and when no run is set.
        if (usersOnRun == null || run == null)
            return;
        if (usersOnRun.containsKey(userId))
            usersOnRun.remove(userId);
    }

    /**
     * Raises avoidsUpdate when the avoid list changed and never lowers it. A null new list changes
     * nothing, and a null old list or a size change raises it; otherwise it is raised when any
     * non-null old entry is missing from the new list. Order is ignored: [a, b] to [b, a] leaves
     * the flag as it was, and so does [a, a] to [a, b], since every old entry appears in the new
     * list.
     */
    public void checkAvoidUpdates(List<String> oldAvoids, List<String> newAvoids) {
        if (newAvoids == null)
            return;
        if (oldAvoids == null) {
            setAvoidsUpdate(true);
            return;
        }

        if (newAvoids.size() != oldAvoids.size()) {
            setAvoidsUpdate(true);
            return;
        }

        for (String oldAvoid : oldAvoids) {
            if (oldAvoid != null && !newAvoids.contains(oldAvoid)) {
                setAvoidsUpdate(true);
                return;
            }
        }
    }

    /**
     * @return un passed and followed waypoints
     */
    public LatLng[] getRunWaypoints() {
        // The list is built only when there is no target (null or 0); with a target the result is
        // an empty array. With no run or no waypoints the result is null. Waypoints are kept in
        // run order and only while open, meaning a non-null status other than 1 (passed) and 2
        // (skipped), so a waypoint with null status is left out.
        List<LatLng> waypointsList = new ArrayList<>();

        if (targetWaypointId == null || targetWaypointId == 0) {
            Run.Waypoint[] runWaypoints = null;
            if (run != null)
                runWaypoints = run.getWaypoints();

            if (runWaypoints == null)
                return null;

            for (Run.Waypoint wp : runWaypoints) {
                if (wp.id.equals(targetWaypointId)) {
                    Log.d("BINGO", wp.ordLetter.toString());
                    break;
                }
                if (wp.userToWaypointStatus != null && wp.userToWaypointStatus != 1 && wp.userToWaypointStatus != 2)
                    waypointsList.add(new LatLng(wp.lat, wp.lon));
            }
        }
        return waypointsList.toArray(new LatLng[]{});
    }

    /**
     * True if any waypoint is still open, meaning a non-null status other than 1 and 2. Waypoints
     * with null status do not count.
     */
    public boolean hasUnreachedWaypoint() {
        if (run == null || run.getWaypoints() == null || run.getWaypoints().length <= 0)
            return false;
        for (Run.Waypoint wp : run.getWaypoints()) {
            if (wp.userToWaypointStatus != null && wp.userToWaypointStatus != 1 && wp.userToWaypointStatus != 2)
                return true;
        }
        return false;
    }

    /**
     * @return id of the passed waypoint
     */
    public int checkIfWaypointPassed(double myLatitude, double myLongitude) {
        // Pass detection runs only when no target is chosen. With any non-zero target the call
        // returns 0 and leaves the skip candidates unchanged.
        if (this.targetWaypointId != null && this.targetWaypointId != 0)
            return 0;
        if (run == null || run.getWaypoints() == null || run.getWaypoints().length <= 0)
            return 0;
        // Waypoints are checked in run order, and the first one within STARTING_POINT_RADIUS ends
        // the scan. Waypoints after it keep their candidate state from the previous call.
        for (int i = 0; i < this.run.getWaypoints().length; i++) {
            Run.Waypoint waypoint = this.run.getWaypoints()[i];
            double distance = MyLocation.calculateDistance(myLatitude, myLongitude, waypoint.lat, waypoint.lon);
            // Returns this id even when the waypoint was already passed or skipped; only an open
            // waypoint is marked 1 and published.
            if (distance <= STARTING_POINT_RADIUS) { // waypoint passed
                boolean messageSent = false;
                if (waypoint.userToWaypointStatus != null && waypoint.userToWaypointStatus != 1 && waypoint.userToWaypointStatus != 2) {
                    waypoint.userToWaypointStatus = 1;
                    sendPassWaypointMessage(waypoint.id, waypoint.ordLetter, 1, waypoint.userToWaypointId);
                    messageSent = true;
                }

                if (this.targetWaypointId != null && this.targetWaypointId.equals(waypoint.id)) {
                    // stop routing to waypoint and clean up data
                    this.targetWaypointId = null;

                    // if message was not already sent
                    if (!messageSent)
                        sendPassWaypointMessage(waypoint.id, waypoint.ordLetter, 1, waypoint.userToWaypointId);
                }

                // A passed waypoint can no longer be skipped, so its candidate entry is removed.
                if (potentialWaypointsToSkip.containsKey(waypoint.id))
                    potentialWaypointsToSkip.remove(waypoint.id);

                return waypoint.id;
            } else if (distance <= SKIP_WAYPOINT_TOLERANCE
                    && (waypoint.userToWaypointStatus == null || (waypoint.userToWaypointStatus != 1 && waypoint.userToWaypointStatus != 2) || (this.targetWaypointId != null && this.targetWaypointId.equals(waypoint.id)))) {
                // Between the two radii, a waypoint becomes a candidate if its status is null or
                // open, or if it is the target. An existing entry keeps its count, so staying in
                // range does not reset it.
                if (!potentialWaypointsToSkip.containsKey(waypoint.id))
                    potentialWaypointsToSkip.put(waypoint.id, 0);
            } else {
                // Out of range, or already passed or skipped: the waypoint stops being a
                // candidate, so if it returns it starts again from 0.
                if (potentialWaypointsToSkip.containsKey(waypoint.id))
                    potentialWaypointsToSkip.remove(waypoint.id);
            }
        }

        return 0;
    }

    /**
     * send waypoint passed or skipped message to topic
     *
     * @param ordLetter of waypoint
     * @param status    of waypoint: 1- passed 2-skipped
     */
    public void sendPassWaypointMessage(Integer waypointId, Integer ordLetter, Integer status, Integer userToWaypointId) {
        // Sends nothing, without any error, when there is no client, no signed-in user or no run.
        if (amazonIOT == null || !Auth.getInstance().isLogged() || run == null)
            return;
        try {
            amazonIOT.isConnected();
            JSONObject msgJSON = new JSONObject();
            msgJSON.put("type", RunAmazonIotHandler.RUN_USER_PASS_WAYPOINT);
            JSONObject dataJSON = new JSONObject();
            dataJSON.put("userId", Auth.getInstance().getUser().getId());
            dataJSON.put("userName", Auth.getInstance().getUser().getFullName());
            dataJSON.put("runId", run.getId());
            dataJSON.put("waypointId", waypointId);
            dataJSON.put("userToWaypointId", userToWaypointId);
            dataJSON.put("userToWaypointStatus", status);
            dataJSON.put("waypointOrdLetter", ordLetter);
            dataJSON.put("time", MyDate.getTodayTimestamp());
            msgJSON.put("data", dataJSON);

            amazonIOT.publish(msgJSON.toString());
        } catch (JSONException e) {
            Log.d("pass wp err", e.toString());
        }
    }

    /**
     * @return id of the next waypoint to be passed. Or -1 if none are there
     */
    public int nextWaypointIdToPass() {
        // With a target above 0, the result is that target if it is among the run's waypoints,
        // else -1. The loop returns as soon as it finds the target, so later waypoints are not
        // examined. Without a target, the result is the first open waypoint in run order, or -1 if
        // there is none or no run.
        Run.Waypoint[] runWaypoints = null;
        if (run != null)
            runWaypoints = run.getWaypoints();

        if (runWaypoints == null)
            return -1;

        boolean startLookingForPassable = false;
        for (Run.Waypoint wp : runWaypoints) {
            boolean isWaypointHandledManually = false;
            if (!startLookingForPassable && this.targetWaypointId != null && this.targetWaypointId > 0) {
                if (wp.id != null && wp.id.equals(this.targetWaypointId)) {
                    startLookingForPassable = true;
                    isWaypointHandledManually = true;
                }
            } else {
                if (wp.userToWaypointStatus != null && wp.userToWaypointStatus != 1 && wp.userToWaypointStatus != 2)
                    isWaypointHandledManually = true;
            }

            if (isWaypointHandledManually)
                return wp.id;
        }
        return -1;
    }

    /**
     * @return letter of the next waypoint to be passed. Or an empty string if none are there
     */
    public String nextWaypointLetterToPass() {
        // Same selection as nextWaypointIdToPass, but returns the chosen waypoint's letter from
        // Run.getWaypointLetter instead of its id.
        Run.Waypoint[] runWaypoints = null;
        if (run != null)
            runWaypoints = run.getWaypoints();

        if (runWaypoints == null)
            return "";

        boolean startLookingForPassable = false;
        for (Run.Waypoint wp : runWaypoints) {
            boolean isWaypointHandledManually = false;
            if (!startLookingForPassable && this.targetWaypointId != null && this.targetWaypointId > 0) {
                if (wp.id != null && wp.id.equals(this.targetWaypointId)) {
                    startLookingForPassable = true;
                    isWaypointHandledManually = true;
                }
            } else {
                if (wp.userToWaypointStatus != null && wp.userToWaypointStatus != 1 && wp.userToWaypointStatus != 2)
                    isWaypointHandledManually = true;
            }

            if (isWaypointHandledManually)
                return Run.getWaypointLetter(wp.ordLetter);
        }
        return "";
    }

    /**
     * @return id of the waypoint that should be skipped, or 0
     */
    public int checkIfShouldSkipWaypoint() {
        // Each call adds one to every candidate's count, up to the first candidate reported, and
        // reports a candidate whose count read 1 before the increment. Trace: a waypoint added at
        // 0 reads 0 on the first call (stored 1) and is returned on the second (stored 2). It is
        // not returned again while it stays in the map, and candidates after a returned one are
        // not counted on that call.
        if (run == null || run.getWaypoints() == null || run.getWaypoints().length <= 0)
            return 0;
        for (Run.Waypoint waypoint : this.run.getWaypoints()) {
            if (potentialWaypointsToSkip.containsKey(waypoint.id)) {
                int skipSeconds = potentialWaypointsToSkip.get(waypoint.id);
                potentialWaypointsToSkip.put(waypoint.id, skipSeconds + 1); // increase skip count
                if (skipSeconds == 1) {
                    return waypoint.id;
                }
            }
        }
        return 0;
    }

    /**
     * call to skip a waypoint
     * @param waypointId to skip
     */
    public void skipWaypoint(int waypointId) {
        // Acts on the first waypoint with this id. Only an open waypoint is marked 2 and
        // published; one already passed, skipped or with null status keeps its status. In every
        // case it stops being the target and a candidate.
        if (run == null || run.getWaypoints() == null || run.getWaypoints().length <= 0)
            return;
        for (Run.Waypoint waypoint : this.run.getWaypoints()) {
            if (waypoint.id == waypointId) {
                // if passed or skipped it was not skipped again
                if (waypoint.userToWaypointStatus == null || waypoint.userToWaypointStatus == 1 || waypoint.userToWaypointStatus == 2) {
                    // do nothing
                } else {
                    waypoint.userToWaypointStatus = 2;
                    sendPassWaypointMessage(waypoint.id, waypoint.ordLetter, 2, waypoint.userToWaypointId);
                }

                if (this.targetWaypointId != null && this.targetWaypointId.equals(waypoint.id))
                    this.targetWaypointId = null;

                if (potentialWaypointsToSkip.containsKey(waypoint.id))
                    potentialWaypointsToSkip.remove(waypoint.id);

                return;
            }
        }
    }

    /**
     * call to avoid skipping a waypoint
     * @param waypointId to not skip
     */
    public void doNotSkipWaypoint(int waypointId) {
        // Removing the entry does not block a new one. If the next checkIfWaypointPassed still
        // finds the waypoint within SKIP_WAYPOINT_TOLERANCE, it is added again at 0 and
        // checkIfShouldSkipWaypoint reports it on the second call after that.
        if (potentialWaypointsToSkip.containsKey(waypointId))
            potentialWaypointsToSkip.remove(waypointId);
    }

    public double getMyLongitude() {
        return myLongitude;
    }

    public void setMyLongitude(double myLongitude) {
        this.myLongitude = myLongitude;
    }

    public double getMyLatitude() {
        return myLatitude;
    }

    public void setMyLatitude(double myLatitude) {
        this.myLatitude = myLatitude;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    public Run getRun() {
        return run;
    }

    public void setRun(Run run) {
        // Also copies the run's covered distance, replacing any value set earlier. A null run
        // clears the run but keeps the old distance.
        this.run = run;
        if (run != null)
            setDistanceCovered(run.getUserDistanceCovered());
    }

    public MyAmazonIOT getAmazonIOT() {
        return amazonIOT;
    }

    public void setAmazonIOT(MyAmazonIOT amazonIOT) {
        this.amazonIOT = amazonIOT;
    }

    /**
     * Returns the live map, so changes the caller makes affect this run's state.
     */
    public Map<Integer, UserOnRun> getUsersOnRun() {
        return usersOnRun;
    }

    public void setUsersOnRun(Map<Integer, UserOnRun> usersOnRun) {
        // Stores the given map itself, not a copy.
        this.usersOnRun = usersOnRun;
    }

    public void clearUsersOnRun() {
        // Replaces the map rather than clearing it, so a map obtained earlier from getUsersOnRun
        // keeps its old entries.
        usersOnRun = new HashMap<>();
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isMapActive() {
        return mapActive;
    }

    public void setMapActive(boolean active) {
        mapActive = active;
    }

    public boolean isAvoidsUpdate() {
        return avoidsUpdate;
    }

    public void setAvoidsUpdate(boolean avoidsUpdate) {
        this.avoidsUpdate = avoidsUpdate;
    }

    public boolean isRunFinished() {
        return runFinished;
    }

    public void setRunFinished(boolean runFinished) {
        this.runFinished = runFinished;
    }

    public double getBearing() {
        return bearing;
    }

    public void setBearing(double bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public Integer getTargetWaypointId() {
        return targetWaypointId;
    }

    public void setTargetWaypointId(Integer targetWaypointId) {
        // A non-zero target switches off pass detection in checkIfWaypointPassed until
        // skipWaypoint clears it or this is called with null or 0.
        this.targetWaypointId = targetWaypointId;
    }

    public double getDistanceCovered() {
        return distanceCovered;
    }

    public void setDistanceCovered(double distanceCovered) {
        this.distanceCovered = distanceCovered;
    }

    public LatLng getStartingPosition() {
        return startingPosition;
    }

    public void setStartingPosition(LatLng startingPosition) {
        this.startingPosition = startingPosition;
    }

    public LatLng getDestinationPosition() {
        return destinationPosition;
    }

    public void setDestinationPosition(LatLng destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public boolean isGoingBack() {
        return goingBack;
    }

    public void setGoingBack(boolean goingBack) {
        this.goingBack = goingBack;
    }

    public boolean hasSkipWaypointWindow() {
        return skipWaypointWindow;
    }

    public void setSkipWaypointWindow(boolean skipWaypointWindow) {
        this.skipWaypointWindow = skipWaypointWindow;
    }

    public long getCurrentInRunTime() {
        // Elapsed time since construction, in MyDate's timestamp units; 0 if the creation stamp is
        // not positive.
        if (topicCreationTime > 0) {
            return MyDate.getTodayTimestamp() - topicCreationTime;
        }
        return 0;
    }

    public boolean shouldShowExternalLeaveRunDialog() {
        return this.shouldShowExternalLeaveRunDialog;
    }

    public void setShouldShowExternalLeaveRunDialog(boolean shouldShowExternalLeaveRunDialog) {
        this.shouldShowExternalLeaveRunDialog = shouldShowExternalLeaveRunDialog;
    }

    public void setIsRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public boolean getIsRecording() {
        return this.isRecording;
    }
}
