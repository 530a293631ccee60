/*
 * Holds one user's aggregate statistics and fills them from the server or from local copies. Full
 * stats come either from the combined stats endpoint or from a JSON string cached in shared
 * preferences, and both paths go through parseJson. Run endpoints are split into two coordinate
 * lists by each run's status. Monthly run counts are fetched per year, filtered by year, and
 * mirrored into a SQLite table that can be read back on a background task. All results land in
 * this instance's fields from callbacks, and userId should be set before any load call, or
 * requests go out without an id.
 */
package com.velverio.wolfpack.user;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.pscinfra.utils.MySharedPreferences;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserStats {
    /**
     * Only a positive value is sent to the server; null or zero leaves the id out of every request
     * body.
     */
    private Integer userId;
    private int packsCnt;
    private int runsCnt;
    private int runsStartedCnt;
    /**
     * Starts at -1 rather than 0 and stays -1 until a parsed response carries
     * totalDistanceCovered; longestRun below follows the same rule.
     */
    private double totalDistance = -1;
    private double longestRun = -1;
    private int timeTraveled;
    private int currentPackMembersCnt;
    private int uniqueFellowRidersCnt;
    private int friendCount;
    private List<LatLng> comingUpPoints;
    private List<LatLng> finishedPoints;
    private List<UserBadge> badges;
    private List<UserRunsPerMonth> runsPerMonths;

    /**
     * Posts to stats/user/combined and, on success, parses the response's first data string as a
     * JSON object into the fields. The caller's handler always gets the raw response string, even
     * on failure or a parse error, and only after the fields have been updated.
     */
    public void loadFullStats(Context context, ResponseHandler handler) {
        ResponseHandler statsHandler = new ResponseHandler() {
            @Override
            public void handle(String str) {
                MyResponse response = new MyResponse(str);
                if (response.succeed()) {
                    response.getDataStr();
                    try {
                        // The first data string is itself JSON object text, so it is parsed a
                        // second time here.
                        JSONObject data = new JSONObject(response.getDataFirstString());
                        parseJson(data);
                    } catch (JSONException e) {
                        Log.d("parse stats", e.toString());
                    }
                }
                // This is reached on both success and failure, so the caller is always called
                // back.
                if (handler != null) {
                    handler.handle(str);
                }
            }
        };

        JSONObject postData = new JSONObject();
        if (this.userId != null && this.userId > 0) {
            try {
                postData.put("id", this.userId);
            } catch (JSONException e) {
                Log.d("userid err", e.toString());
            }
        }

        MyServerParams.getConnection().post(
                context,
                "stats/user/combined",
                MyRequest.dataRequestObject(postData),
                statsHandler
        );
    }

    /**
     * Reads the string stored under "tripData", the same key that saveTripDataLocally writes, and
     * parses it through the same parseJson path. The handler gets that raw string, which is null
     * when nothing has been stored.
     */
    public void loadFullStatsFromLocal(
            Context context,
            ResponseHandler handler
    ) {
        MySharedPreferences userPrefs = new MySharedPreferences(context);
        userPrefs.readString("tripData", new MySharedPreferences.EventHandler<String>() {
            @Override
            public void handle(String data) {
                if (data != null) {
                    try {
                        JSONObject dataJson = new JSONObject(data);
                        parseJson(dataJson);
                    } catch (JSONException e) {
                        Log.d("parse stats", e.toString());
                    }
                }
                if (handler != null) {
                    handler.handle(data);
                }
            }
        });
    }

    /**
     * Every key is optional, and a missing key leaves the field's previous value. A value of the
     * wrong type throws at that key, so the fields before it stay set and the ones after it are
     * skipped. For example, if runsCount is non-numeric text, packsCnt is updated but nothing
     * after it is.
     */
    private void parseJson(JSONObject data) {
        try {
            if (data.has("packsCount")) {
                this.setPacksCnt(data.getInt("packsCount"));
            }
            if (data.has("runsCount")) {
                this.setRunsCnt(data.getInt("runsCount"));
            }
            if (data.has("startedRunsCount")) {
                this.setRunsStartedCnt(data.getInt("startedRunsCount"));
            }
            if (data.has("totalDistanceCovered")) {
                this.setTotalDistance(data.getDouble("totalDistanceCovered"));
            }
            if (data.has("longestRun")) {
                this.setLongestRun(data.getDouble("longestRun"));
            }
            if (data.has("timeTraveled")) {
                this.setTimeTraveled(data.getInt("timeTraveled"));
            }
            if (data.has("currentPackMembersCount")) {
                this.setCurrentPackMembersCnt(data.getInt("currentPackMembersCount"));
            }
            if (data.has("friendCount")) {
                this.setFriendCount(data.getInt("friendCount"));
            }
            if (data.has("totalUniqueFellowRidersCount")) {
                this.setUniqueFellowRidersCnt(data.getInt("totalUniqueFellowRidersCount"));
            }

            // Badges are replaced only when userTags is non-empty, so an empty array keeps the old
            // list. If one entry fails to map, the badges mapped before it are kept.
            if (data.has("userTags")) {
                JSONArray userTags = data.getJSONArray("userTags");
                if (userTags != null && userTags.length() > 0) {
                    ObjectMapper mapper = new ObjectMapper();
                    this.badges = new ArrayList<>();
                    try {
                        for (int i = 0; i < userTags.length(); i++) {
                            UserBadge badge = mapper.readValue(
                                    userTags.getJSONObject(i).toString(),
                                    UserBadge.class
                            );
                            this.badges.add(badge);
                        }
                    } catch (IOException e) {
                        Log.d("badge parse", e.toString());
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("parse stats", e.toString());
        }
    }

    /**
     * Stores the string as given, with no validation; it is parsed only later, by
     * loadFullStatsFromLocal.
     */
    public static void saveTripDataLocally(Context context, String data) {
        MySharedPreferences userPrefs = new MySharedPreferences(context);
        userPrefs.writeString("tripData", data);
    }

    /**
     * Posts the userId to run/endpoints/search. Each element of the result's data array holds a
     * run object and a userToRunStatus. Ending points with status 1 or 4 go to comingUpPoints,
     * those with status 5 go to finishedPoints, and all other statuses are dropped; statuses 1, 5
     * and 2 give one point in each list. Both lists are replaced only when the array is non-empty.
     * The listener fires on the UI thread, and only when the context is an Activity.
     */
    public void loadRunDestinationPoints(final Context context, DestinationLoaderListener listener) {
        ResponseHandler runsHandler = (response) -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                JSONObject runObj = null;
                try {
                    JSONArray runsArr = myResponse.getResult().getJSONArray("data");
                    if (runsArr != null && runsArr.length() > 0) {
                        List<LatLng> comingUpPoints = new ArrayList<>();
                        List<LatLng> finishedPoints = new ArrayList<>();
                        for (int i = 0; i < runsArr.length(); i++) {
                            runObj = runsArr.getJSONObject(i).getJSONObject("run");
                            int userToRunStatus = runsArr.getJSONObject(i).getInt("userToRunStatus");
                            // A run missing either coordinate is logged and skipped, and the rest
                            // of the array is still read.
                            if (!runObj.isNull("endingPointLatitude") && !runObj.isNull("endingPointLongitude")) {
                                double lat = runObj.getDouble("endingPointLatitude");
                                double lng = runObj.getDouble("endingPointLongitude");
                                LatLng endPoint = new LatLng(lat, lng);
                                if (userToRunStatus == 1 || userToRunStatus == 4) {
                                    comingUpPoints.add(endPoint);
                                } else if (userToRunStatus == 5) {
                                    finishedPoints.add(endPoint);
                                }
                            } else {
                                Log.e("RunError", "run without endpoint");
                            }
                        }
                        this.setComingUpPoints(comingUpPoints);
                        this.setFinishedPoints(finishedPoints);

                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(() -> {
                                if (listener != null) {
                                    listener.onDestinationsLoaded();
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    Log.d("runs stats", e.toString());
                }
            }
        };

        JSONObject postData = new JSONObject();
        if (this.userId != null && this.userId > 0) {
            try {
                postData.put("userId", this.userId);
            } catch (JSONException e) {
                Log.d("userid err", e.toString());
            }
        }

        MyServerParams.getConnection().post(
                context,
                "run/endpoints/search",
                MyRequest.dataRequestObject(postData),
                runsHandler,
                false,
                true
        );
    }

    public interface DestinationLoaderListener {
        void onDestinationsLoaded();
    }

    /**
     * Posts the year and, if it is positive, the id to stats/user/runs. On success it keeps only
     * the entries for that year, stores them in runsPerMonths and writes them to the local table.
     * The handler always receives the raw response.
     */
    public void loadRunsPerMonth(final Context context, int year, ResponseHandler handler) {
        ResponseHandler statsHandler = (response) -> {
            MyResponse myResponse = new MyResponse(response);
            if (myResponse.succeed()) {
                try {
                    JSONArray arr = myResponse.getResult().getJSONArray("data");
                    this.setRunsPerMonths(parseStatListJson(arr, year));
                    // Converted to an array because saveRunStatLocally passes the months to
                    // AsyncTask.execute as varargs.
                    saveRunStatLocally(context, year, this.getRunsPerMonths().toArray(new UserRunsPerMonth[0]));
                } catch (JSONException e) {
                    Log.d("error parse stats", e.toString());
                }
            }
            if (handler != null) {
                handler.handle(response);
            }
        };

        JSONObject postData = new JSONObject();
        try {
            postData.put("year", year);
            if (userId != null && userId > 0) {
                postData.put("id", userId);
            }
        } catch (JSONException e) {
            Log.d("user id err", e.toString());
        }
        MyServerParams.getConnection().post(
                context,
                "stats/user/runs",
                MyRequest.dataRequestObject(postData),
                statsHandler
        );
    }

    /**
     * Replaces runsPerMonths with the stored rows for the year, then calls the handler with an
     * empty string rather than the data; callers read the result from getRunsPerMonths.
     */
    public void loadRunsPerMonthFromLocal(final Context context, int year, ResponseHandler handler) {
        getRunsPerMonthFromDB(context, year, (data) -> {
            this.setRunsPerMonths(data);
            handler.handle("");
        });
    }

    /**
     * Opens the database, selects the whole runs_per_month table, filters it by year in memory and
     * closes the database, all inside doInBackground. The handler receives the list in
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    private static void getRunsPerMonthFromDB(Context context, int year, RunsPerMonthLoaded handler) {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            // Carries the result from the background step to onPostExecute, because the task's
            // String result slot is reserved for an error message.
            private List<UserRunsPerMonth> userRunsPerMonthList;

            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager dbManager = new SQLiteDBManager(
                        context,
                        MyConfig.DB_NAME,
                        MyConfig.DB_VERSION
                );

                dbManager.openDatabase();

                JSONArray runStatsDB = dbManager.selectAsJsonArray("runs_per_month");
                userRunsPerMonthList = parseStatListJson(runStatsDB, year);
                dbManager.closeDatabase();

                return null;
            }

            @Override
            protected void onPostExecute(String errMsg) {
                if (errMsg != null) {
                    Log.d("load runs per month", errMsg);
                } else if (handler != null) {
                    handler.onLoad(this.userRunsPerMonthList);
                }
            }
        };
        task.execute();
    }

    public interface RunsPerMonthLoaded {
        void onLoad(List<UserRunsPerMonth> monthStat);
    }

    /**
     * Deletes the stored rows for the year before inserting each month serialized by Jackson, so
     * saving the same year again replaces its rows instead of duplicating them. If serializing one
     * month fails, the error text is logged, and the rows inserted before it remain.
     */
    private static void saveRunStatLocally(Context context, int year, UserRunsPerMonth[] months) {
        AsyncTask<UserRunsPerMonth, Void, String> task = new AsyncTask<UserRunsPerMonth, Void, String>() {
            @Override
            protected String doInBackground(UserRunsPerMonth... runsPerMonths) {
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    DatabaseManager dbManager = new SQLiteDBManager(
                            context,
                            MyConfig.DB_NAME,
                            MyConfig.DB_VERSION
                    );

                    dbManager.openDatabase();
                    // remove previously stored runs per month of this year
                    dbManager.deleteFromTable("runs_per_month", "year = " + String.valueOf(year), null);

                    for (UserRunsPerMonth month : runsPerMonths) {
                        String jsonStr = mapper.writeValueAsString(month);
                        dbManager.insertFromJson("runs_per_month", jsonStr);
                    }

                    dbManager.closeDatabase();
                    return null;
                } catch (JsonProcessingException e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String errMsg) {
                if (errMsg != null) {
                    Log.d("save runs per month", errMsg);
                }
            }
        };
        task.execute(months);
    }

    /**
     * Maps each array element to UserRunsPerMonth and keeps only those whose year equals the
     * argument. With three entries whose years are equal, unequal and equal to it, two are
     * returned. On any parse error it returns the entries collected so far, never null.
     */
    private static List<UserRunsPerMonth> parseStatListJson(JSONArray jsonArray, int year) {
        List<UserRunsPerMonth> userRunsPerMonthList = new ArrayList<>();
        // parse stats json into object
        try {
            ObjectMapper mapper = new ObjectMapper();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject monthStats = jsonArray.getJSONObject(i);
                UserRunsPerMonth runsPerMonth = mapper.readValue(
                        monthStats.toString(),
                        UserRunsPerMonth.class
                );
                runsPerMonth.setRunCount(runsPerMonth.getRunCount());
                if (runsPerMonth.getYear() == year) {
                    userRunsPerMonthList.add(runsPerMonth);
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return userRunsPerMonthList;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getPacksCnt() {
        return packsCnt;
    }

    public void setPacksCnt(int packsCnt) {
        this.packsCnt = packsCnt;
    }

    public int getRunsCnt() {
        return runsCnt;
    }

    public void setRunsCnt(int runsCnt) {
        this.runsCnt = runsCnt;
    }

    public int getRunsStartedCnt() {
        return runsStartedCnt;
    }

    public void setRunsStartedCnt(int runsStartedCnt) {
        this.runsStartedCnt = runsStartedCnt;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public double getLongestRun() {
        return longestRun;
    }

    public void setLongestRun(double longestRun) {
        this.longestRun = longestRun;
    }

    public int getTimeTraveled() {
        return timeTraveled;
    }

    public void setTimeTraveled(int timeTraveled) {
        this.timeTraveled = timeTraveled;
    }

    public int getCurrentPackMembersCnt() {
        return currentPackMembersCnt;
    }

    public void setCurrentPackMembersCnt(int currentPackMembersCnt) {
        this.currentPackMembersCnt = currentPackMembersCnt;
    }

    public int getUniqueFellowRidersCnt() {
        return uniqueFellowRidersCnt;
    }

    public void setUniqueFellowRidersCnt(int uniqueFellowRidersCnt) {
        this.uniqueFellowRidersCnt = uniqueFellowRidersCnt;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    /**
     * Null until loadRunDestinationPoints gets a non-empty run list; finishedPoints below follows
     * the same rule.
     */
    public List<LatLng> getComingUpPoints() {
        return comingUpPoints;
    }

    public void setComingUpPoints(List<LatLng> comingUpPoints) {
        this.comingUpPoints = comingUpPoints;
    }

    public List<LatLng> getFinishedPoints() {
        return finishedPoints;
    }

    public void setFinishedPoints(List<LatLng> finishedPoints) {
        this.finishedPoints = finishedPoints;
    }

    /**
     * Null until a parsed response has a non-empty userTags array.
     */
    public List<UserBadge> getBadges() {
        return badges;
    }

    public void setBadges(List<UserBadge> badges) {
        this.badges = badges;
    }

    /**
     * Null until a server or local runs-per-month load completes.
     */
    public List<UserRunsPerMonth> getRunsPerMonths() {
        return runsPerMonths;
    }

    public void setRunsPerMonths(List<UserRunsPerMonth> runsPerMonths) {
        this.runsPerMonths = runsPerMonths;
    }
}
