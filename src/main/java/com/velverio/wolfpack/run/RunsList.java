/*
 * Loads runs from the server or from the local SQLite cache, hands them to callers as a RunsList,
 * and writes server results back into that cache. Server loaders build a JSON filter, wrap it with
 * paging (and sort) via MyRequest, post it, and map the reply onto RunsList before calling
 * DataLoadCompleted.onLoad; failures show an alert instead. Local loaders and writers run on an
 * AsyncTask: they open the database, work on the runs and waypoints tables, close it, and report
 * success to onPostExecute as a null string. saveLocally carries each run's stored members value
 * forward and stores waypoints keyed by run id, which loadListFromLocal reads back.
 */
package com.velverio.wolfpack.run;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.db.DatabaseManager;
import com.velverio.pscinfra.db.SQLiteDBManager;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunsList {
    private Run[] data;
    /**
     * Default page size for server and local run lists; upcoming pack lists raise it to 100.
     */
    public static final int CNT = 20;

    public interface DataLoadCompleted {
        void onLoad(RunsList dataList);
    }

    /**
     * Callback for a single run read from the local cache by loadRunFromLocal.
     */
    public interface RunLoader {
        void onLoad(Run run);
        void onError(String error);
    }

    /**
     * Shortcut for page 1 of the user's own runs with no pack or name filter.
     */
    public static void loadList(final Context context, boolean upcoming, DataLoadCompleted handler) {
        loadList(context, upcoming, handler, 1);
    }

    /**
     * Defaults are packId 0 (no pack filter), no name, and showAll, hasWaypoints and silent all
     * false; because showAll is false, a past-runs request is limited to runs the user
     * participated in.
     */
    public static void loadList(final Context context, boolean upcoming, DataLoadCompleted handler, int page) {
        loadList(context, upcoming, handler, page, 0, null, false, false, false);
    }

    /**
     * Builds the run/search/own filter from the arguments, then posts it with page, page size and
     * sort order; the handler is called only when the reply succeeds and maps onto RunsList.
     */
    public static void loadList(final Context context, boolean upcoming, final DataLoadCompleted handler, int page, int packId, String name, boolean showAll, boolean hasWaypoints, boolean silent) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        RunsList list = mapper.readValue(myResponse.getDataArrayStr(), RunsList.class);
                        handler.onLoad(list);
                    } catch (Exception e) {
                        // A mapping error shows the generic alert, and the handler is not called.
                        MyAlert.alertUnknownError(context);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        JSONObject obj;
        try {
            obj = new JSONObject();
            JSONArray statusArr = new JSONArray();

            String[][] sort;
            // Upcoming lists ask for status codes 1 and 4 and sort soonest start first; past lists
            // ask for status 5 and put favourites first, then the newest start date.
            if (upcoming) {
                statusArr.put(1);
                statusArr.put(4);
                sort = new String[][]{{"startDate", "asc"}, {"onTheRunStatus", "desc"}, {"favourite", "desc"}};
            }
            else {
                statusArr.put(5);
                sort = new String[][]{{"favourite", "desc"}, {"startDate", "desc"}};
                // The participated and hasWaypoints filters are added only for past runs; for
                // upcoming runs both flags are ignored.
                if (!showAll) {
                    obj.put("participated", true);
                }
                if (hasWaypoints) {
                    obj.put("hasWaypoints", true);
                }
            }
            obj.put("runStatuses", statusArr);
            // hideDeniedPublicRuns is sent on every call of this method.
            obj.put("hideDeniedPublicRuns", true);

            int cnt = CNT;

            // packId picks the scope. A positive id filters to that pack, and an upcoming pack
            // list then takes 100 rows per page instead of 20. -1 asks for public runs and -2 for
            // solo runs. 0 or any other value adds no scope filter.
            if (packId > 0) {
                obj.put("packId", packId);
                if (upcoming) {
                    cnt = 100;
                }
            }
            else if (packId == -1) {
                obj.put("isPublic", "1");    // public
            }
            else if (packId == -2) {
                obj.put("isSolo", "1");    // solo
            }

            // A null or empty name adds no name filter.
            if (name != null && name.length() > 0) {
                obj.put("name", name);
            }

            // silent is forwarded to conn.post as-is.
            conn.post(context, "run/search/own", MyRequest.addSortParams(MyRequest.dataRequestObject(obj, page, cnt), sort), responseHandler, silent);
        } catch (JSONException e) {
            // Unlike the other server loaders in this class, a failure while building the request
            // here also shows the unknown-error alert.
            MyAlert.alertUnknownError(context);
            Log.d("runs_list", e.toString());
        }
    }

    /**
     * Searches public runs around a point. lat, lng and radius go into the filter unchanged, and
     * pages use the default size of 20 with no sort parameters.
     */
    public static void loadPublicRunsList(final Context context, double lat, double lng, double radius, final DataLoadCompleted handler, int page) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        RunsList list = mapper.readValue(myResponse.getDataArrayStr(), RunsList.class);
                        handler.onLoad(list);
                    } catch (Exception e) {
                        MyAlert.alertUnknownError(context);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        try {
            JSONObject obj = new JSONObject();
            obj.put("startPointLatitude", lat);
            obj.put("startPointLongitude", lng);
            obj.put("radius", radius);

            conn.post(context, "run/get/public", MyRequest.dataRequestObject(obj, page, CNT), responseHandler);
        }
        catch (JSONException e) {
            Log.d("pub list err", e.toString());
        }
    }

    public static void loadListFromLocal(final Context context, boolean upcoming, DataLoadCompleted handler, int page) {
        loadListFromLocal(context, upcoming, handler, page, 0, null);
    }

    /**
     * Runs the query on a background AsyncTask and calls handler.onLoad only when no exception
     * occurred; errors are logged and the handler is not called.
     */
    public static void loadListFromLocal(final Context context, final boolean upcoming, final DataLoadCompleted handler, final int page, final int packId, final String name) {
        final int cnt = CNT;

        new AsyncTask<Void, Void, String>() {
            private RunsList runsList;
            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    databaseManager.openDatabase();
                    String where = "";

                    // Mirrors the server split: upcoming means rows with a user_to_run_id set
                    // above 0 and any status other than 5, and past means status 5.
                    if (upcoming) {
                        where = "t.user_to_run_id is not null and t.user_to_run_id > 0 and t.user_to_run_id != 'null' and t.run_status != 5";
                    }
                    else {
                        where = "t.run_status = 5";
                    }

                    List<String> args = new ArrayList<>();
                    int cntTmp = cnt;
                    // Only a positive packId or -1 adds a filter here; -2 and any other value add
                    // none. As in the server call, an upcoming pack list uses 100 rows per page.
                    if (packId > 0) {
                        if (!TextUtils.isEmpty(where)) {
                            where += " and ";
                        }
                        where += "t.pack_id = " + packId;
                        if (upcoming) {
                            cntTmp = 100;
                        }
                    }
                    else if (packId == -1) {
                        if (!TextUtils.isEmpty(where)) {
                            where += " and ";
                        }
                        where += "t.is_public = 1";
                    }

                    // The name is bound as a LIKE argument wrapped in %, so "park" matches any run
                    // name containing park.
                    if (name != null && name.length() > 0) {
                        if (!TextUtils.isEmpty(where)) {
                            where += " and ";
                        }
                        where += "t.name like ?";
                        args.add("%" + name + "%");
                    }

                    // whereParams stays null when there are no bound arguments.
                    String[] whereParams = null;
                    if (args.size() > 0) {
                        whereParams = args.toArray(new String[]{});
                    }

                    // Local sort order is on-the-run status first, then favourites, then earliest
                    // start, then newest id as a tie-break.
                    String[][] sort = new String[][]{{"on_the_run_status", "desc"}, {"favourite", "desc"}, {"start_date", "asc"}, {"id", "desc"}};
                    String query = "select t.* from runs as t where " + where;
                    // The offset is (page - 1) * cntTmp, e.g. page 3 with 20 rows per page skips
                    // 40 rows.
                    JSONArray arr = databaseManager.selectAsJsonArray(query, whereParams, sort, (page - 1) * cntTmp, cntTmp);
                    Log.d("query", query);

                    runsList = new RunsList();
                    List<Run> runs = new ArrayList<Run>();

                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            // members is stored as a JSON string, so it is parsed back into an
                            // array for Jackson to map onto Run; if it is not valid JSON it is
                            // left as a string.
                            if (obj.has("members")) {
                                try {
                                    obj.put("members", new JSONArray(obj.getString("members")));
                                } catch (JSONException e) {
                                    //skip
                                }
                            }

                            Run run = mapper.readValue(obj.toString(), Run.class);

                            // Waypoints are joined in per run from the waypoints table by run_id,
                            // as written by insertWayPoints; up to cntTmp of them are read.
                            JSONArray wayPointsArr = databaseManager.selectAsJsonArray("select w.* from waypoints as w where w.run_id = " + run.getId(), null, (String[][]) null, 0, cntTmp);
                            Run.Waypoint[] waypoints = new Run.Waypoint[wayPointsArr.length()];
                            for (int j = 0; j < wayPointsArr.length(); j++) {
                                waypoints[j] = mapper.readValue(wayPointsArr.getString(j), Run.Waypoint.class);
                            }
                            run.setWaypoints(waypoints);
                            runs.add(run);
                        }
                    }

                    // An empty result still yields a RunsList holding an empty array, not null.
                    runsList.setData(runs.toArray(new Run[]{}));

                    databaseManager.closeDatabase();
                    return null;
                } catch (JSONException e) {
                    databaseManager.closeDatabase();
                    return e.toString();
                } catch (IOException e) {
                    databaseManager.closeDatabase();
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("load_loc_runs", error.toString());
                } else {
                    handler.onLoad(runsList);
                }
            }
        }.execute();
    }

    /**
     * Reads one run by id and parses members as loadListFromLocal does, but loads no waypoints; if
     * no row matches, run stays null and onLoad receives null.
     */
    public static void loadRunFromLocal(final Context context, final int id, final RunLoader handler) {
        new AsyncTask<Void, Void, String>() {
            private Run run;
            @Override
            protected String doInBackground(Void... params) {
                DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    databaseManager.openDatabase();

                    String query = "select t.* from runs as t where t.id = ?";
                    // The id is bound as a string argument, and the query is limited to one row.
                    JSONArray arr = databaseManager.selectAsJsonArray(query, new String[]{"" + id}, (String[][]) null, 0, 1);

                    if (arr != null && arr.length() > 0) {
                        JSONObject obj = arr.getJSONObject(0);
                        if (obj.has("members")) {
                            try {
                                obj.put("members", new JSONArray(obj.getString("members")));
                            } catch (JSONException e) {
                                //skip
                            }
                        }
                        run = mapper.readValue(obj.toString(), Run.class);
                    }

                    databaseManager.closeDatabase();
                    return null;
                } catch (JSONException e) {
                    databaseManager.closeDatabase();
                    return e.toString();
                } catch (IOException e) {
                    databaseManager.closeDatabase();
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("load loc run", error.toString());
                } else {
                    handler.onLoad(run);
                }
            }
        }.execute();
    }

    /**
     * Removes the runs row whose id equals runId on a background task; failures are only logged.
     */
    public static void deleteLocally(final Context context, long runId) {
        new AsyncTask<Long, Void, String>() {
            @Override
            protected String doInBackground(Long... params) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    databaseManager.openDatabase();
                    String query = "delete from runs where id = " + params[0];
                    databaseManager.qout(query);
                    databaseManager.closeDatabase();
                    return null;
                } catch (Exception e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("delete run", error.toString());
                }
            }
        }.execute(runId);
    }

    /**
     * Writes the given runs and their waypoints into the cache on a background task. When
     * clearPreviousDBVales is set, it first deletes rows of the same kind: status 5 rows when
     * upcoming is false, and all other rows when it is true.
     */
    public static void saveLocally(final Context context, Run[] runs, final boolean upcoming, final boolean clearPreviousDBVales) {
        new AsyncTask<Run, Void, String>() {
            @Override
            protected String doInBackground(Run[] params) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    databaseManager.openDatabase();
                    // Existing rows are read before any delete, so each run's stored members
                    // array, keyed by id, survives the clear below and is written into the new
                    // JSON.
                    JSONArray arr = databaseManager.selectAsJsonArray("runs");

                    Map<Integer, JSONArray> membersMap = new HashMap<>();
                    if (arr != null) {
                        for (int i = 0; i < arr.length(); i++) {
                            try {
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj.has("members")) {
                                    // A row whose members string is not valid JSON is skipped and
                                    // contributes nothing to the map.
                                    membersMap.put(obj.getInt("id"), new JSONArray(obj.getString("members")));
                                }
                            } catch (JSONException e) {
                                //skip
                            }
                        }
                    }

                    if (clearPreviousDBVales && !upcoming) {
                        String query = "delete from runs where run_status = 5";
                        databaseManager.qout(query);
                    }
                    else if (clearPreviousDBVales && upcoming) {
                        String query = "delete from runs where run_status != 5";
                        databaseManager.qout(query);
                    }

                    for (Run run : params) {
                        String json = mapper.writeValueAsString(run);
                        // When a stored members array exists for this id, it overwrites whatever
                        // members the serialized run holds.
                        if (membersMap.containsKey(run.getId()) && membersMap.get(run.getId()) != null) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                obj.put("members", membersMap.get(run.getId()));
                                json = obj.toString();
                            } catch (JSONException e) {
                                //skip
                            }
                        }
                        // Rows are matched on the id column.
                        databaseManager.updateOrInsertFromJson("runs", json, "id");
                        insertWayPoints(mapper, databaseManager, run.getWaypoints(), run.getId());
                    }
                    databaseManager.closeDatabase();
                    return null;
                } catch (JsonProcessingException e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("save_runs", error.toString());
                }
            }
        }.execute(runs);
    }

    /**
     * Stamps each waypoint with its run's id before writing it; that run_id column is what
     * loadListFromLocal queries waypoints by.
     */
    private static void insertWayPoints(ObjectMapper mapper, DatabaseManager databaseManager, Run.Waypoint[] waypoints, Integer runId) throws JsonProcessingException {
        for (Run.Waypoint wp : waypoints) {
            wp.runId = runId;
            String json = mapper.writeValueAsString(wp);
            databaseManager.updateOrInsertFromJson("waypoints", json, "id");
        }
    }

    /**
     * Writes one run into the runs table by id, without the members carry-over or waypoint writes
     * that saveLocally does.
     */
    public static void updateRunLocally(final Context context, final Run run) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void[] params) {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    DatabaseManager databaseManager = new SQLiteDBManager(context, MyConfig.DB_NAME, MyConfig.DB_VERSION);
                    databaseManager.openDatabase();
                    String json = mapper.writeValueAsString(run);
                    databaseManager.updateOrInsertFromJson("runs", json, "id");
                    databaseManager.closeDatabase();
                    return null;
                } catch (JsonProcessingException e) {
                    return e.toString();
                }
            }

            @Override
            protected void onPostExecute(String error) {
                if (error != null) {
                    Log.d("save_run", error.toString());
                }
            }
        }.execute();
    }

    /**
     * Searches the curated run library. Zero distance bounds and an empty country, state or title
     * are left out of the filter, and results are sorted longest distance first, then by name.
     */
    public static void loadRunLibrary(final Context context, final DataLoadCompleted handler, int page, String country, String state, String title, double fromDir, double toDir) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if (myResponse.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        RunsList list = mapper.readValue(myResponse.getDataArrayStr(), RunsList.class);
                        handler.onLoad(list);
                    } catch (Exception e) {
                        MyAlert.alertUnknownError(context);
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        JSONObject obj;
        try {
            obj = new JSONObject();

            String[][] sort = new String[][]{{"distance", "desc"}, {"name", "asc"}};

            if (fromDir != 0.0) {
                obj.put("minDistance", fromDir);
            }

            if (toDir != 0.0) {
                obj.put("maxDistance", toDir);
            }

            if (!TextUtils.isEmpty(country)) {
                obj.put("country", country);
            }

            if (!TextUtils.isEmpty(state)) {
                obj.put("state", state);
            }

            if (!TextUtils.isEmpty(title)) {
                obj.put("pointName", title);
            }

            conn.post(context, "curation/run/search/runLibrary", MyRequest.addSortParams(MyRequest.dataRequestObject(obj, page, CNT), sort), responseHandler);
        } catch (JSONException e) {
            Log.d("run lib list", e.toString());
        }
    }

    public interface RunLibraryPointsLoader {
        void onLoad(List<String> points, String error);
    }

    /**
     * Fetches start and end point names for the library filter, asking for page 1 of up to 1000
     * entries. A non-null loader receives a list that is empty on any failure, plus the server
     * error text when the request itself failed; after a parse error the error is null.
     */
    public static void loadRunLibraryPoints(Context context, final RunLibraryPointsLoader loader, String country, String state) {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                List<String> points = new ArrayList<>();

                MyResponse myResponse = new MyResponse(response);
                String error = null;
                if (myResponse.succeed()) {
                    try {
                        JSONObject obj = new JSONObject(myResponse.getDataArrayStr());
                        JSONArray pointsArr = obj.getJSONArray("data");
                        if (pointsArr != null) {
                            // A HashMap keyed by point removes duplicates, and the keys are then
                            // sorted alphabetically, e.g. ["B", "A", "B"] becomes ["A", "B"].
                            Map<String, Boolean> pointsMap = new HashMap<>();
                            for (int i = 0; i < pointsArr.length(); i++) {
                                String point = pointsArr.getString(i);
                                if (point != null) {
                                    pointsMap.put(point, true);
                                }
                            }
                            points = new ArrayList<>(pointsMap.keySet());
                            Collections.sort(points);
                        }
                    } catch (JSONException e) {
                        Log.d("parse lib points", e.toString());
                    }
                } else {
                    error = myResponse.getError(context);
                }

                if (loader != null) {
                    loader.onLoad(points, error);
                }
            }
        };

        ServerConnection conn = MyServerParams.getConnection();
        JSONObject obj;
        try {
            obj = new JSONObject();

            if (!TextUtils.isEmpty(country)) {
                obj.put("country", country);
            }

            if (!TextUtils.isEmpty(state)) {
                obj.put("state", state);
            }

            conn.post(context, "curation/run/search/runLibrary/startindAndEndingPoints", MyRequest.dataRequestObject(obj, 1, 1000), responseHandler);
        } catch (JSONException e) {
            Log.d("run lib points", e.toString());
        }
    }

    /**
     * Orders runs by id, highest first, e.g. ids 3, 9, 5 sort to 9, 5, 3.
     */
    public static Comparator<Run> idComparator = new Comparator<Run>() {
        public int compare(Run o1, Run o2) {
            int k1 = o1.getId();
            int k2 = o2.getId();
            if (k1 > k2) {
                return -1;
            }
            else if (k1 < k2) {
                return 1;
            }
            else return 0;
        }
    };

    /**
     * Favourites come first, and within each group the later end date comes first; e.g. a
     * non-favourite ending at 200 sorts after a favourite ending at 100.
     */
    public static Comparator<Run> favouriteThenLatestEndComparator = (o1, o2) -> {
        long k1 = o1.getEndDate();
        long k2 = o2.getEndDate();
        // Any favourite value other than 1 counts as not favourite.
        int isFav1 = o1.getFavourite().intValue() == 1 ? 1 : 0;
        int isFav2 = o2.getFavourite().intValue() == 1 ? 1 : 0;
        if (isFav1 != 0 && isFav2 == 0) {
            return -1;
        }
        else if (isFav1 == 0 && isFav2 != 0) {
            return 1;
        }
        else if (k1 > k2) {
            return -1;
        }
        else if (k1 < k2) {
            return 1;
        }
        else return 0;
    };

    public Run[] getData() {
        return data;
    }

    public void setData(Run[] data) {
        this.data = data;
    }

}
