/*
 * Stand-in for Google's web APIs that the app calls by URL (not reachable here): places
 * autocomplete, details and nearby search, directions and reverse geocoding, on a small HTTP server
 * on this machine. The app reads the base URL from the system property `wolfpack.google`.
 *
 * Answers are computed from the request alone:
 *  - autocomplete offers the typed text as one place; its place_id carries the text. A text that is
 *    a "lat, lng" pair is that point; any other name gets a fixed point of its own, made from the name
 *    (the same name always lands on the same point);
 *  - directions: a route through the origin, the waypoints and the destination, one leg between
 *    each two points, straight steps, distances on the sphere, at 60 km/h (45 km/h avoiding highways);
 *  - reverse geocoding names the point by its coordinates; nearby search knows no places.
 */
package com.velverio.stubs.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GoogleApis {
    private static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer http;

    private GoogleApis(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
    }

    public static GoogleApis start(int port) {
        try {
            GoogleApis g = new GoogleApis(port);
            g.http.start();
            return g;
        } catch (IOException e) {
            throw new IllegalStateException("Google APIs stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String p : raw == null ? new String[0] : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) q.put(p.substring(0, i), decode(p.substring(i + 1)));
            }
            ObjectNode reply;
            if (path.endsWith("/place/autocomplete/json")) reply = autocomplete(q.getOrDefault("input", ""));
            else if (path.endsWith("/place/details/json")) reply = details(q.getOrDefault("place_id", ""));
            else if (path.endsWith("/place/nearbysearch/json")) reply = JSON.createObjectNode().put("status", "ZERO_RESULTS").set("results", JSON.createArrayNode());
            else if (path.endsWith("/directions/json")) reply = directions(q);
            else if (path.endsWith("/geocode/json")) reply = geocode(q.getOrDefault("latlng", ""));
            else reply = JSON.createObjectNode().put("status", "INVALID_REQUEST");
            byte[] out = JSON.writeValueAsBytes(reply);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;   // the app appends some values unencoded
        }
    }

    private static ObjectNode autocomplete(String input) {
        ObjectNode reply = JSON.createObjectNode();
        ArrayNode predictions = reply.putArray("predictions");
        String text = input.trim();
        if (!text.isEmpty()) {
            ObjectNode p = predictions.addObject();
            p.put("description", text);
            p.put("place_id", Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
            p.putObject("structured_formatting").put("main_text", text);
        }
        return reply.put("status", text.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static ObjectNode details(String placeId) {
        String name;
        try {
            name = new String(Base64.getUrlDecoder().decode(placeId), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return JSON.createObjectNode().put("status", "INVALID_REQUEST");
        }
        double[] at = pointOf(name);
        ObjectNode reply = JSON.createObjectNode().put("status", "OK");
        ObjectNode r = reply.putObject("result");
        r.put("place_id", placeId).put("name", name).put("formatted_address", name);
        r.putObject("geometry").putObject("location").put("lat", at[0]).put("lng", at[1]);
        r.putArray("address_components");
        return reply;
    }

    /** The point of a place name: the pair it spells, or a point made from the name. */
    static double[] pointOf(String name) {
        double[] ll = parse(name);
        if (ll != null) return ll;
        int h = name.trim().toLowerCase(Locale.ROOT).hashCode() & 0x7fffffff;
        return new double[]{30 + (h % 2000) / 100.0, -120 + ((h / 2000) % 5000) / 100.0};
    }

    private static double[] parse(String latLng) {
        String[] p = latLng.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static ObjectNode geocode(String latLng) {
        double[] ll = parse(latLng);
        ObjectNode reply = JSON.createObjectNode().put("status", ll == null ? "INVALID_REQUEST" : "OK");
        ArrayNode results = reply.putArray("results");
        if (ll != null) {
            ObjectNode r = results.addObject().put("formatted_address", String.format(Locale.US, "%.5f, %.5f", ll[0], ll[1]));
            r.putObject("geometry").putObject("location").put("lat", ll[0]).put("lng", ll[1]);
            r.putArray("address_components");
        }
        return reply;
    }

    private static ObjectNode directions(Map<String, String> q) {
        List<double[]> points = new ArrayList<>();
        points.add(parse(q.getOrDefault("origin", "")));
        for (String w : q.getOrDefault("waypoints", "").split("\\|")) {
            if (!w.isBlank()) points.add(parse(w.replaceFirst("^via:", "")));
        }
        points.add(parse(q.getOrDefault("destination", "")));
        if (points.contains(null)) return JSON.createObjectNode().put("status", "NOT_FOUND").set("routes", JSON.createArrayNode());
        double speed = (q.getOrDefault("avoid", "").contains("highways") ? 45 : 60) / 3.6;   // m/s
        ObjectNode reply = JSON.createObjectNode().put("status", "OK");
        ObjectNode route = reply.putArray("routes").addObject();
        ArrayNode legs = route.putArray("legs");
        List<double[]> all = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            long meters = Math.round(distance(a, b)), seconds = Math.round(meters / speed);
            ObjectNode leg = legs.addObject();
            leg.putObject("distance").put("value", meters).put("text", String.format(Locale.US, "%.1f km", meters / 1000.0));
            leg.putObject("duration").put("value", seconds).put("text", seconds / 60 + " mins");
            leg.putObject("start_location").put("lat", a[0]).put("lng", a[1]);
            leg.putObject("end_location").put("lat", b[0]).put("lng", b[1]);
            leg.put("start_address", a[0] + ", " + a[1]).put("end_address", b[0] + ", " + b[1]);
            ObjectNode step = leg.putArray("steps").addObject();
            step.setAll(leg.deepCopy().retain("distance", "duration", "start_location", "end_location"));
            step.put("html_instructions", i + 2 < points.size() ? "Ride on to the next waypoint" : "Ride on to the destination");
            step.put("travel_mode", "DRIVING");
            step.putObject("polyline").put("points", encode(List.of(a, b)));
            all.add(a);
            if (i + 2 == points.size()) all.add(b);
        }
        route.putObject("overview_polyline").put("points", encode(all));
        route.put("summary", "Stand-in route");
        return reply;
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline format. */
    private static String encode(List<double[]> points) {
        StringBuilder b = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                long s = v < 0 ? ~(v << 1) : v << 1;
                while (s >= 0x20) {
                    b.append((char) ((0x20 | (s & 0x1f)) + 63));
                    s >>= 5;
                }
                b.append((char) (s + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return b.toString();
    }
}
