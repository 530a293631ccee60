/*
 * Plans a driving route through the Google Directions web service and tracks the user's progress
 * along it. getPathAndHandleIt builds the request URL and fetches it through ServerConnection.
 * ParserTask turns the reply into point lists (coords) and interval lists (intervals), then hands
 * off to drawPolyline2. drawPolyline2's background task finds the route segment nearest
 * currentLocation, works out the distance and time left, and either asks for a new route from the
 * user's position or splits the route into the part behind and the part ahead for
 * OnPathDetailsLoaded. The calcInProcess flag, the 10-second load throttle and tolerance are state
 * shared across these repeated calls.
 */
package com.velverio.pscinfra.lib.location;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.utils.MyDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPath {

    /**
     * Callbacks that drawPolyline2's onPostExecute delivers on the UI thread once a pass over the
     * route finishes.
     */
    public interface OnPathDetailsLoaded {
        /**
         * Called before a route is requested again; returning false cancels that request, and the
         * current route and distanceToPath stay as they were.
         */
        boolean beforeRecalculation();
        /**
         * routeAhead runs from the user's position onward, or covers the whole route.
         * routeBehind is the part before the user, or null when no split was made.
         */
        void onPathLoaded(PolylineOptions routeAhead, PolylineOptions routeBehind);
        /**
         * The last two values are the distance and time up to the first waypoint. They are worked
         * out as the totals minus what is left after that waypoint, and times are scaled by
         * trafficCoef when showTraffic is on.
         */
        void updateTimeAndDistance(double distanceLeft, long timeLeft, double distanceToFirstWaypoint, long timeToFirstWaypoint);
        /**
         * maneuver and instructions come from the route point that ends the user's segment,
         * distance is what is left of the matched interval, and bearing is the segment's
         * direction. They are null, null, 0 and 0 when no split was made.
         */
        void changeNavigation(String maneuver, String instructions, double distance, double bearing);
        /**
         * Receives "nopath" when the parsed route has no legs, or the toString of an exception
         * raised while matching or drawing.
         */
        void onPathError(String exceptionMessage);
    }

    /**
     * Notified by updateTrafficInfo, only after trafficCoef has been recomputed from a reply with
     * a positive total duration.
     */
    public interface OnUpdateHandler {
        void onUpdate();
    }

    private Context context;
    /**
     * When null, no request is sent, so neither the response handlers nor the callbacks run.
     */
    private ServerConnection serverConnection = null;
    private GoogleMap map;
    private OnPathDetailsLoaded onPathDetailsLoaded;
    /**
     * startingPoint is the route origin; a recalculation replaces it with currentLocation, so the
     * new route starts where the user is.
     */
    private LatLng startingPoint, destination, currentLocation;
    private List<String> avoids = null;
    private String apiKey, language;
    private LatLng[] waypoints;
    /**
     * Used for one request only: getPathAndHandleIt puts it ahead of the configured waypoints and
     * then clears it, and a throttled call clears it too.
     */
    private LatLng additionalWaypoint;
    /**
     * Outer lists are legs. Each coords entry holds "lat" and "lng" and can hold "maneuver" and
     * "instructions". Each intervals entry holds "start", "distance", "duration", "lat1", "lng1",
     * "lat2" and "lng2", and "start" indexes the flattened coords list.
     */
    private List<List<HashMap<String, String>>> intervals, coords;
    private JSONArray legs;

    /**
     * 0.0 means no heading is known, and segment choice then ignores bearing.
     */
    private double currentBearing = 0.0;
    /**
     * Set by the drawing task while it runs. drawPolyline2 starts no new task while it is true.
     */
    private boolean calcInProcess = false;
    /**
     * Distances are treated as kilometres. latitudeTolerance is tolerance converted to degrees of
     * latitude. waypointTolerance copies the starting 0.05 and does not follow later tolerance
     * changes.
     */
    private double tolerance = 0.05, desiredTolerance = 0.05, latitudeTolerance, waypointTolerance = tolerance;
    /**
     * Milliseconds, matching MyDate.getTodayTimestamp: loads closer together than 10 s are skipped
     * unless a recalculation is forced.
     */
    private final long recalculationTolerance = 10000;
    private long lastLoadTimestamp = 0;
    private boolean showTraffic = false;
    /**
     * Ratio of duration in traffic to plain duration. 1.0 until a reply supplies both.
     */
    private double trafficCoef = 1.0;

    /**
     * Distance from the user to the matched segment, or -1 when none was matched or a
     * recalculation was just started.
     */
    private double distanceToPath = -1;
    private double pathDistance = 0;
    private long pathDuration = 0;

    /**
     * waypoints may be null. Only the first waypoint is used for progress tracking, and all of
     * them go into the request.
     */
    public MyPath(Context context, ServerConnection serverConnection, double sLat, double sLong, double dLat, double dLong, LatLng[] waypoints) {
        this.context = context;
        this.serverConnection = serverConnection;
        this.waypoints = waypoints;
        startingPoint = new LatLng(sLat, sLong);
        destination = new LatLng(dLat, dLong);
        // With the default 0.05 km this gives about 0.00045 degrees, since one degree of latitude
        // spans about 111 km.
        latitudeTolerance = tolerance / 111.0;
    }

    public MyPath(Context context, ServerConnection serverConnection, double sLat, double sLong, double dLat, double dLong) {
        this(context, serverConnection, sLat, sLong, dLat, dLong, null);
    }

    /**
     * Builds a URL with no avoids, key, language or waypoints.
     */
    private static String getDirectionsUrl(LatLng origin, LatLng dest) {
        return getDirectionsUrl(origin, dest, null, null, null, null);
    }

    /**
     * Builds the Directions query from origin, destination, optional avoids, key, language and
     * waypoints. Coordinates are printed with Java's default double formatting. A system property
     * can replace the default host prefix.
     */
    private static String getDirectionsUrl(LatLng origin, LatLng dest, List<String> avoids, String apiKey, String language, LatLng[] waypoints) {
        // Origin of route
        String str_origin = "origin="+origin.latitude+","+origin.longitude;

        // Destination of route
        String str_dest = "destination="+dest.latitude+","+dest.longitude;


        // Sensor
        String sensor = "sensor=false";
        String parameters;

        // Avoid values are joined with "|", so ["tolls","ferries"] becomes avoid=tolls|ferries. A
        // null or empty list adds no avoid parameter.
        if (avoids != null && avoids.size()>0) {
            StringBuilder toAvoids = new StringBuilder();
            for (String avoid : avoids) {
                if (toAvoids.length() > 0)
                    toAvoids.append("|");
                toAvoids.append(avoid);
            }
            parameters = str_origin+"&"+str_dest+"&"+sensor+"&avoid="+toAvoids.toString();
        } else {
            parameters = str_origin+"&"+str_dest+"&"+sensor;
        }
        // Only null skips the key. An empty string still adds "&key=".
        if (apiKey != null) {
            parameters += "&key=" + apiKey;
        }
        // Unlike the key, an empty language is skipped as well as a null one.
        if (!TextUtils.isEmpty(language)) {
            parameters += "&language=" + language;
        }
        // Waypoints are joined as "lat,lng|lat,lng" in array order, which sets the order the route
        // passes through them.
        if (waypoints != null && waypoints.length > 0) {
            StringBuilder strWaypoints = new StringBuilder();
            for (LatLng waypoint : waypoints) {
                if (strWaypoints.length() > 0) {
                    strWaypoints.append("|");
                }
                strWaypoints.append(waypoint.latitude);
                strWaypoints.append(",");
                strWaypoints.append(waypoint.longitude);
            }
            parameters += "&waypoints=" + strWaypoints.toString();
        }
        // departure_time is in seconds: the millisecond timestamp divided by 1000, plus 10. With
        // best_guess this asks the service for traffic-aware durations.
        parameters += "&traffic_model=best_guess&departure_time="+(MyDate.getTodayTimestamp()/1000+10);

        String output = "json";

        // Building the url to the web service
        return System.getProperty("wolfpack.google", "https://maps.googleapis.com/") + "maps/api/directions/"+output+"?"+parameters;
    }

    /**
     * Same as the overload below, with no waypoints.
     */
    public static void checkPath(Context context, ServerConnection serverConnection, LatLng origin, LatLng destination, List<String> avoids, String apiKey, ResponseHandler handler) {
        checkPath(context, serverConnection, origin, destination, avoids, apiKey, null, handler);
    }

    /**
     * Sends a one-off Directions request and passes the raw reply to the caller. No language is
     * sent, and no state of this class is read or changed.
     */
    public static void checkPath(Context context, ServerConnection serverConnection, LatLng origin, LatLng destination, List<String> avoids, String apiKey, LatLng[] waypoints, ResponseHandler handler) {
        String url = getDirectionsUrl(origin, destination, avoids, apiKey, null, waypoints);

        // The reply string is passed on as it arrives, null included, with no parsing.
        ResponseHandler respHandler = new ResponseHandler() {
            @Override
            public void handle(String output) {
                handler.handle(output);
            }
        };

        // With no connection nothing is sent and handler is not called.
        if (serverConnection != null)
            serverConnection.getFromUrl(context, url, respHandler);
    }

    /**
     * Re-queries the stored route and updates trafficCoef only. The route, coords and intervals
     * are left untouched, and additionalWaypoint is not included.
     */
    public void updateTrafficInfo(final OnUpdateHandler handler) {
        String url = getDirectionsUrl(startingPoint, destination, avoids, apiKey, language, waypoints);

        ResponseHandler respHandler = new ResponseHandler() {
            @Override
            public void handle(String output) {
                if (output != null) {
                    try {
                        JSONObject rsp = new JSONObject(output);
                        JSONArray routes = rsp.getJSONArray("routes");

                        if (routes != null && routes.length() > 0) {
                            long durationInt = 0, durationTrafInt = 0;
                            // Durations are summed over every leg of every returned route, not
                            // just the first route.
                            for (int i = 0; i < routes.length(); i++) {
                                JSONArray legs = ((JSONObject) routes.get(i)).getJSONArray("legs");
                                JSONObject duration, durationTraf;

                                for (int j = 0; j < legs.length(); j++) {
                                    duration = ((JSONObject) legs.get(j)).getJSONObject("duration");
                                    // A leg without duration_in_traffic counts its plain duration
                                    // on both sides, so it pulls the ratio toward 1.
                                    if (((JSONObject) legs.get(j)).has("duration_in_traffic"))
                                        durationTraf = ((JSONObject) legs.get(j)).getJSONObject("duration_in_traffic");
                                    else
                                        durationTraf = duration;

                                    if (duration != null && duration.has("value"))
                                        durationInt += duration.getLong("value");
                                    if (durationTraf != null && durationTraf.has("value"))
                                        durationTrafInt += durationTraf.getLong("value");

                                }
                            }
                            // Example: plain durations 600 and 300, traffic durations 720 and 330
                            // give 1050 / 900 ≈ 1.167. A total of zero leaves the coefficient and
                            // the handler untouched.
                            if (durationInt > 0) {
                                trafficCoef = (double) durationTrafInt / (double) durationInt;
                                if (handler != null)
                                    handler.onUpdate();
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged. trafficCoef keeps its earlier value and
                        // onUpdate is not called.
                        Log.d("traff upd err", e.toString());
                    }
                }
            }
        };

        if (serverConnection != null)
            serverConnection.getFromUrl(context, url, respHandler);
    }

    /**
     * Normal load, subject to the 10-second throttle.
     */
    public void getPathAndHandleIt(OnPathDetailsLoaded handler) {
        getPathAndHandleIt(handler, false);
    }

    /**
     * Requests a route from startingPoint and hands the reply to ParserTask, which ends in
     * drawPolyline2 and the handler callbacks. recalculate=true skips the throttle.
     */
    public void getPathAndHandleIt(OnPathDetailsLoaded handler, boolean recalculate) {
        long todayTimestamp = MyDate.getTodayTimestamp();
        // Example: a load at t=50 000 ms blocks non-forced loads until t=60 000 ms.
        if (todayTimestamp < lastLoadTimestamp + recalculationTolerance && !recalculate) {
            // The one-shot waypoint is dropped even though no request is made.
            setAdditionalWaypoint(null);
            return;
        }
        lastLoadTimestamp = todayTimestamp;

        // Order matters: the extra waypoint comes first in the request, before the configured
        // ones.
        List<LatLng> waypointsCheck = new ArrayList<>();
        if (this.additionalWaypoint != null) {
            waypointsCheck.add(additionalWaypoint);
            setAdditionalWaypoint(null);
        }
        if (waypoints != null) {
            for (LatLng waypoint : waypoints)
                waypointsCheck.add(waypoint);
        }

        String url = getDirectionsUrl(startingPoint, destination, avoids, apiKey, language,
                waypointsCheck.size() > 0 ? waypointsCheck.toArray(new LatLng[]{}) : null);

        // Stored so that a recalculation started from drawPolyline2 reuses the same listener.
        this.onPathDetailsLoaded = handler;
        ResponseHandler respHandler = new ResponseHandler() {
            @Override
            public void handle(String output) {
                // Cleared before parsing so that the drawPolyline2 call at the end of parsing is
                // not blocked by the flag.
                calcInProcess = false;
                // Invokes the thread for parsing the JSON data
                new ParserTask(handler).execute(output);
            }
        };

        if (serverConnection != null)
            serverConnection.getFromUrl(context, url, respHandler);
    }

    /**
     * Flattens per-leg lists into one list in leg order. The step maps are the same objects, not
     * copies. Interval "start" indices point into this flattened list.
     */
    public List<HashMap<String, String>> getConcatLegs(List<List<HashMap<String, String>>> legs) {
        List<HashMap<String, String>> concatLegs = new ArrayList<HashMap<String, String>>();
        // Null input gives null, while a list of only null legs gives an empty list.
        if (legs == null)
            return null;
        for (List<HashMap<String, String>> leg : legs) {
            // Null legs are skipped, so they shift no indices.
            if (leg == null)
                continue;
            for (HashMap<String, String> step : leg) {
                concatLegs.add(step);
            }
        }
        return concatLegs;
    }

    /**
     * Matches currentLocation to the loaded route, decides whether to recalculate, and builds the
     * polylines. All of this runs in a background task, and the results reach handler on the UI
     * thread.
     */
    public void drawPolyline2(final OnPathDetailsLoaded handler) {

        // The visible region and zoom are read here, before the task starts. The background code
        // uses only these captured values and never touches the map.
        final LatLngBounds bounds;
        final float zoom;
        if (map != null) {
            bounds = map.getProjection()
                    .getVisibleRegion().latLngBounds;
            zoom = map.getCameraPosition().zoom;
        } else {
            bounds = null;
            zoom = 0;
        }

        // A new task object is built on every call but only executed when no other pass is
        // running.
        AsyncTask<Void, Void, String> pathDrawer = new AsyncTask<Void, Void, String>() {

            private final MarkerOptions markerOptions = new MarkerOptions();
            // Filled only by the drawing phase. routeBehind stays null unless the user's segment
            // is found while drawing.
            private PolylineOptions routeAhead = null;
            private PolylineOptions routeBehind = null;
            private String maneuver, instructions;
            private double distance;
            private double distanceLeft = 0;
            private long timeLeft = 0;
            private double distanceLeftFromFirstWaypoint = 0;
            private long timeLeftFromFirstWaypoint = 0;
            private double pathBearing = 0.0;

            @Override
            protected String doInBackground(Void... params) {
                // Set on the background thread and cleared in onPostExecute.
                calcInProcess = true;
                try {
                    // Accumulators restart each pass because the task object is reused for one
                    // execution only.
                    distanceLeft = 0;
                    timeLeft = 0;
                    distanceLeftFromFirstWaypoint = 0;
                    timeLeftFromFirstWaypoint = 0;

                    // sx is the matched segment's projection offset, distToCheckPoint the best
                    // distance so far (-1 for none), and checkPointNumber the index of the matched
                    // segment's end point.
                    double a, b, c, sx = 0, sy, distToCheckPoint = -1, distFromPath;
                    LatLng lastLegPoint = null;
                    LatLng checkPoint;
                    int numOfLegPointsToCheck;
                    int checkPointNumber = 0;
                    // step length at the check point
                    double prevDistToCheckPoint = 0;
                    // distance left to the end of the interval at the check point
                    double checkPointDistanceLeft = 0;
                    Map<String, Double> resDistFromStep;
                    Map<String, Double> resDistFromWaypoint;
                    int intFromSecond = 0;
                    // minPathUserDistance holds the bearing difference of the current best
                    // segment; bearingDiff is -1 when no bearing is known.
                    double minPathUserDistance = -1, bearingDiff = -1;
                    boolean detourMode = false;
                    HashMap<String, String> firstLegPoint;
                    HashMap<String, String> secondLegPoint;
                    // Becomes false once the first waypoint is located. After that, intervals are
                    // only summed, not searched.
                    boolean findPoint = true;
                    HashMap<String, String> interval;

                    // Without a location the search is skipped, distToCheckPoint stays -1, no
                    // recalculation follows and the whole route is drawn unsplit.
                    if (currentLocation != null) {
                        // Null coords throws here, and the outer catch turns that into an error
                        // string.
                        if (coords.size() <= 0)
                            return "nopath";

                        List<HashMap<String, String>> leg = getConcatLegs(coords);
                        List<HashMap<String, String>> interv = getConcatLegs(intervals);
                        LatLng waypoint = null;
                        // Only the first configured waypoint is tracked, not additionalWaypoint.
                        if (waypoints != null && waypoints.length > 0)
                            waypoint = waypoints[0];
                        if (leg.size() > 0) {
                            // The scan starts at route point 0 and at interval 0. intFromSecond is
                            // the interval index the next scan resumes from.
                            firstLegPoint = leg.get(0);
                            lastLegPoint = new LatLng(
                                    Double.parseDouble(firstLegPoint.get("lat")),
                                    Double.parseDouble(firstLegPoint.get("lng")));
                            interval = interv.get(0);
                            intFromSecond = 1;
                            // Steps are walked in order, and the interval scan runs whenever step
                            // reaches intPointer, the start index of the next unchecked interval.
                            int intPointer = Integer.parseInt(interval.get("start"));
                            double distance1 = 0, distance2 = 0;
                            long durationInt = 0;
                            double lat1interv = 0.0, lat2interv = 0.0;
                            double pathDistEnhancer = 0;

                            for (int step = 0; step < leg.size(); step++) {

                                // The scan walks forward over intervals and sums each one's
                                // distance and duration. It stops at the first interval near
                                // enough to the user or the waypoint, and the step loop then jumps
                                // to that interval's start.
                                if (intPointer == step) {

                                    int j;
                                    // At iteration j, interval holds index j-1. The bound j <=
                                    // size lets the last interval be processed.
                                    for (j = intFromSecond; j <= interv.size(); j++) {
                                        distance1 = Double.valueOf(interval.get("distance"));
                                        durationInt = Long.valueOf(interval.get("duration"));

                                        // Every scanned interval is added before it is tested. A
                                        // later segment match replaces distanceLeft and timeLeft,
                                        // so the totals end as the rest of the matched interval
                                        // plus all intervals after it.
                                        distanceLeft += distance1;
                                        timeLeft += durationInt;
                                        distanceLeftFromFirstWaypoint += distance1;
                                        timeLeftFromFirstWaypoint += durationInt;

                                        lat1interv = Double.valueOf(interval.get("lat1"));
                                        lat2interv = Double.valueOf(interval.get("lat2"));

                                        pathDistEnhancer = Math.abs(lat2interv - lat1interv);
                                        // Example: tolerance 0.05 gives 0.0009 degrees when
                                        // doubled. An interval whose ends differ by 0.01 degrees
                                        // uses 0.01 instead.
                                        double latitudeToleranceCorrected = (latitudeTolerance * 2 > pathDistEnhancer) ? latitudeTolerance * 2 : pathDistEnhancer;

                                        // findPoint false: remaining intervals are summed without
                                        // testing, until the list ends and the step loop stops.
                                        if (!findPoint) {
                                            // the waypoint is passed, remaining intervals are only summed up
                                            if (j != interv.size()) {
                                                interval = interv.get(j);
                                                continue;
                                            } else {
                                                interval = null;
                                                break;
                                            }
                                        }
                                            // check only points being outside interval latitudes
                                        else if (Math.abs(currentLocation.latitude - lat1interv) > latitudeToleranceCorrected && Math.abs(currentLocation.latitude - lat2interv) > latitudeToleranceCorrected
                                                && (waypoint == null || (waypoint != null && Math.abs(waypoint.latitude - lat1interv) > latitudeToleranceCorrected && Math.abs(waypoint.latitude - lat2interv) > latitudeToleranceCorrected))) {
                                            // Reached when both the user and the waypoint (if any)
                                            // are farther in latitude than the corrected tolerance
                                            // from both interval ends. A cheap pre-filter before
                                            // real distances are computed.
                                            if (j != interv.size()) {
                                                interval = interv.get(j);
                                                continue;
                                            } else {
                                                interval = null;
                                                break;
                                            }

                                        } else {
                                            // Second filter on true distances: skip when the user,
                                            // and the waypoint if present, are farther from both
                                            // ends than max(interval length, 2 × tolerance).
                                            double lng1interv = Double.valueOf(interval.get("lng1"));
                                            double lng2interv = Double.valueOf(interval.get("lng2"));

                                            double intervalDistance = Double.valueOf(interval.get("distance"));
                                            distance2 = intervalDistance;
                                            // Example: a 0.03 km interval with tolerance 0.05 uses
                                            // 0.1 km. A 2 km interval uses 2 km.
                                            double intervalDistanceCorrected = (intervalDistance > tolerance * 2) ? intervalDistance : tolerance * 2;
                                            if (MyLocation.calculateDistance(lat1interv, lng1interv, currentLocation.latitude, currentLocation.longitude) > intervalDistanceCorrected &&
                                                    MyLocation.calculateDistance(lat2interv, lng2interv, currentLocation.latitude, currentLocation.longitude) > intervalDistanceCorrected &&
                                                    (waypoint == null || (waypoint != null && MyLocation.calculateDistance(lat1interv, lng1interv, waypoint.latitude, waypoint.longitude) > intervalDistanceCorrected && MyLocation.calculateDistance(lat2interv, lng2interv, waypoint.latitude, waypoint.longitude) > intervalDistanceCorrected))
                                                    ) {
                                                if (j != interv.size()) {
                                                    interval = interv.get(j);
                                                    continue;
                                                } else {
                                                    interval = null;
                                                    break;
                                                }
                                            } else {
                                                // This interval is near enough: stop scanning and
                                                // test its segments.
                                                break;
                                            }
                                        }
                                    }

                                    // interval is null only when every remaining interval was
                                    // ruled out.
                                    if (interval != null) {
                                        int intervalStart = Integer.parseInt(interval.get("start"));
                                        firstLegPoint = leg.get(intervalStart);
                                        double lat = Double.parseDouble(firstLegPoint.get("lat"));
                                        double lng = Double.parseDouble(firstLegPoint.get("lng"));
                                        lastLegPoint = new LatLng(lat, lng);
                                        // Resumes after the chosen interval's first point, and
                                        // that point becomes the first segment's start. Skipped
                                        // intervals' points are never tested.
                                        step = intervalStart + 1;
                                        // prepare the next interval to check
                                        if (j < interv.size()) {
                                            // The next scan begins at the following interval's
                                            // start. When none is left, intPointer keeps an
                                            // earlier index the step has already passed, so no
                                            // further scan runs.
                                            interval = interv.get(j);
                                            intPointer = Integer.parseInt(interval.get("start"));
                                            intFromSecond = j + 1;
                                        } else
                                            intFromSecond = j;
                                    } else {
                                        // Nothing ahead is near the user or the waypoint, so the
                                        // matching phase ends.
                                        break;
                                    }
                                }

                                // Each segment runs from lastLegPoint to this point, and step is
                                // the index of its end.
                                secondLegPoint = leg.get(step);
                                double lat = Double.parseDouble(secondLegPoint.get("lat"));
                                double lng = Double.parseDouble(secondLegPoint.get("lng"));
                                checkPoint = new LatLng(lat, lng);

                                resDistFromStep = calculateDistanceFromStep(lastLegPoint, checkPoint,
                                        currentLocation, tolerance);
                                a = resDistFromStep.get("a");
                                b = resDistFromStep.get("b");
                                c = resDistFromStep.get("c");
                                // "val" is missing when the user is too far from this segment for
                                // a projection, and then the segment is ignored.
                                if (resDistFromStep != null && resDistFromStep.containsKey("val")) {

                                    sy = resDistFromStep.get("y");
                                    distFromPath = resDistFromStep.get("val");
                                    // A segment is a candidate when it is the first match, closer
                                    // than the best, or at most 0.01 farther than it.
                                    if (distToCheckPoint < 0 || (distToCheckPoint > distFromPath || distFromPath - distToCheckPoint < 0.01)) {
                                        // A near-tie: a previous best exists and the two distances
                                        // differ by less than 0.01.
                                        detourMode = distToCheckPoint >= 0 && Math.abs(distFromPath - distToCheckPoint) < 0.01;
                                        // With a known heading, the segment's bearing is compared
                                        // to the user's, and the difference is folded into 0..180.
                                        if (currentBearing != 0.0) {
                                            double currentPointBearing = MyLocation.getBearing(lastLegPoint.latitude, lastLegPoint.longitude, checkPoint.latitude, checkPoint.longitude);
                                            bearingDiff = Math.abs(currentPointBearing - currentBearing);
                                            Log.d("data", "step b: " + currentPointBearing + "; user b: " + currentBearing + "; step coords: " + lastLegPoint.latitude + "," + lastLegPoint.longitude + " - " + checkPoint.latitude + "," + checkPoint.longitude);
                                            // Example: segment 350°, user 10° gives 340, folded to
                                            // 20.
                                            if (bearingDiff > 180)
                                                bearingDiff = 360 - bearingDiff;
                                        } else
                                            bearingDiff = -1;
                                        // Outside a near-tie, a closer segment wins. In a
                                        // near-tie, it wins only if it is strictly closer when no
                                        // heading is known, or has a smaller bearing difference
                                        // than the current best when one is.
                                        if (!detourMode || (detourMode && ((bearingDiff < 0 &&
                                                distFromPath < distToCheckPoint) ||
                                                (bearingDiff >= 0 &&
                                                        minPathUserDistance > bearingDiff)))) {
                                            distToCheckPoint = distFromPath;
                                            // distance2 is what remains of the interval from this
                                            // segment's start. Example: interval 1.0, segments 0.3
                                            // and 0.2 already passed, projection 0.1 gives 1.0 −
                                            // 0.5 − 0.1 = 0.4 left.
                                            distanceLeft = distance2 - sy;
                                            checkPointDistanceLeft = distanceLeft;

                                            // Time is pro-rated from the interval's duration: 0.4
                                            // of a 1.0 interval lasting 120 gives 48. When the
                                            // remainder exceeds the interval, time is set to 0.
                                            if (distanceLeft <= distance1)
                                                timeLeft = Math.round((distanceLeft / distance1) * durationInt);
                                            else
                                                timeLeft = 0;

                                            minPathUserDistance = bearingDiff;
                                            checkPointNumber = step;
                                            sx = sy;
                                            // The segment length is kept so the drawing phase can
                                            // place the user at fraction sx / length along it.
                                            prevDistToCheckPoint = c;
                                        }
                                    }
                                }

                                // The first waypoint is located the same way, with
                                // waypointTolerance, to split the totals at it.
                                if (waypoint != null) {

                                    resDistFromWaypoint = calculateDistanceFromStep(lastLegPoint, checkPoint,
                                            waypoint, waypointTolerance);
                                    // Only a projection closer than waypointTolerance counts. Each
                                    // later matching segment overwrites the values.
                                    if (resDistFromWaypoint.containsKey("val") && resDistFromWaypoint.get("val") < waypointTolerance) {
                                        distanceLeftFromFirstWaypoint = distance2 - resDistFromWaypoint.get("y");
                                        if (distanceLeftFromFirstWaypoint <= distance1)
                                            timeLeftFromFirstWaypoint = Math.round((distanceLeftFromFirstWaypoint / distance1) * durationInt);
                                        else
                                            timeLeftFromFirstWaypoint = 0;

                                        // Stops searching later intervals for the user, so the
                                        // user can only be matched up to the waypoint's interval.
                                        findPoint = false;
                                    }

                                }

                                // Advance: this end point starts the next segment, and its length
                                // is taken off the remaining interval distance.
                                lastLegPoint = checkPoint;
                                distance2 -= c;
                            }
                        }
                    }

                    // Stored before the decision so callers can read the result even when a
                    // recalculation follows.
                    setDistanceToPath(distToCheckPoint);

                    // Parsed as (location known and no match) or (match farther than tolerance).
                    // Without a location, distToCheckPoint is -1, so this never recalculates.
                    if (currentLocation != null && distToCheckPoint < 0 || distToCheckPoint > tolerance) { // recalculate

                        return "recalculate";
                    } else {
                        // Tolerance becomes max(desiredTolerance, current distance). Example: with
                        // tolerance set to 0.3 and the user 0.12 away, it drops to 0.12, so a
                        // later fix 0.15 away triggers recalculation.
                        if (distToCheckPoint <= desiredTolerance)
                            setTolerance(desiredTolerance);
                        else
                            setTolerance(distToCheckPoint);
                        // Traversing through all the routes

                        pathBearing = 0.0;

                        // Drawing phase: intervals far from the user are thinned, and the one
                        // holding the user is drawn point by point and split.
                        if (coords.size() > 0) {
                            ArrayList<LatLng> points = new ArrayList<>();
                            routeAhead = new PolylineOptions();
                            routeBehind = null;
                            // Fetching all the points in i-th route
                            List<HashMap<String, String>> leg = getConcatLegs(coords);
                            List<HashMap<String, String>> interv = getConcatLegs(intervals);
                            LatLng currentPoint;
                            LatLng prevPoint = null;

                            // Diagonal length of the visible map area, or 0 without a map.
                            double corners1Diff = 0.0;
                            if (bounds != null) {
                                corners1Diff = MyLocation.calculateDistance(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude, bounds.southwest.longitude);
                            }

                            // Each interval covers route points from its start up to the next
                            // interval's start, or to the end of the list for the last one.
                            for (int m = 0; m < interv.size(); m++) {
                                interval = interv.get(m);
                                HashMap<String, String> nextInterval;
                                if  (m < interv.size() - 1)
                                    nextInterval = interv.get(m + 1);
                                else
                                    nextInterval = null;
                                int stepNumStart = Integer.valueOf(interval.get("start"));
                                int stepNumStop;
                                if (nextInterval != null)
                                    stepNumStop = Integer.valueOf(nextInterval.get("start"));
                                else
                                    stepNumStop = leg.size();

                                try {
                                    // Only intervals not containing the user's segment are
                                    // candidates for thinning. The stop index is inclusive here,
                                    // so the interval that begins at the user's point is drawn
                                    // fully too.
                                    if (checkPointNumber < stepNumStart || checkPointNumber > stepNumStop) {
                                        boolean showPointsForward = true;
                                        // At zoom above 10 with known bounds, an interval is drawn
                                        // fully when it lies near the view. Otherwise it is
                                        // thinned.
                                        if (bounds != null && zoom > 10) {
                                            // check if it's easier to draw all points from interval that not use for next section
                                            double corners2Diff = 0.0;
                                            double intervalDist = Double.valueOf(interv.get(m).get("distance"));

                                            double lat1 = Double.valueOf(interv.get(m).get("lat1"));
                                            double lng1 = Double.valueOf(interv.get(m).get("lng1"));
                                            double lat2 = Double.valueOf(interv.get(m).get("lat2"));
                                            double lng2 = Double.valueOf(interv.get(m).get("lng2"));
                                            LatLngBounds.Builder cornersBuilder = new LatLngBounds.Builder();
                                            cornersBuilder.include(new LatLng(lat1, lng1));
                                            cornersBuilder.include(new LatLng(lat2, lng2));

                                            cornersBuilder.include(bounds.northeast);
                                            cornersBuilder.include(bounds.southwest);

                                            LatLngBounds corners2Bounds = cornersBuilder.build();
                                            corners2Diff = MyLocation.calculateDistance(corners2Bounds.northeast.latitude, corners2Bounds.northeast.longitude, corners2Bounds.southwest.latitude, corners2Bounds.southwest.longitude);

                                            // Near means: the box around the view and the
                                            // interval's ends has a diagonal under twice (view
                                            // diagonal + interval length).
                                            if (corners2Diff < (corners1Diff + intervalDist) * 2)
                                                showPointsForward = false;
                                        } else
                                            showPointsForward = true;

                                        // Thinned drawing: both interval ends plus every
                                        // ceil(n/10)-th point. Example: 45 points gives a stride
                                        // of 5 and adds points 5..40, eight in all. Ten or fewer
                                        // keeps only the ends.
                                        if (showPointsForward) {
                                            try {
                                                double lat1 = Double.valueOf(interv.get(m).get("lat1"));
                                                double lng1 = Double.valueOf(interv.get(m).get("lng1"));
                                                double lat2 = Double.valueOf(interv.get(m).get("lat2"));
                                                double lng2 = Double.valueOf(interv.get(m).get("lng2"));
                                                points.add(new LatLng(lat1, lng1));

                                                // Fetching latitude, longitude from the list of coordinates
                                                numOfLegPointsToCheck = (int) Math.ceil((stepNumStop - stepNumStart) / 10.0);
                                                if (numOfLegPointsToCheck > 1) {
                                                    for (int j = stepNumStart + numOfLegPointsToCheck; j < stepNumStop; j += numOfLegPointsToCheck) {
                                                        HashMap<String, String> leg2 = leg.get(j);
                                                        double lat = Double.parseDouble(leg2.get("lat"));
                                                        double lng = Double.parseDouble(leg2.get("lng"));

                                                        LatLng point = new LatLng(lat, lng);
                                                        points.add(point);
                                                    }
                                                }
                                                points.add(new LatLng(lat2, lng2));
                                                // Skips the full point-by-point loop below for this
                                                // interval.
                                                continue;

                                            } catch (Exception e) {
                                                return e.toString();
                                            }
                                        }
                                    }

                                    // Full drawing: every route point of the interval is added in
                                    // order.
                                    for (int j = stepNumStart; j < stepNumStop; j++) {
                                        HashMap<String, String> leg2 = leg.get(j);
                                        try {
                                            double lat = Double.parseDouble(leg2.get("lat"));
                                            double lng = Double.parseDouble(leg2.get("lng"));
                                            currentPoint = new LatLng(lat, lng);
                                        } catch (Exception e) {
                                            return e.toString();
                                        }

                                        // At the user's step the line is split. routeBehind takes
                                        // everything drawn so far plus the projected point, and
                                        // routeAhead restarts from that point. No split happens
                                        // if this is the first drawn point.
                                        if (currentLocation != null && prevPoint != null && j == checkPointNumber) {// user's moving
                                            LatLng pointBetween;
                                            // Example: segment length 0.2 and projection 0.05
                                            // place the user a quarter of the way from prevPoint.
                                            // A zero-length segment uses the point itself.
                                            if (prevDistToCheckPoint > 0) {
                                                leg.get(j - 1);
                                                pointBetween = MyLocation.getPointBetweenTwo(prevPoint, currentPoint, sx / prevDistToCheckPoint);
                                            } else
                                                pointBetween = currentPoint;

                                            // Turn data is taken from the point ending the user's
                                            // segment, and distance from the remainder recorded at
                                            // match time.
                                            maneuver = leg2.get("maneuver");
                                            instructions = leg2.get("instructions");
                                            distance = checkPointDistanceLeft;

                                            // routeAhead has received no points yet, since points
                                            // are added to it only after the loop. The reused
                                            // object therefore starts empty and gets the points
                                            // gathered so far.
                                            routeBehind = routeAhead;
                                            routeAhead = new PolylineOptions();

                                            points.add(pointBetween);
                                            routeBehind.addAll(points);
                                            points = new ArrayList<LatLng>();
                                            points.add(pointBetween);

                                            // Bearing of the drawn segment the user is on, passed
                                            // to changeNavigation.
                                            pathBearing = MyLocation.getBearing(prevPoint.latitude, prevPoint.longitude, currentPoint.latitude, currentPoint.longitude);
                                        }
                                        points.add(currentPoint);

                                        prevPoint = currentPoint;
                                    }
                                } catch (Exception e) {
                                    // Any parse or index failure ends the pass with its message,
                                    // which becomes onPathError.
                                    return e.toString();
                                }
                            }

                            // Adding all the points in the route to LineOptions
                            routeAhead.addAll(points);
                        }
                    }

                } catch (Exception e) {
                    return e.toString();
                }
                // Null signals success to onPostExecute.
                return null;

            }

            @Override
            protected void onPostExecute(String result) {
                // Cleared first so that the next drawPolyline2 call is allowed whatever the
                // outcome.
                calcInProcess = false;

                if (result != null && result.compareTo("recalculate") == 0) {
                    // The handler can veto the new request.
                    if (handler != null && !handler.beforeRecalculation()) {
                        Log.d("recalculation", "prevented from outside");
                        return;
                    }
                    // The new route starts from the user. This branch is reached only with a
                    // non-null location, as traced above.
                    startingPoint = currentLocation;
                    // Goes through the normal throttle, so within 10 s of the last load no new
                    // route is requested and the extra waypoint is dropped.
                    getPathAndHandleIt(onPathDetailsLoaded);
                    distanceToPath = -1;
                    Log.d("recalculate", "true");
                } else if (result != null) {
                    Log.d("drawing path error", result);
                    if (handler != null) {
                        handler.onPathError(result);
                    }
                } else {
                    // Order: the polylines, then the turn data, then time and distance.
                    if (handler != null) {
                        handler.onPathLoaded(routeAhead, routeBehind);
                        handler.changeNavigation(maneuver, instructions, distance, pathBearing);
                        if (showTraffic) {
                            // Compound assignment truncates to long: 100 × 1.167 gives 116.
                            timeLeft *= trafficCoef;
                            timeLeftFromFirstWaypoint *= trafficCoef;
                        }
                        // Waypoint figures are totals minus remainders after the waypoint.
                        // Example: 5.0 left and 3.2 after the waypoint give 1.8 to it.
                        handler.updateTimeAndDistance(distanceLeft, timeLeft, distanceLeft - distanceLeftFromFirstWaypoint, timeLeft - timeLeftFromFirstWaypoint);
                    }

                }
            }
        };

        // A call made while a pass is running is dropped, not queued.
        if (!calcInProcess)
            pathDrawer.execute();
    }

    /**
     * True once parsing has delivered a non-null route.
     */
    public boolean isPathLoaded() {
        return coords != null;
    }

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Read by the next drawPolyline2 pass and, on recalculation, used as the new start.
     */
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public double getCurrentBearing() {
        return currentBearing;
    }

    /**
     * 0.0 turns bearing-based tie-breaking off.
     */
    public void setCurrentBearing(double currentBearing) {
        this.currentBearing = currentBearing;
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }

    public double getTolerance() {
        return tolerance;
    }

    /**
     * Keeps latitudeTolerance in step with tolerance. Assigning the field another way would leave
     * the latitude pre-filter stale.
     */
    public void setTolerance(double tolerance) {
        this.tolerance = tolerance;
        latitudeTolerance = tolerance / 111.0;
    }

    public double getDesiredTolerance() {
        return desiredTolerance;
    }

    /**
     * Lower bound that tolerance returns to whenever the user is within it.
     */
    public void setDesiredTolerance(double desiredTolerance) {
        this.desiredTolerance = desiredTolerance;
    }

    public LatLng getDestination() {
        return destination;
    }

    public GoogleMap getMap() {
        return map;
    }

    /**
     * Its visible region and zoom decide how intervals are thinned. Without a map, every interval
     * away from the user is thinned.
     */
    public void setMap(GoogleMap map) {
        this.map = map;
    }

    public List<String> getAvoids() {
        return avoids;
    }

    public void setAvoids(List<String> avoids) {
        this.avoids = avoids;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isShowTraffic() {
        return showTraffic;
    }

    /**
     * Enables scaling of reported times by trafficCoef and its update during parsing.
     */
    public void setShowTraffic(boolean showTraffic) {
        this.showTraffic = showTraffic;
    }

    public LatLng[] getWaypoints() {
        return waypoints;
    }

    /**
     * The whole array goes into requests. Only element 0 is tracked during drawing.
     */
    public void setWaypoints(LatLng[] waypoints) {
        this.waypoints = waypoints;
    }

    public double getDistanceToPath() {
        return distanceToPath;
    }

    /**
     * Also written by each drawing pass and reset to -1 on recalculation.
     */
    public void setDistanceToPath(double distanceToPath) {
        this.distanceToPath = distanceToPath;
    }

    public double getWaypointTolerance() {
        return waypointTolerance;
    }

    /**
     * Used only for locating the first waypoint on the route.
     */
    public void setWaypointTolerance(double waypointTolerance) {
        this.waypointTolerance = waypointTolerance;
    }

    public LatLng getAdditionalWaypoint() {
        return additionalWaypoint;
    }

    /**
     * Consumed by the next getPathAndHandleIt call, whether or not a request is made.
     */
    public void setAdditionalWaypoint(LatLng additionalWaypoint) {
        this.additionalWaypoint = additionalWaypoint;
    }

    public OnPathDetailsLoaded getOnPathDetailsLoaded() {
        return onPathDetailsLoaded;
    }

    /**
     * The listener reused when a pass triggers recalculation.
     */
    public void setOnPathDetailsLoaded(OnPathDetailsLoaded onPathDetailsLoaded) {
        this.onPathDetailsLoaded = onPathDetailsLoaded;
    }

    /**
     * Projects a point onto the segment start→end using the three side lengths. The result always
     * has "a", "b" and "c", and has "y" (offset along the segment) and "val" (distance to it) only
     * when the point is near.
     */
    private Map<String, Double> calculateDistanceFromStep(LatLng startLatLng, LatLng endLatLng, LatLng pointLatLng, double tolerance) {
        Map<String, Double> res = new HashMap<>();
        // a is distance from point to step beginning
        double a = MyLocation.calculateDistance(pointLatLng.latitude, pointLatLng.longitude, startLatLng.latitude, startLatLng.longitude);

        // b is distance from point to step end
        double b = MyLocation.calculateDistance(pointLatLng.latitude, pointLatLng.longitude, endLatLng.latitude, endLatLng.longitude);

        // c is step length
        double c = MyLocation.calculateDistance(startLatLng.latitude, startLatLng.longitude, endLatLng.latitude, endLatLng.longitude);
        res.put("a", a);
        res.put("b", b);
        res.put("c", c);

        // Near means within twice the segment length, or twice the tolerance, of either end.
        // Example: c=0.1, tolerance 0.05, a=0.25, b=0.3 fails every test, so there is no
        // projection.
        if (a < c * 2 || b < c * 2 || (a < tolerance * 2 || b < tolerance * 2)) {
            // y is point's projection on c
            double y;
            // x is distance from point to the step
            double x;
            if (c > 0) {
                // check if point before start or after end of the leg

                double checkBefore = (b * b + c * c - a * a) / (2 * b * c);
                // The law of cosines gives the cosine of the angle at each end. A negative value
                // at the end vertex means the point lies past the end, so it maps to the end point
                // at distance b.
                double checkAfter = (a * a + c * c - b * b) / (2 * a * c);
                if (checkBefore < 0) {
                    y = c;
                    x = b;
                } else if (!(checkAfter < 0)) {
                    // Perpendicular foot. Example: a=b=0.3, c=0.4 gives y=0.2, x=√0.05≈0.224. The
                    // negated test also sends a NaN from a=0 here, which gives y=0 and x=0.
                    y = (a * a - b * b + c * c) / (2 * c);
                    x = Math.sqrt(a * a - y * y);
                } else {
                    // Negative cosine at the start: the point lies before the start.
                    y = 0;
                    x = a;
                }
            } else {
                // Zero-length segment: distance is to that single point.
                y = 0;
                x = b;
            }
            res.put("y", y);
            res.put("val", x);
        }
        return res;
    }

    /**
     * Set by ParserTask from the last parsed reply.
     */
    public double getPathDistance() {
        return pathDistance;
    }

    public long getPathDuration() {
        return pathDuration;
    }

    /**
     * Raw legs array from the last parsed reply.
     */
    public JSONArray getLegs() {
        return legs;
    }

    /**
     * A class to parse the Google Directions in JSON format
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        /**
         * The listener passed to getPathAndHandleIt, forwarded to drawPolyline2.
         */
        OnPathDetailsLoaded handler;

        public ParserTask(OnPathDetailsLoaded handler) {
            this.handler = handler;
        }

        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            try {
                // A null reply makes this constructor throw, which is caught below, so a null
                // route is returned.
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();

                // Starts parsing data
                routes = parser.parse(jObject);
                // These fields of the outer object are written on the background thread, before
                // onPostExecute passes the routes on.
                intervals = parser.getIntervals();
                pathDistance = parser.getPathDistance();
                pathDuration = parser.getDuration();
                legs = parser.getLegs();

                // A zero duration leaves trafficCoef unchanged. Example: 1320 with traffic over
                // 1200 gives 1.1.
                if (showTraffic && parser.getDuration() != 0) {
                    try {
                        trafficCoef = (double) parser.getDurationTraffic() / (double) parser.getDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when parsing failed. drawPolyline2 then reports the failure through
            // onPathError.
            return routes;
        }

        // Executes in UI thread, after the parsing process
        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> result) {
            // Assigned on the UI thread before drawing, so the drawing pass sees this route.
            coords = result;
            drawPolyline2(handler);
        }

    }
}
