/*
 * Holds one run as a Jackson-mapped bean (route endpoints, ordered waypoints, point details,
 * schedule, settings, members and the current user's participation) and sends the server requests
 * that create, edit, answer, rate and track it. Each request builds JSON, posts it through
 * MyServerParams.getConnection() and hands the raw reply to a ResponseHandler, sometimes after
 * copying part of a successful reply into this object. capturedWaypoints is the main shared state:
 * the capture and load methods fill it, saveCapturedWaypointsLocally stores it in the local
 * waypoints table, and sendLocalCapturedWaypoints later uploads those rows per userToRunId and
 * deletes each group once the server accepts it.
 */
package com.velverio.wolfpack.run;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.android.gms.maps.model.LatLng;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.pscinfra.lib.location.MyLocation;
import com.velverio.wolfpack.chat.GroupChat;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unknown JSON properties are skipped on read. This matters because Jackson writes a property for
 * every public getX or isX method here, including derived ones such as getSafeGuestsCount,
 * isFreeRun and getCreatorUser. JSON produced by toJson, create or update therefore holds keys
 * with no matching setter, and Jackson's default would make fromJson fail on them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Run {
    /**
     * Public static vars
     */
    public static final int RUN_STATUS_ON_THE_RUN = 1;
    /**
     * Run status codes. The value 3 is not among them, so code that checks these values should
     * compare against the named constants rather than assume a range from 1 to 5.
     */
    public static final int RUN_STATUS_DELETED = 2;
    public static final int RUN_STATUS_NOT_STARTED = 4;
    public static final int RUN_STATUS_COMPLETED = 5;

    public static final int ON_THE_RUN_STATUS = 1;

    /**
     * RSVP codes, also stored in response. invitationHandler maps 1, 2 and 3 to endpoint words.
     * When userToRunId is set, RSVP_NOT_SELECTED (4) sends no request; the public branch posts any
     * of these codes as given.
     */
    public static final int RSVP_NOT_SELECTED = 4;
    public static final int RSVP_MAYBE = 2;
    public static final int RSVP_YES = 1;
    public static final int RSVP_NO = 3;

    public static final int ADMINS_LIMIT = 2;
    public static final int WAYPOINTS_LIMIT = 20;

    /** Member vars */
    private Integer id = null;

    private Integer packId;
    private String packName;
    private String packPictureUrl;

    private String startingPointName;
    private double startingPointLatitude;
    private double startingPointLongitude;
    private String endingPointName;
    private double endingPointLatitude;
    private double endingPointLongitude;

    private long startDate;
    private long endDate;

    private String name;
    private String note;

    private Integer isPublic;
    private Integer isProtected;
    private Integer isSolo;
    private Integer twisty;
    private Integer scenic;
    private Integer rating;
    private Integer quota;
    private Integer guestsCount;

    private List<Integer> adminUserList;
    private Integer isAdmin;

    private Integer runStatus;

    private String snsTopicArn;

    private Integer creatorId;

    private Pack pack;

    /**
     * Planned route points. The field is null until setWaypoints runs. After that it is never null
     * and is sorted by ord, but readers such as waypointsAsLocations still check for null because
     * the setter may never have been called.
     */
    private Waypoint[] waypoints;

    /**
     * Extra descriptions for the start, the destination and individual waypoints, told apart by
     * type and waypointId. setPointDetails turns null into an empty array.
     */
    private PointDetails[] pointDetails;

    /**
     * Points recorded by the user during the run, kept in ord order after loadCapturedWaypoints.
     * The capture, load, local save and upload methods all share this list. setCapturedWaypoints
     * can replace it with null, so the methods that read it check for null first.
     */
    private List<Waypoint> capturedWaypoints = new ArrayList<>();

    private Double distance;

    private long duration;

    /**
     * The current user's RSVP code (see RSVP_*). invitationHandler sets it only after the server
     * reports success.
     */
    private Integer response;

    private Integer favourite;

    private Integer runTotalGuests;

    private String routeImageUrl;

    private String deepLink;

    private Integer totalUsers;

    private Integer avoidHighways;

    private Integer avoidTolls;

    private Integer avoidFerries;

    private String type;

    private String startState;

    private String startCountry;

    private String endState;

    private Integer copyRunId;

    private String endCountry;

    private RunUser[] members;

    private List<String> messages = new ArrayList<String>();

    private Integer status;

    private String gpxFileUrl;

    private Integer onTheRunStatus;

    private Integer userId;

    /**
     * Link between the current user and this run. When it is set, invitationHandler uses the
     * invitation endpoints. It also keys favourites, ratings and captured waypoints, both on the
     * server and in the local waypoints table.
     */
    private Integer userToRunId;

    private Integer userToRunStatus;

    private Long timeOnRun;

    private Integer logbookRunId;

    private String logbookRunGpxFileUrl;

    private double userDistanceCovered;

    /**
     * User ids whose member reload is in flight. updateMembersIfUserNotExists adds an entry before
     * calling RunUsersList.loadList, and the load callback removes it. Repeated lookups for the
     * same missing user without a handler therefore do not each start a new request.
     */
    private Map<Integer, Boolean> membersUpdating = new HashMap<>();

    /**
     * This method used to create new run
     *
     * @param context context of caller
     */
    public void create(Context context, final ResponseHandler handler) {
        // Serializes the whole object with Jackson, so every public getter becomes a key in the
        // run/add payload, and passes the caller's handler straight to the connection. If
        // serialization fails, the error is only logged, no request is sent and the handler is
        // never called.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String postData = objectMapper.writeValueAsString(this);
            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/add", MyRequest.dataRequestObjectFromStr(postData), handler);

        } catch (JsonProcessingException jpe) {
            Log.d("create json err", jpe.toString());
        }
    }

    /**
     * Posts the given map unchanged as the request data, with no handler, so the caller never
     * learns whether the server accepted it. A map that Jackson cannot serialize is logged and
     * dropped.
     */
    public static void updateWaypointStatuses(Context context, HashMap jsonData) {
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            String postData = objectMapper.writeValueAsString(jsonData);
            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/run/user/waypoints/status/update", MyRequest.dataRequestObjectFromStr(postData), null);
        } catch (JsonProcessingException jpe) {
            Log.d("create json err", jpe.toString());
        }
    }

    /**
     * This method used to update existing run
     *
     * @param context context of caller
     * @param handler handler to process result
     */
    public void update(Context context, ResponseHandler handler) {
        // Follows the same steps as create but posts to run/edit, so the server receives the full
        // current state, including id, not only the changed fields. A serialization failure is
        // logged and the handler never runs.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String postData = objectMapper.writeValueAsString(this);
            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/edit", MyRequest.dataRequestObjectFromStr(postData), handler);
        } catch (JsonProcessingException jpe) {
            Log.d("upd json err", jpe.toString());
        }
    }

    /**
     * This method used to delete existing run
     *
     * @param context context of caller
     * @param handler handler to process result
     */
    public void delete(Context context, ResponseHandler handler) {
        // Sends only the id. Android's org.json removes a key whose value is null, so a run
        // without an id posts an empty data object. No local field is changed here.
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("id", getId());
            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/remove", MyRequest.dataRequestObject(jsonData), handler);

        } catch (JSONException jsone) {
            Log.d("del json err", jsone.toString());
        }
    }

    /**
     * This method used to favourite/unfavourite existing run
     *
     * @param context context of caller
     * @param handler handler to process result
     */
    public void favorite(Context context, ResponseHandler handler) {
        // Sends only userToRunId. The server toggles the favourite state, and the local favourite
        // field is not updated by this method.
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("userToRunId", getUserToRunId());
            ServerConnection connection = MyServerParams.getConnection();

            connection.post(context, "run/toggle/favourite", MyRequest.dataRequestObject(jsonData), handler);

        } catch (JSONException jsone) {
            Log.d("fav json err", jsone.toString());
        }
    }

    /**
     * This method used for invitation logic handling for specified rsvp status
     *
     * @param context context of caller
     * @param rsvpAnswer   rsvp answer of the user
     * @param handler handler to process result
     */
    public void invitationHandler(Context context, final int rsvpAnswer, int guestsCount, final ResponseHandler handler) {
        // A participant who already has a userToRunId answers through run/maybe, run/accept or
        // run/deny followed by /invitation. Anyone else answers through run/public/rsvp with the
        // run id and the raw RSVP code. Example: RSVP_YES with userToRunId 7 and 2 guests posts
        // {userToRunId: 7, guestsCount: 2} to run/accept/invitation.
        if (getUserToRunId() != null) {
            String answer = "";
            switch (rsvpAnswer) {
                case RSVP_MAYBE:
                    answer = "maybe";
                    break;
                case RSVP_YES:
                    answer = "accept";
                    break;
                case RSVP_NO:
                    answer = "deny";
                    break;
                // A code with no endpoint word, such as RSVP_NOT_SELECTED, returns here with no
                // request and without calling the handler.
                default:
                    return;
            }

            String url = "run/" + answer + "/invitation";
            ServerConnection connection = MyServerParams.getConnection();

            try {
                JSONObject jsonData = new JSONObject();

                jsonData.put("userToRunId", getUserToRunId());
                if (rsvpAnswer != Run.RSVP_NO)
                    jsonData.put("guestsCount", guestsCount);

                // Wraps the caller's handler so that response is updated only when the server
                // reports success, before the caller sees the reply. The caller's handler runs in
                // both cases and is called without a null check, so it must not be null.
                ResponseHandler localHandler = new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        MyResponse myResponse = new MyResponse(response);

                        if (myResponse.succeed()) {
                            setResponse(rsvpAnswer);
                        }

                        handler.handle(response);
                    }
                };
                connection.post(context, url, MyRequest.dataRequestObject(jsonData), localHandler);

            } catch (JSONException jsone) {
                Log.d("rsvp json err", jsone.toString());
            }

            // Local chat messages for the run are cleared right after the request is issued,
            // outside the callback. They are gone even if the server later rejects the refusal.
            if (rsvpAnswer == Run.RSVP_NO)
                GroupChat.getInstance().clearMessagesForRun(context, getId());
        } else {
            ServerConnection connection = MyServerParams.getConnection();

            try {
                JSONObject jsonData = new JSONObject();

                // This branch sends the numeric RSVP code itself, so RSVP_NOT_SELECTED is posted
                // too instead of being filtered out as in the invitation branch.
                jsonData.put("runId", getId());
                jsonData.put("rsvpResponseId", rsvpAnswer);
                if (rsvpAnswer != Run.RSVP_NO)
                    jsonData.put("guestsCount", guestsCount);

                ResponseHandler localHandler = new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        MyResponse myResponse = new MyResponse(response);

                        if (myResponse.succeed()) {
                            setResponse(rsvpAnswer);
                        }

                        handler.handle(response);
                    }
                };
                connection.post(context, "run/public/rsvp", MyRequest.dataRequestObject(jsonData), localHandler);

            } catch (JSONException jsone) {
                Log.d("rsvp json err", jsone.toString());
            }
        }
    }

    /**
     * Searches members in order for the entry whose id equals creatorId. Returns null when members
     * has not been loaded or the creator is not among them.
     */
    public RunUser getCreatorUser() {
        if (members == null) return null;

        for (RunUser user : members) {
            if (user.getId() == getCreatorId().intValue()) return user;
        }

        return null;
    }

    /**
     * Static, so a run can be fetched by id without an instance. The raw reply goes to the handler
     * unparsed; fromJson can turn a run's JSON into an object.
     */
    public static void getById(Context context, int id, ResponseHandler handler) {
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("id", id);
            ServerConnection connection = MyServerParams.getConnection();

            connection.post(context, "run/get/detailed", MyRequest.dataRequestObject(jsonData), handler);

        } catch (JSONException jsone) {
            Log.d("run get err", jsone.toString());
        }
    }

    /**
     * One route point, used both for planned waypoints and for points captured during the run.
     * Jackson maps its public fields directly. ord gives its position. realWaypointsAsLocations
     * and sendLocalCapturedWaypoints treat a zero lat or lon as a missing coordinate.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Waypoint {
        public Integer id;
        public int ord;
        public double lat;
        public double lon;
        public Integer runId;

        public String title;
        public String description;
        public Integer reached;
        public String country;
        public String state;
        public Integer ordLetter;

        public Integer userToWaypointId;
        public Integer userToWaypointStatus;

        public String url;
        public String pictureUrl;

        public String name;
    }

    /**
     * Descriptive details attached to the run. type marks the start ("START") or destination
     * ("DESTINATION") entry, and waypointId links an entry to a waypoint. getStartPointDetails,
     * getDestinationPointDetails and getPointDetails(int) look them up.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PointDetails {
        public Integer id;
        public Integer runId;
        public Integer waypointId;
        public Integer pointCategoryId;
        public String type;
        public String name;
        public String description;
        public String url;
        public String pictureUrl;
    }

    /**
     * Comparator for sorting Waypoins list by ord -> 1,2,3...10,11
     */
    public static Comparator<Waypoint> waypointsComparator = new Comparator<Waypoint>() {
        // Orders by ord ascending, comparing numbers rather than text. A null element counts as
        // ord 0, so it sorts with the ord 0 entries instead of throwing. Example: ords 10, 2, 1
        // sort to 1, 2, 10.
        public int compare(Waypoint first, Waypoint second) {
            int firstOrd = first != null ? first.ord : 0;
            int secondOrd = second != null ? second.ord : 0;
            if (firstOrd < secondOrd) return -1;
            else if (firstOrd > secondOrd) return 1;
            else return 0;
        }
    };


    /**
     * Fetches this user's captured waypoints and replaces capturedWaypoints with them, sorted by
     * ord when there are two or more. Request keys are added only for positive ids, so a run with
     * userToRunId 0 sends just runId. The handler, if given, receives the raw reply after the list
     * is updated, whether or not the request succeeded.
     */
    public void loadCapturedWaypoints(final Context context, final ResponseHandler handler) {
        ResponseHandler localHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);

                if (myResponse.succeed()) {
                    String captured = myResponse.getStringObject("waypointInRuns");

                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        // A reply that cannot be parsed throws before the assignment. The previous
                        // list then stays in place, and only a log line records the failure.
                        capturedWaypoints = objectMapper.readValue(captured, TypeFactory.defaultInstance()
                                .constructCollectionType(List.class, Waypoint.class));

                        if (capturedWaypoints != null && capturedWaypoints.size() > 1) {
                            // Sorts through an array copy, then wraps the fixed-size Arrays.asList
                            // result in a new ArrayList. This keeps the field growable for later
                            // captureNewWaypoint calls.
                            Waypoint[] capturedWps = capturedWaypoints.toArray(new Waypoint[0]);
                            Arrays.sort(capturedWps, waypointsComparator);

                            capturedWaypoints = new ArrayList<>(Arrays.asList(capturedWps));
                        }
                    } catch (IOException ioe) {
                        Log.d("map capt wp", ioe.toString());
                    }

                } else {
                    Log.d("capt wp err", myResponse.getError(context));
                }

                if (handler != null) handler.handle(response);
            }
        };

        try {
            JSONObject jsonData = new JSONObject();

            if (getUserToRunId() != null && getUserToRunId() > 0)
                jsonData.put("userToRunId", getUserToRunId());
            if (getId() != null && getId() > 0)
                jsonData.put("runId", getId());

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/waypointsInRun/get", MyRequest.dataRequestObject(jsonData), localHandler);

        } catch (JSONException jsone) {
            Log.d("edit captured", jsone.toString());
        }
    }

    /**
     * Uploads capturedWaypoints under the same waypointInRuns key that loadCapturedWaypoints
     * reads. Each waypoint goes through Jackson and back into org.json so that its public fields
     * become a JSONObject. A null list sends an empty array. Any conversion error is logged,
     * nothing is posted and the handler is not called.
     */
    public void saveCapturedWaypoints(final Context context, final ResponseHandler handler) {
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("userToRunId", getUserToRunId());

            JSONArray jsonWaypoints = new JSONArray();
            if (capturedWaypoints != null) {
                for (Waypoint wp : capturedWaypoints) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    String strWaypoint = objectMapper.writeValueAsString(wp);
                    JSONObject jsonWp = new JSONObject(strWaypoint);
                    jsonWaypoints.put(jsonWp);
                }
            }
            jsonData.put("waypointInRuns", jsonWaypoints);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/waypointsInRun/edit", MyRequest.dataRequestObject(jsonData), handler);

        } catch (JSONException jsone) {
            Log.d("edit captured", jsone.toString());
        } catch (JsonProcessingException jpe) {
            Log.d("capt proc err", jpe.toString());
        }
    }

    /**
     * Replaces, rather than appends to, the rows stored for this userToRunId. Old rows are deleted
     * first, then each captured waypoint is inserted with userToRunId added, so
     * sendLocalCapturedWaypoints can group it later. The work runs in the background; the handler,
     * if given, gets null on success or the error text once the task finishes.
     */
    public void saveCapturedWaypointsLocally(Context context, final ResponseHandler handler) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> waypointsSaveTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... strings) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();

                    DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    String whereClause = "user_to_run_id = ?";
                    db.deleteFromTable("waypoints", whereClause, new String[]{userToRunId + ""});

                    if (capturedWaypoints != null) {
                        for (Waypoint wp : capturedWaypoints) {
                            String strWaypoint = objectMapper.writeValueAsString(wp);
                            JSONObject jsonWp = new JSONObject(strWaypoint);
                            jsonWp.put("userToRunId", userToRunId);

                            db.insertFromJson("waypoints", jsonWp.toString());
                        }
                    }
                    db.closeDatabase();
                } catch (JsonProcessingException jpe) {
                    Log.d("captured wp err", jpe.toString());
                    return jpe.toString();
                } catch (JSONException jsone) {
                    Log.d("captured wp err", jsone.toString());
                    return jsone.toString();
                }

                return null;
            }

            protected void onPostExecute(String error) {
                if (handler != null) handler.handle(error);
            }
        };

        waypointsSaveTask.execute();
    }

    /**
     * Uploads every locally stored capture in one pass. The background step reads the whole
     * waypoints table, builds one temporary Run per userToRunId holding that group's waypoints,
     * and fills in missing address data. Afterwards saveCapturedWaypoints is called for each
     * group. Rows are deleted per group only after that group's upload succeeds, so failed groups
     * stay in the table for the next call.
     */
    public static void sendLocalCapturedWaypoints(Context context) {
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> wpTask = new AsyncTask<Void, Void, String>() {
            // Filled in doInBackground and read in onPostExecute, which AsyncTask runs only after
            // the background step has finished.
            Map<Integer, Run> savedCaptures = new HashMap<>();

            @Override
            protected String doInBackground(Void... strings) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();

                    DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    db.openDatabase();
                    JSONArray savedWaypoints = db.selectAsJsonArray("waypoints");
                    db.closeDatabase();

                    if (savedWaypoints != null && savedWaypoints.length() > 0) {
                        for (int idx = 0; idx < savedWaypoints.length(); idx++) {
                            JSONObject savedWp = savedWaypoints.getJSONObject(idx);
                            // The table also caches the planned waypoints of listed runs
                            // (RunsList); only captured ones carry a userToRunId.
                            if (!savedWp.has("userToRunId")) continue;

                            int currUserToRunId = savedWp.getInt("userToRunId");

                            // The first row seen for a userToRunId creates its Run. Later rows
                            // join the same list, so each group keeps the order in which the table
                            // returned its rows.
                            if (!savedCaptures.containsKey(currUserToRunId)) {
                                Run run = new Run();
                                run.setUserToRunId(currUserToRunId);
                                savedCaptures.put(currUserToRunId, run);
                            }

                            // Jackson maps the row's keys onto Waypoint's public fields. The
                            // checks below then treat the literal text "null" in country or state
                            // as a missing value.
                            Waypoint wp = objectMapper.readValue(savedWp.toString(), Waypoint.class);

                            // Fix serialization problems
                            if (wp.country != null && wp.country.equals("null"))
                                wp.country = null;
                            if (wp.state != null && wp.state.equals("null"))
                                wp.state = null;

                            // Geocoding runs only when both coordinates are non-zero and title is
                            // empty or the text "null", and it runs here off the main thread. When
                            // no address line is found, the title falls back to the coordinates:
                            // lat 45.1 and lon 7.6 give "45.1, 7.6".
                            if (wp.lat != 0 && wp.lon != 0 &&
                                    (TextUtils.isEmpty(wp.title) || wp.title.equals("null"))) {
                                Address address = MyLocation.getLocationInfo(context, wp.lat, wp.lon);

                                // Fill address data if it was not taken before
                                wp.country = MyLocation.getAddressCountry(address);
                                wp.state = MyLocation.getAddressState(address);
                                wp.title = MyLocation.getAddressLine(address);
                                if (wp.title == null) {
                                    wp.title = wp.lat + ", " + wp.lon;
                                }
                            }

                            savedCaptures.get(currUserToRunId).getCapturedWaypoints().add(wp);
                        }
                    }
                } catch (IOException ioe) {
                    Log.d("send wp err", ioe.toString());
                    return ioe.toString();
                } catch (JSONException jsone) {
                    Log.d("send wp err", jsone.toString());
                    return jsone.toString();
                }

                return null;
            }

            protected void onPostExecute(String error) {
                // Uploads start only when the background step returned no error. An empty map
                // sends nothing.
                if (TextUtils.isEmpty(error)) {
                    // Send all captured waypoints to server
                    if (savedCaptures != null) {
                        for (Map.Entry<Integer, Run> entry : savedCaptures.entrySet()) {
                            final Run run = entry.getValue();

                            // Per-group handler. On success it deletes that group's rows in
                            // another background task. On failure the rows are kept and nothing
                            // else happens.
                            ResponseHandler handler = new ResponseHandler() {
                                @Override
                                public void handle(String response) {
                                    MyResponse myResponse = new MyResponse(response);
                                    if (myResponse.succeed()) {
                                        // On success response delete all saved waypoints for current userToRun
                                        @SuppressLint("StaticFieldLeak")
                                        AsyncTask<Void, Void, String> wpDelTask = new AsyncTask<Void, Void, String>() {
                                            @Override
                                            protected String doInBackground(Void... strings) {
                                                DatabaseManager db = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                                                db.openDatabase();
                                                String whereClause = "user_to_run_id = ?";
                                                db.deleteFromTable("waypoints", whereClause, new String[]{run.getUserToRunId() + ""});
                                                db.closeDatabase();

                                                return null;
                                            }
                                        };

                                        wpDelTask.execute();
                                    }
                                }
                            };

                            run.saveCapturedWaypoints(context, handler);
                        }
                    }
                }
            }
        };
        wpTask.execute();
    }

    /**
     * Returns true at once when userId is already in members. Otherwise it starts a RunUsersList
     * load for this run and returns false; the reply replaces members entirely, clears the pending
     * flag and is passed on to the handler. A call without a handler while a load for the same
     * user is pending returns false with no new request, but a call with a handler always starts
     * one.
     */
    public boolean updateMembersIfUserNotExists(Context context, final int userId, final RunUsersList.DataLoadCompleted handler) {
        if (members != null && members.length > 0) {
            for (RunUser user : members) {
                if (user.getId() == userId) return true;
            }
        }

        if (membersUpdating.containsKey(userId) && handler == null) return false;
        membersUpdating.put(userId, true);

        RunUsersList.DataLoadCompleted localHandler = new RunUsersList.DataLoadCompleted() {
            @Override
            public void onLoad(RunUsersList usersList) {
                members = usersList.getData();

                if (membersUpdating.containsKey(userId))
                    membersUpdating.remove(userId);

                if (handler != null)
                    handler.onLoad(usersList);
            }
        };
        RunUsersList.loadList(context, id, localHandler);

        return false;
    }

    /**
     * Uploads the bitmap as this run's route image through MyServerImageUploader, sending runId
     * and, when the user is logged in, the session token as form fields. The handler receives the
     * URL the uploader reports. A null image returns without uploading and without calling the
     * handler.
     */
    public void uploadRunImage(Context context, Bitmap image, View loaderView, final ResponseHandler handler) {
        // Check if image is null
        if (image == null) return;

        // Prepare image upload listener
        MyServerImageUploader.ImageUploadedListener listener = new MyServerImageUploader.ImageUploadedListener() {
            @Override
            public void onImageUploaded(String imageUrl) {
                if (handler != null) handler.handle(imageUrl);
            }
        };

        // Prepare parameters for creating custom MyServerImageUploader
        Map<String, String> postData = new HashMap<>();
        postData.put("runId", id + "");
        if (Auth.getInstance().isLogged())
            postData.put("token", Auth.getInstance().getToken());

        ServerConnection connection = MyServerParams.getConnection();
        MyServerImageUploader imageUploader = new MyServerImageUploader(context, connection, "run/save/route/image", postData, listener);
        imageUploader.upload(image, loaderView);
    }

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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public double getStartingPointLatitude() {
        return startingPointLatitude;
    }

    public void setStartingPointLatitude(double startingPointLatitude) {
        this.startingPointLatitude = startingPointLatitude;
    }

    public double getStartingPointLongitude() {
        return startingPointLongitude;
    }

    public void setStartingPointLongitude(double startingPointLongitude) {
        this.startingPointLongitude = startingPointLongitude;
    }

    public double getEndingPointLatitude() {
        return endingPointLatitude;
    }

    public void setEndingPointLatitude(double endingPointLatitude) {
        this.endingPointLatitude = endingPointLatitude;
    }

    public double getEndingPointLongitude() {
        return endingPointLongitude;
    }

    public void setEndingPointLongitude(double endingPointLongitude) {
        this.endingPointLongitude = endingPointLongitude;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public Integer getPackId() {
        return packId;
    }

    public void setPackId(Integer packId) {
        this.packId = packId;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public Pack getPack() {
        return pack;
    }

    public void setPack(Pack pack) {
        this.pack = pack;
    }

    public Integer getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(Integer creatorId) {
        this.creatorId = creatorId;
    }

    public Integer getAvoidHighways() {
        return avoidHighways;
    }

    public void setAvoidHighways(Integer avoidHighways) {
        this.avoidHighways = avoidHighways;
    }

    public Integer getAvoidTolls() {
        return avoidTolls;
    }

    public void setAvoidTolls(Integer avoidTolls) {
        this.avoidTolls = avoidTolls;
    }

    public Integer getAvoidFerries() {
        return avoidFerries;
    }

    public void setAvoidFerries(Integer avoidFerries) {
        this.avoidFerries = avoidFerries;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getRunStatus() {
        return runStatus;
    }

    public void setRunStatus(Integer runStatus) {
        this.runStatus = runStatus;
    }

    /**
     * updateMembersIfUserNotExists replaces this array wholesale when a member load completes.
     */
    public RunUser[] getMembers() {
        return members;
    }

    public void setMembers(RunUser[] members) {
        this.members = members;
    }

    public String getPackPictureUrl() {
        return packPictureUrl;
    }

    public void setPackPictureUrl(String packPictureUrl) {
        this.packPictureUrl = packPictureUrl;
    }

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    /**
     * Null-safe variant: a missing guestsCount reads as 0. Jackson also writes it as a separate
     * safeGuestsCount property.
     */
    public Integer getSafeGuestsCount() {
        return guestsCount != null ? guestsCount : 0;
    }

    public Integer getGuestsCount() {
        return guestsCount;
    }

    public void setGuestsCount(Integer guestsCount) {
        this.guestsCount = guestsCount;
    }

    public Integer getRunTotalGuests() {
        return runTotalGuests;
    }

    public void setRunTotalGuests(Integer runTotalGuests) {
        this.runTotalGuests = runTotalGuests;
    }

    public String getStartingPointName() {
        return startingPointName;
    }

    public void setStartingPointName(String startingPointName) {
        this.startingPointName = startingPointName;
    }

    public String getEndingPointName() {
        return endingPointName;
    }

    public void setEndingPointName(String endingPointName) {
        this.endingPointName = endingPointName;
    }

    public Integer getResponse() {
        return response;
    }

    public void setResponse(Integer response) {
        this.response = response;
    }

    public Integer getUserToRunId() {
        return userToRunId;
    }

    public void setUserToRunId(Integer userToRunId) {
        this.userToRunId = userToRunId;
    }

    public Integer getFavourite() {
        return favourite;
    }

    public void setFavourite(Integer favourite) {
        this.favourite = favourite;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public Integer getOnTheRunStatus() {
        return onTheRunStatus;
    }

    public void setOnTheRunStatus(Integer onTheRunStatus) {
        this.onTheRunStatus = onTheRunStatus;
    }

    public Integer getUserToRunStatus() {
        return userToRunStatus;
    }

    public void setUserToRunStatus(Integer userToRunStatus) {
        this.userToRunStatus = userToRunStatus;
    }

    public String getSnsTopicArn() {
        return snsTopicArn;
    }

    public void setSnsTopicArn(String snsTopicArn) {
        this.snsTopicArn = snsTopicArn;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Integer getIsProtected() {
        return isProtected;
    }

    public void setIsProtected(Integer isProtected) {
        this.isProtected = isProtected;
    }

    public Integer getIsSolo() {
        return isSolo;
    }

    public void setIsSolo(Integer isSolo) {
        this.isSolo = isSolo;
    }

    public Waypoint[] getWaypoints() {
        return waypoints;
    }

    public PointDetails[] getPointDetails() {
        return pointDetails;
    }

    /**
     * Searches the planned waypoints in order for the given id. Returns null when none matches or
     * there are no waypoints.
     */
    public Waypoint waypointById(int wpId) {
        Waypoint wp = new Waypoint();
        if (getWaypoints() != null && getWaypoints().length > 0) {
            for (Waypoint currWp : getWaypoints()) {
                if (currWp.id == wpId) return currWp;
            }
        }
        return null;
    }

    /**
     * Sorts the passed array in place by ord before storing it, so the caller's array is reordered
     * too, and turns null into an empty array. Jackson uses this setter, so a run read by fromJson
     * gets its waypoints in order. Example: ords 3, 1, 2 are stored as 1, 2, 3.
     */
    public void setWaypoints(Waypoint[] waypoints) {
        if (waypoints == null)
            this.waypoints = new Waypoint[]{};
        else {
            Arrays.sort(waypoints, waypointsComparator);
            this.waypoints = waypoints;
        }
    }

    /**
     * Stores the array as given, without sorting. Null becomes an empty array, so the lookups at
     * the end of the class can loop over it after any call.
     */
    public void setPointDetails(PointDetails[] pointDetails) {
        if (pointDetails == null) {
            this.pointDetails = new PointDetails[]{};
        } else {
            this.pointDetails = pointDetails;
        }
    }

    /**
     * Sets reached and userToWaypointStatus to 0 on every planned waypoint. A null or empty array
     * is left alone.
     */
    public void resetWaypoinsReachedStatus() {
        if (ArrayUtils.isNotEmpty(waypoints)) {
            for (Waypoint wp : waypoints) {
                wp.reached = 0;
                wp.userToWaypointStatus = 0;
            }
        }
    }

    /**
     * Same reset for the captured list. ord, coordinates and address fields are left as they are.
     */
    public void resetCapturedWaypoinsReachedStatus() {
        if (capturedWaypoints != null && !capturedWaypoints.isEmpty()) {
            for (Waypoint wp : capturedWaypoints) {
                wp.reached = 0;
                wp.userToWaypointStatus = 0;
            }
        }
    }

    public String getStartCountry() {
        return startCountry;
    }

    public void setStartCountry(String startCountry) {
        this.startCountry = startCountry;
    }

    public String getStartState() {
        return startState;
    }

    public void setStartState(String startState) {
        this.startState = startState;
    }

    public String getEndCountry() {
        return endCountry;
    }

    public void setEndCountry(String endCountry) {
        this.endCountry = endCountry;
    }

    public String getEndState() {
        return endState;
    }

    public void setEndState(String endState) {
        this.endState = endState;
    }

    /**
     * Returns the live list, not a copy. sendLocalCapturedWaypoints appends to it directly through
     * this getter.
     */
    public List<Waypoint> getCapturedWaypoints() {
        return capturedWaypoints;
    }

    public void setCapturedWaypoints(List<Waypoint> capturedWaypoints) {
        this.capturedWaypoints = capturedWaypoints;
    }

    public Integer getQuota() {
        return quota;
    }

    public void setQuota(Integer quota) {
        this.quota = quota;
    }

    public String getRouteImageUrl() {
        return routeImageUrl;
    }

    public void setRouteImageUrl(String routeImageUrl) {
        this.routeImageUrl = routeImageUrl;
    }

    public double getUserDistanceCovered() {
        return userDistanceCovered;
    }

    public void setUserDistanceCovered(double userDistanceCovered) {
        this.userDistanceCovered = userDistanceCovered;
    }

    public Long getTimeOnRun() {
        return timeOnRun;
    }

    public void setTimeOnRun(Long timeOnRun) {
        this.timeOnRun = timeOnRun;
    }

    public List<Integer> getAdminUserList() {
        return adminUserList;
    }

    public void setAdminUserList(List<Integer> adminUserList) {
        this.adminUserList = adminUserList;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

    public Integer getTwisty() {
        return twisty;
    }

    public void setTwisty(Integer twisty) {
        this.twisty = twisty;
    }

    public Integer getScenic() {
        return scenic;
    }

    public void setScenic(Integer scenic) {
        this.scenic = scenic;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getLogbookRunId() {
        return logbookRunId;
    }

    public void setLogbookRunId(Integer logbookRunId) {
        this.logbookRunId = logbookRunId;
    }

    public Integer getCopyRunId() {
        return copyRunId;
    }

    public void setCopyRunId(Integer copyRunId) {
        this.copyRunId = copyRunId;
    }

    public String getGpxFileUrl() {
        return gpxFileUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setGpxFileUrl(String gpxFileUrl) {
        this.gpxFileUrl = gpxFileUrl;
    }

    public String getLogbookRunGpxFileUrl() {
        return logbookRunGpxFileUrl;
    }

    public void setLogbookRunGpxFileUrl(String logbookRunGpxFileUrl) {
        this.logbookRunGpxFileUrl = logbookRunGpxFileUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds the route avoid options in a fixed order: highways, tolls, ferries. Only a flag equal
     * to 1 counts, so null or any other value is left out. Example: avoidTolls 1 and avoidFerries
     * 1 give [tolls, ferries].
     */
    public List<String> avoidsList() {
        List<String> avoidsList = new ArrayList<>();

        if (avoidHighways != null && avoidHighways == 1) {
            avoidsList.add("highways");
        }
        if (avoidTolls != null && avoidTolls == 1) {
            avoidsList.add("tolls");
        }
        if (avoidFerries != null && avoidFerries == 1) {
            avoidsList.add("ferries");
        }

        return avoidsList;
    }

    /**
     * True only when isAdmin is exactly 1. Null counts as no permissions.
     */
    public boolean hasAdminPermissions() {
        return isAdmin != null && isAdmin == 1;
    }

    /**
     * Conversion methods
     */
    public static String toJson(Run run) {
        // Returns null instead of throwing when Jackson cannot serialize the run, so callers must
        // check the result.
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            return objectMapper.writeValueAsString(run);
        } catch (JsonProcessingException jpe) {
            return null;
        }
    }

    /**
     * Catches every exception, including malformed or null input, and returns null. Unknown keys
     * are tolerated because of the class annotation.
     */
    public static Run fromJson(String json) {
        ObjectMapper objectMapper = new ObjectMapper();

        try {
            return objectMapper.readValue(json, Run.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches the type value that createFreeRun sends.
     */
    public boolean isFreeRun() {
        return getType() != null && getType().equals("FREE_RUN");
    }

    /**
     * Gives one LatLng per planned waypoint in array order (ord order once set through
     * setWaypoints), including points at 0,0. Returns null when waypoints were never set.
     */
    public LatLng[] waypointsAsLocations() {
        if (waypoints == null) return null;
        LatLng[] locations = new LatLng[waypoints.length];

        int idx = 0;
        for (Waypoint wp : waypoints) {
            locations[idx] = new LatLng(wp.lat, wp.lon);
            idx++;
        }

        return locations;
    }

    /**
     * Like waypointsAsLocations, but drops any waypoint with a zero latitude or longitude. The
     * result can be shorter than waypoints, and it is an empty array rather than null when every
     * point is dropped.
     */
    public LatLng[] realWaypointsAsLocations() {
        if (waypoints == null) return null;
        List<LatLng> locations = new ArrayList<>();

        for (Waypoint wp : waypoints) {
            if (wp.lat != 0 && wp.lon != 0) {
                locations.add(new LatLng(wp.lat, wp.lon));
            }
        }

        return locations.toArray(new LatLng[0]);
    }

    /**
     * Turns a 0-based index into a letter label: 0 is A, 25 is Z, 26 is AA, 27 is AB. Each loop
     * pass takes the last letter from idx % 26, then divides and subtracts one because the labels
     * have no zero digit. An index above 10000 is split into letters from its hundreds and a
     * numeric suffix from its last two digits: 10203 becomes 203, so letter index 2 and suffix 3,
     * giving "C3".
     */
    public static String getWaypointLetter(int idx) {
        StringBuilder outSB = new StringBuilder();

        int startIdx = 'A';
        Integer secIdx = null;
        if (idx > 10 * 1000) {
            idx -= 10 * 1000;
            secIdx = idx % 100;
            idx = idx / 100;
        }
        while (idx >= 26) {
            int nLetter = (idx % 26) + startIdx;
            outSB.append((char) nLetter);
            idx /= 26;
            idx--;
        }
        int nLetter = idx + startIdx;
        outSB.append((char) nLetter);

        outSB.reverse();
        if (secIdx != null) outSB.append(secIdx);

        return outSB.toString();
    }

    /**
     * Appends a bare point whose ord is the current list size, so points captured only through
     * this method get 0, 1, 2 and so on. No address is looked up, so title stays empty;
     * sendLocalCapturedWaypoints fills it in later if the point is stored locally.
     */
    public void captureNewWaypoint(double lat, double lng) {
        Waypoint wp = new Waypoint();

        wp.ord = capturedWaypoints != null ? capturedWaypoints.size() : 0;
        wp.lat = lat;
        wp.lon = lng;

        if (capturedWaypoints == null) capturedWaypoints = new ArrayList<>();
        capturedWaypoints.add(wp);
    }

    /**
     * Looks up the address in the background while a progress bar is shown, then adds the waypoint
     * with country, state and title filled in, with title falling back to "lat, lng". ord is taken
     * when the lookup finishes, so two overlapping captures get ords in the order they finish. The
     * handler, if given, is called after the point has been added.
     */
    public void captureNewWaypoint(final Context context, final double lat, final double lng, AddressLoaderListener handler) {
        final MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
        progressBar.show();

        new AsyncTask<Void, Void, String>() {
            private Address addr;

            @Override
            protected String doInBackground(Void... params) {
                addr = MyLocation.getLocationInfo(context, lat, lng);

                return null;
            }

            protected void onPostExecute(String error) {
                Waypoint wp = new Waypoint();

                wp.ord = capturedWaypoints != null ? capturedWaypoints.size() : 0;
                wp.lat = lat;
                wp.lon = lng;

                wp.country = MyLocation.getAddressCountry(addr);
                wp.state = MyLocation.getAddressState(addr);
                wp.title = MyLocation.getAddressLine(addr);
                if (wp.title == null) {
                    wp.title = lat + ", " + lng;
                }

                progressBar.hide();

                if (capturedWaypoints == null) capturedWaypoints = new ArrayList<>();
                capturedWaypoints.add(wp);

                if (handler != null) handler.onAddressLoaded();
            }
        }.execute();
    }

    /**
     * Callback for the address-resolving captureNewWaypoint, fired once the new waypoint is in
     * capturedWaypoints.
     */
    public interface AddressLoaderListener {
        public void onAddressLoaded();
    }

    public interface OnPreferencesLoadedListener {
        public void onPreferencesLoaded(List<String> prefs);
    }


    /**
     * Grants or revokes run admin rights for another user by posting userId, this run's id and the
     * isAdmin parameter, not the field of the same name. On success the reply's data is parsed as
     * a Run and only its adminUserList is copied here; an unparsable reply leaves the list
     * unchanged. The handler, if given, receives the raw reply in every case.
     */
    public void changeAdminPermissions(final Context context, final int userId, final int isAdmin, final ResponseHandler handler) {
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("userId", userId);
            jsonData.put("runId", this.id);
            jsonData.put("isAdmin", isAdmin);

            ServerConnection connection = MyServerParams.getConnection();

            ResponseHandler localHandler = new ResponseHandler() {
                @Override
                public void handle(String response) {
                    MyResponse myResponse = new MyResponse(response);

                    if (myResponse.succeed()) {
                        Run responseRun = Run.fromJson(myResponse.getDataStr());
                        if (responseRun != null) {
                            setAdminUserList(responseRun.getAdminUserList());
                        }
                    } else {
                        Log.d("run admin err", myResponse.getError(context));
                    }

                    if (handler != null) handler.handle(response);
                }
            };

            connection.post(context, "run/userToRun/change/isAdmin", MyRequest.dataRequestObject(jsonData), localHandler);

        } catch (JSONException jsone) {
            Log.d("admin json err", jsone.toString());
        }
    }

    /**
     * Sends userToRunId plus whichever of twisty, scenic and rating are set. A null score is left
     * out rather than sent as zero.
     */
    public void rate(Context context, ResponseHandler handler) {
        try {
            JSONObject jsonData = new JSONObject();

            jsonData.put("userToRunId", userToRunId);
            if (twisty != null) jsonData.put("twisty", twisty);
            if (scenic != null) jsonData.put("scenic", scenic);
            if (rating != null) jsonData.put("rating", rating);

            ServerConnection connection = MyServerParams.getConnection();
            connection.post(context, "run/rate", MyRequest.dataRequestObject(jsonData), handler);

        } catch (JSONException jsone) {
            Log.d("rate json err", jsone.toString());
        }
    }

    /**
     * Creates free run
     */
    public void createFreeRun(Context context, ResponseHandler handler) {
        // Sends only the starting point, the FREE_RUN type and an empty name, not the whole object
        // as create does. On Android, org.json rejects NaN or infinite doubles with a
        // JSONException; that path logs the error and calls the handler with null.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("startingPointLatitude", this.startingPointLatitude);
            jsonData.put("startingPointLongitude", this.startingPointLongitude);
            jsonData.put("startingPointName", this.startingPointName);
            jsonData.put("type", "FREE_RUN");
            jsonData.put("name", "");

            ServerConnection connection = MyServerParams.getConnection();
            ResponseHandler localHandler = (String response) -> {

                if (handler != null) {
                    handler.handle(response);
                }
            };

            connection.post(context, "run/addfreerun", MyRequest.dataRequestObject(jsonData), localHandler);
        } catch (JSONException jsone) {
            Log.d("free run json err", jsone.toString());
            handler.handle(null);
        }
    }


    /**
     * Sends the free run status change
     */
    public void changeRunStatus(Context context, ResponseHandler handler) {
        // Posts the run's id, both endpoints, name, status, duration and distance to the free run
        // status endpoint. org.json removes a key whose value is null, so a null id, name, status
        // or distance is left out of the payload. A JSONException, such as one from a non-finite
        // coordinate, is logged and reported to the handler as null.
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put("id", this.id);
            jsonData.put("startingPointLatitude", this.startingPointLatitude);
            jsonData.put("startingPointLongitude", this.startingPointLongitude);
            jsonData.put("startingPointName", this.startingPointName);
            jsonData.put("endingPointLatitude", this.endingPointLatitude);
            jsonData.put("endingPointLongitude", this.endingPointLongitude);
            jsonData.put("endingPointName", this.endingPointName);
            jsonData.put("name", this.name);
            jsonData.put("status", this.status);
            jsonData.put("duration", this.duration);
            jsonData.put("distance", this.distance);

            ServerConnection connection = MyServerParams.getConnection();
            ResponseHandler localHandler = (String response) -> {

                if (handler != null) {
                    handler.handle(response);
                }
            };

            connection.post(context, "run/changefreerunstatus", MyRequest.dataRequestObject(jsonData), localHandler);
        } catch (JSONException jsone) {
            Log.d("free run json err", jsone.toString());
            handler.handle(null);
        }
    }

    /**
     * Returns the first entry whose type is "START", or null when the details are missing or none
     * matches.
     */
    public PointDetails getStartPointDetails() {
        if (pointDetails == null) return null;

        for (PointDetails pointDetails : pointDetails) {
            if (pointDetails.type.equals("START"))
                return pointDetails;
        }

        return null;
    }

    /**
     * Returns the first entry whose type is "DESTINATION", or null when the details are missing or
     * none matches.
     */
    public PointDetails getDestinationPointDetails() {
        if (pointDetails == null) return null;

        for (PointDetails pointDetails : pointDetails) {
            if (pointDetails.type.equals("DESTINATION"))
                return pointDetails;
        }

        return null;
    }

    /**
     * Returns the first entry linked to the given waypoint id. Entries with no waypointId never
     * match.
     */
    public PointDetails getPointDetails(int waypointId) {
        if (pointDetails == null) return null;

        for (PointDetails pointDetails : pointDetails) {
            if (pointDetails.waypointId != null && pointDetails.waypointId == waypointId)
                return pointDetails;
        }

        return null;
    }
}
