package com.velverio.pscinfra.lib.location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses a Google Directions API reply. Only the first route is read.
 *
 * parse returns the route's points, one list per leg. Each point is a map with "lat" and "lng",
 * plus "maneuver" and "instructions" of the step that follows the point's step (the next turn to
 * make; empty on the last step).
 *
 * getIntervals returns the route's steps, one list per leg, in the same order. Each step is a map
 * with "start" (index of its first point in the legs' points joined together), "distance" (km),
 * "duration" (s), and its end points "lat1", "lng1", "lat2", "lng2".
 */
public class DirectionsJSONParser {
    private List<List<HashMap<String, String>>> intervals = new ArrayList<>();
    private JSONArray legs = new JSONArray();
    private double pathDistance = 0;
    private long duration = 0;
    private long durationTraffic = 0;

    /**
     * Reads the first route of the reply. A reply without routes gives an empty list.
     *
     * @throws JSONException when a leg or step lacks a required field
     */
    public List<List<HashMap<String, String>>> parse(JSONObject json) throws JSONException {
        List<List<HashMap<String, String>>> points = new ArrayList<>();
        intervals = new ArrayList<>();
        legs = new JSONArray();
        pathDistance = 0;
        duration = 0;
        durationTraffic = 0;

        JSONArray routes = json.optJSONArray("routes");
        if (routes == null || routes.length() == 0) {
            return points;
        }
        JSONArray routeLegs = routes.getJSONObject(0).optJSONArray("legs");
        if (routeLegs == null) {
            return points;
        }
        legs = routeLegs;

        // Steps of all legs in order, so each step can carry the next one's maneuver.
        List<JSONObject> steps = new ArrayList<>();
        List<Integer> stepLeg = new ArrayList<>();
        for (int i = 0; i < legs.length(); i++) {
            JSONObject leg = legs.getJSONObject(i);
            pathDistance += leg.getJSONObject("distance").getLong("value") / 1000.0;
            long legDuration = leg.getJSONObject("duration").getLong("value");
            duration += legDuration;
            JSONObject traffic = leg.optJSONObject("duration_in_traffic");
            durationTraffic += traffic != null ? traffic.getLong("value") : legDuration;

            JSONArray legSteps = leg.getJSONArray("steps");
            for (int j = 0; j < legSteps.length(); j++) {
                steps.add(legSteps.getJSONObject(j));
                stepLeg.add(i);
            }
            points.add(new ArrayList<HashMap<String, String>>());
            intervals.add(new ArrayList<HashMap<String, String>>());
        }

        int pointIndex = 0;
        for (int s = 0; s < steps.size(); s++) {
            JSONObject step = steps.get(s);
            JSONObject next = s + 1 < steps.size() ? steps.get(s + 1) : null;
            String maneuver = next != null ? next.optString("maneuver", "") : "";
            String instructions = next != null ? next.optString("html_instructions", "") : "";
            JSONObject start = step.getJSONObject("start_location");
            JSONObject end = step.getJSONObject("end_location");

            HashMap<String, String> interval = new HashMap<>();
            interval.put("start", String.valueOf(pointIndex));
            interval.put("distance", String.valueOf(step.getJSONObject("distance").getLong("value") / 1000.0));
            interval.put("duration", String.valueOf(step.getJSONObject("duration").getLong("value")));
            interval.put("lat1", String.valueOf(start.getDouble("lat")));
            interval.put("lng1", String.valueOf(start.getDouble("lng")));
            interval.put("lat2", String.valueOf(end.getDouble("lat")));
            interval.put("lng2", String.valueOf(end.getDouble("lng")));
            intervals.get(stepLeg.get(s)).add(interval);

            JSONObject polyline = step.optJSONObject("polyline");
            List<double[]> decoded = decodePolyline(polyline != null ? polyline.optString("points", "") : "");
            if (decoded.isEmpty()) {
                decoded.add(new double[]{start.getDouble("lat"), start.getDouble("lng")});
            }
            List<HashMap<String, String>> legPoints = points.get(stepLeg.get(s));
            for (double[] latLng : decoded) {
                HashMap<String, String> point = new HashMap<>();
                point.put("lat", String.valueOf(latLng[0]));
                point.put("lng", String.valueOf(latLng[1]));
                point.put("maneuver", maneuver);
                point.put("instructions", instructions);
                legPoints.add(point);
                pointIndex++;
            }
        }
        return points;
    }

    /**
     * Decodes an encoded polyline into latitude/longitude pairs.
     */
    private static List<double[]> decodePolyline(String encoded) {
        List<double[]> result = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] latDelta = decodeValue(encoded, index);
            index = latDelta[1];
            int[] lngDelta = decodeValue(encoded, index);
            index = lngDelta[1];
            lat += latDelta[0];
            lng += lngDelta[0];
            result.add(new double[]{lat / 1E5, lng / 1E5});
        }
        return result;
    }

    /**
     * Reads one signed value starting at index; returns it with the index after it.
     */
    private static int[] decodeValue(String encoded, int index) {
        int shift = 0;
        int value = 0;
        int chunk;
        do {
            if (index >= encoded.length()) {
                break;
            }
            chunk = encoded.charAt(index++) - 63;
            value |= (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        int signed = (value & 1) != 0 ? ~(value >> 1) : (value >> 1);
        return new int[]{signed, index};
    }

    /**
     * The route's steps, one list per leg; see the class comment.
     */
    public List<List<HashMap<String, String>>> getIntervals() {
        return intervals;
    }

    /**
     * The "legs" array of the route as received; empty when there was no route.
     */
    public JSONArray getLegs() {
        return legs;
    }

    /**
     * Length of the route, in km.
     */
    public double getPathDistance() {
        return pathDistance;
    }

    /**
     * Duration of the route without traffic, in seconds.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Duration of the route in traffic, in seconds; legs without traffic data count their plain
     * duration.
     */
    public long getDurationTraffic() {
        return durationTraffic;
    }
}
