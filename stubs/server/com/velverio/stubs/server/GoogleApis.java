/*
 * Stand-in for Google's web APIs that the app calls by URL (not reachable here): places
 * autocomplete, details and nearby search, directions and reverse geocoding, on a small HTTP server
 * on this machine. The app reads the base URL from the system property `wolfpack.google`.
 *
 * It knows the places named with the driver's `place` command and by tests (NAMED, which the phone's
 * geocoder, PhoneGeocoder, answers from too), and otherwise answers from the request:
 *  - autocomplete offers the named places whose name ("city, country code") starts with the typed
 *    text; a text that is a "lat, lng" pair is that point; any other text gets no suggestion;
 *  - details answer the named place's own point and name;
 *  - directions: a route through the origin, the waypoints and the destination, one leg between
 *    each two points, straight steps, distances on the sphere, at 60 km/h (45 km/h avoiding highways);
 *  - reverse geocoding names the nearest named place within 50 km; nearby search finds, among the
 *    places listed in PLACES, those of the asked type within the radius.
 */
package com.velverio.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
    /** The places Google knows, as their keepers listed them: place_id, name, icon, types and geometry.location. */
    public static final List<ObjectNode> PLACES = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The places named with the driver's `place` command and by tests, in the order named. */
    public static final List<Named> NAMED = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final ServerSocket socket;

    private GoogleApis(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public static GoogleApis start(int port) {
        try {
            GoogleApis g = new GoogleApis(port);
            Thread t = new Thread(g::accept, "google-apis-stand-in");
            t.setDaemon(true);
            t.start();
            return g;
        } catch (IOException e) {
            throw new IllegalStateException("Google APIs stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /**
     * A plain HTTP/1.1 server: the app appends the place text and its API key to the URL without
     * encoding them (spaces, bytes outside ASCII), which a strict server would refuse, so the request
     * line is read as it comes: the target is what lies between the method and " HTTP/".
     */
    private void accept() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String line = in.readLine();
                for (String h = in.readLine(); h != null && !h.isEmpty(); h = in.readLine()) {
                    // headers are not needed
                }
                String target = line == null ? "/" : line.substring(line.indexOf(' ') + 1, Math.max(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/")));
                byte[] out = JSON.writeValueAsBytes(answer(target));
                OutputStream os = s.getOutputStream();
                os.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + out.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                os.write(out);
                os.flush();
            } catch (IOException | RuntimeException e) {
                if (!socket.isClosed()) System.err.println("[google] " + e);
            }
        }
    }

    private static ObjectNode answer(String target) {
        int mark = target.indexOf('?');
        String path = mark < 0 ? target : target.substring(0, mark);
        Map<String, String> q = new HashMap<>();
        for (String p : mark < 0 ? new String[0] : target.substring(mark + 1).split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(p.substring(0, i), decode(p.substring(i + 1)));
        }
        if (path.endsWith("/place/autocomplete/json")) return autocomplete(q.getOrDefault("input", ""));
        if (path.endsWith("/place/details/json")) return details(q.getOrDefault("place_id", ""));
        if (path.endsWith("/place/nearbysearch/json")) return nearby(parse(q.getOrDefault("location", "")), q.getOrDefault("radius", "0"), q.getOrDefault("types", ""));
        if (path.endsWith("/directions/json")) return directions(q);
        if (path.endsWith("/geocode/json")) return geocode(q.getOrDefault("latlng", ""));
        return JSON.createObjectNode().put("status", "INVALID_REQUEST");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;   // the app appends some values unencoded
        }
    }

    /** A named place: a city with its country code (and state, for the US). */
    public record Named(double lat, double lng, String city, String countryCode, String state) {
        public String name() {
            return city + ", " + countryCode;
        }

        public String countryName() {
            return new Locale("", countryCode).getDisplayCountry(Locale.US);
        }
    }

    /** Names a place, for this service and the phone's geocoder. */
    public static void place(double lat, double lng, String city, String countryCode, String state) {
        NAMED.add(new Named(lat, lng, city, countryCode, state));
    }

    /** The nearest named place within 50 km of the point, or null. */
    public static Named nearest(double lat, double lng) {
        Named best = null;
        double bestDistance = 50_000;
        for (Named p : NAMED) {
            double d = distance(new double[]{lat, lng}, new double[]{p.lat(), p.lng()});
            if (d <= bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }

    private static ObjectNode autocomplete(String input) {
        ObjectNode reply = JSON.createObjectNode();
        ArrayNode predictions = reply.putArray("predictions");
        String text = input.trim();
        if (parse(text) != null) {
            prediction(predictions, text, "@" + text);
        } else if (!text.isEmpty()) {
            for (int i = 0; i < NAMED.size(); i++) {
                if (NAMED.get(i).name().toLowerCase(Locale.ROOT).startsWith(text.toLowerCase(Locale.ROOT))) prediction(predictions, NAMED.get(i).name(), String.valueOf(i));
            }
        }
        return reply.put("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** A suggestion; its place_id carries the named place's index or "@" and the point's pair. */
    private static void prediction(ArrayNode predictions, String name, String id) {
        ObjectNode p = predictions.addObject();
        p.put("description", name);
        p.put("place_id", Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8)));
        p.putObject("structured_formatting").put("main_text", name);
    }

    private static ObjectNode details(String placeId) {
        String id;
        try {
            id = new String(Base64.getUrlDecoder().decode(placeId), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return JSON.createObjectNode().put("status", "INVALID_REQUEST");
        }
        double[] at = id.startsWith("@") ? parse(id.substring(1)) : null;
        String name = id.startsWith("@") ? id.substring(1) : null;
        if (id.matches("\\d+") && Integer.parseInt(id) < NAMED.size()) {
            Named p = NAMED.get(Integer.parseInt(id));
            at = new double[]{p.lat(), p.lng()};
            name = p.name();
        }
        if (at == null) return JSON.createObjectNode().put("status", "NOT_FOUND");
        ObjectNode reply = JSON.createObjectNode().put("status", "OK");
        ObjectNode r = reply.putObject("result");
        r.put("place_id", placeId).put("name", name).put("formatted_address", name);
        r.putObject("geometry").putObject("location").put("lat", at[0]).put("lng", at[1]);
        r.putArray("address_components");
        return reply;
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

    private static ObjectNode nearby(double[] at, String radius, String type) {
        ArrayNode results = JSON.createArrayNode();
        for (ObjectNode p : PLACES) {
            JsonNode loc = p.path("geometry").path("location");
            boolean ofType = type.isEmpty() || p.path("types").toString().contains("\"" + type + "\"");
            if (at != null && ofType && distance(at, new double[]{loc.path("lat").asDouble(), loc.path("lng").asDouble()}) <= Double.parseDouble(radius)) results.add(p);
        }
        return JSON.createObjectNode().put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK").set("results", results);
    }

    private static ObjectNode geocode(String latLng) {
        double[] ll = parse(latLng);
        Named p = ll == null ? null : nearest(ll[0], ll[1]);
        ObjectNode reply = JSON.createObjectNode().put("status", ll == null ? "INVALID_REQUEST" : p == null ? "ZERO_RESULTS" : "OK");
        ArrayNode results = reply.putArray("results");
        if (p != null) {
            ObjectNode r = results.addObject().put("formatted_address", p.name());
            r.putObject("geometry").putObject("location").put("lat", p.lat()).put("lng", p.lng());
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
