/*
 * Stand-in for the app's backend (not available here): the profile and settings part of the
 * in-memory server: the profile photo, profile statistics and the statistics screen's figures, home
 * addresses, the radar radius choices, the EULA and subscription texts, and the i18n service
 * (languages and their dictionaries).
 *
 * The statistics come from what the other parts keep: the rides the rider started (Runs), the
 * positions they reported on each (the track: distance, time, longest ride, the rides of each month),
 * the riders who rode the same rides, the rider's newest pack (Packs) and friends. The badges are
 * this stand-in's own short list (BADGES: name, description and a picture it draws), each awarded
 * from those same figures; their number is the badges total of statistics/user.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Profiles {

    /** A saved address of a user (the app saves the HOME one). */
    record Address(int id, int userId, String name, String type, double latitude, double longitude) {}

    /** The keys of the app's dictionary (assets/default_lang.json). */
    private static final String[] KEYS = {"You are already a member of this pack.", "This pack ID is not valid."};

    /** The stand-in's badges: name, description and the colour of the picture it draws; figures awards them in this order. */
    private static final Object[][] BADGES = {{"First ride", "Rode a first ride", 0x2e7d32},
            {"Pack rider", "Rides in a pack with other riders", 0x1565c0}, {"First friend", "Made a first friend", 0xef6c00}};

    private final BackendServer server;
    private final List<String> badgePictures = new ArrayList<>();
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private final Map<Integer, ObjectNode> languages = new LinkedHashMap<>();
    private final Map<Integer, Map<String, String>> dictionaries = new LinkedHashMap<>();
    private int nextAddressId = 1;

    Profiles(BackendServer server) {
        this.server = server;
        language(1, "English", "English", "US", KEYS);
        language(2, "Spanish", "Español", "ES", "Ya eres miembro de este pack.", "Este ID de pack no es válido.");
        language(3, "German", "Deutsch", "DE", "Du bist schon Mitglied dieses Packs.", "Diese Pack-ID ist ungültig.");
    }

    private void language(int id, String name, String originName, String countryCode, String... values) {
        languages.put(id, JSON.createObjectNode().put("id", id).put("name", name).put("originName", originName)
                .put("countryCode", countryCode).put("latestVersion", 1));
        Map<String, String> dictionary = new LinkedHashMap<>();
        for (int i = 0; i < KEYS.length; i++) dictionary.put(KEYS[i], values[i]);
        dictionaries.put(id, dictionary);
    }

    private static ObjectNode json(Address a) {
        return JSON.createObjectNode().put("id", a.id()).put("addressName", a.name()).put("addressType", a.type())
                .put("latitude", a.latitude()).put("longitude", a.longitude());
    }

    /** A user's addresses, the HOME one first. */
    private Object[] addressesOf(int userId) {
        return addresses.values().stream().filter(a -> a.userId() == userId)
                .sorted((a, b) -> Boolean.compare(!"HOME".equals(a.type()), !"HOME".equals(b.type()))).map(Profiles::json).toArray();
    }

    /** {addressName, addressType, latitude, longitude}, checked. */
    private Address address(int id, int userId, JsonNode d) throws ApiError {
        String name = d.path("addressName").asText("").trim();
        if (name.isEmpty() || !d.path("latitude").isNumber() || !d.path("longitude").isNumber())
            throw new ApiError(ERR_BAD_REQUEST, "addressName, latitude and longitude are required");
        double lat = d.get("latitude").asDouble(), lon = d.get("longitude").asDouble();
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180)
            throw new ApiError(ERR_BAD_REQUEST, "Invalid coordinates");
        return new Address(id, userId, name, d.path("addressType").asText("HOME"), lat, lon);
    }

    void install() {
        server.api("POST", "user/edit/profile-image", c -> {
            Accounts.UserRec u = c.user();
            if (c.file == null || c.file.length == 0)
                throw new ApiError(ERR_BAD_REQUEST, "No image sent");
            u.pictureUrl = server.uploads().store(c.file);
            return ok(Accounts.userJson(u));
        });

        server.api("POST", "users/profile/statistics", c -> {
            Accounts.UserRec u = c.user();
            return ok(JSON.createObjectNode().put("postCount", server.count("posts", u)).put("friendCount", server.count("friends", u)));
        });

        for (Object[] b : BADGES) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 96, 96);
            g.setColor(new java.awt.Color((Integer) b[2]));
            g.fillOval(8, 8, 80, 80);
            java.io.ByteArrayOutputStream jpg = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "jpg", jpg);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            badgePictures.add(server.uploads().store("files/badge-" + (badgePictures.size() + 1) + ".jpg", jpg.toByteArray()));
        }

        server.api("POST", "stats/user/combined", c -> ok(figures(target(c, "id")).toString()));
        server.counter("badges", u -> figures(u).get("userTags").size());

        // The rides of each month of the year, by the day of their first position.
        server.api("POST", "stats/user/runs", c -> {
            Accounts.UserRec u = target(c, "id");
            int year = c.data().path("year").asInt();
            Map<Integer, Integer> months = new TreeMap<>();
            for (Runs.Member m : started(u)) {
                LocalDate first = m.track.isEmpty() ? null : day(m.track.get(0)[2]);
                if (first != null && first.getYear() == year) months.merge(first.getMonthValue(), 1, Integer::sum);
            }
            List<Object> list = new ArrayList<>();
            months.forEach((month, n) -> list.add(JSON.createObjectNode().put("year", year).put("month", month).put("runCount", n)));
            return ok(list.toArray());
        });

        // The ride map: the start and end of the rider's rides, 1 on it now, 5 ridden, 4 coming up (answered yes).
        server.api("POST", "run/endpoints/search", c -> {
            Accounts.UserRec u = target(c, "userId");
            List<Object> list = new ArrayList<>();
            for (Runs.Member m : server.runs().membersOf(u.id)) {
                Runs.RunRec r = server.runs().run(m.runId);
                int status = r == null ? 0 : m.onTheRunStatus == 1 ? 1 : m.entered ? 5 : m.response == 1 && r.status() == Runs.STATUS_NOT_STARTED ? 4 : 0;
                if (status == 0) continue;
                ObjectNode run = JSON.createObjectNode().put("id", r.id);
                for (String k : new String[]{"startingPointLatitude", "startingPointLongitude", "endingPointLatitude", "endingPointLongitude"})
                    run.set(k, r.fields.get(k));
                list.add(JSON.createObjectNode().put("userToRunStatus", status).set("run", run));
            }
            return ok(list.toArray());
        });

        server.api("GET", "user/address", c -> ok(addressesOf(c.user().id)));

        server.api("POST", "user/address", c -> {
            Address a = address(nextAddressId, c.user().id, c.data());
            addresses.put(nextAddressId++, a);
            return ok(json(a));
        });

        server.api("PUT", "user/address/{id}", c -> {
            int userId = c.user().id;
            Address old = addresses.get(Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1)));
            if (old == null || old.userId() != userId)
                throw new ApiError(ERR_NOT_FOUND, "No such address");
            Address a = address(old.id(), userId, c.data());
            addresses.put(a.id(), a);
            return ok(json(a));
        });

        server.api("POST", "util/get/charities", c -> ok(
                JSON.createObjectNode().put("id", 1).put("name", "Riders for Kids").put("description", "Toys and rides for children in hospital"),
                JSON.createObjectNode().put("id", 2).put("name", "Road Safety Fund").put("description", "Training for new riders"),
                JSON.createObjectNode().put("id", 3).put("name", "Veterans Ride").put("description", "Rides with veterans")));

        server.api("POST", "util/get/radar/radius/values", c -> {
            List<Object> list = new ArrayList<>();
            for (int miles : new int[]{1, 5, 10, 25, 50})
                list.add(JSON.createObjectNode().put("distance", miles).put("name", miles + (miles == 1 ? " mile" : " miles")));
            return ok(list.toArray());
        });

        server.api("POST", "util/get/eula", c -> ok("<h3>Terms and Conditions</h3><p>By using WolfPack you agree to ride safely"
                + " and to respect other riders. Your location is shared only with the packs and runs you join.</p>"));

        server.api("POST", "util/get/subscription/details", c -> ok("<h3>WolfPack Premium</h3><p>Premium is billed monthly"
                + " or yearly through Google Play and renews until you cancel it in Google Play's subscriptions.</p>"));

        // The i18n service: bare JSON, not the usual envelope. The app asks for "i18n//language".
        server.bare("GET", "i18n//language", c -> {
            c.user();
            ArrayNode list = JSON.createArrayNode();
            languages.values().forEach(list::add);
            return list;
        });

        server.bare("GET", "i18n//language/{id}", c -> {
            c.user();
            ObjectNode l = languages.get(Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1)));
            if (l == null) throw new ApiError(ERR_NOT_FOUND, "No such language");
            return l;
        });

        server.bare("GET", "i18n/dictionary/2/{id}", c -> {
            c.user();
            Map<String, String> d = dictionaries.get(Integer.parseInt(c.path.substring(c.path.lastIndexOf('/') + 1)));
            if (d == null) throw new ApiError(ERR_NOT_FOUND, "No such language");
            ArrayNode list = JSON.createArrayNode();
            d.forEach((k, v) -> list.addObject().put("key", k).put("value", v));
            return list;
        });
    }

    /** The rides the user started (entered), not removed, oldest first. */
    private List<Runs.Member> started(Accounts.UserRec u) {
        List<Runs.Member> list = new ArrayList<>();
        for (Runs.Member m : server.runs().membersOf(u.id))
            if (m.entered && server.runs().run(m.runId) != null) list.add(m);
        return list;
    }

    private static LocalDate day(double millis) {
        return LocalDate.ofInstant(Instant.ofEpochMilli((long) millis), ZoneId.systemDefault());
    }

    /**
     * The statistics screen's figures: distances in km, the time on the road in hours begun (whole
     * hours, as the app shows them), and the badges earned (userTags): a ride ridden (awarded the day
     * of its first position), a pack with other riders in it, a friend.
     */
    private ObjectNode figures(Accounts.UserRec u) {
        double distance = 0, longest = 0;
        long millis = 0;
        String firstRide = null;
        Set<Integer> fellows = new HashSet<>();
        List<Runs.Member> started = started(u);
        int friends = server.count("friends", u);
        for (Runs.Member m : started) {
            double km = 0;
            for (int i = 1; i < m.track.size(); i++) km += GoogleApis.distance(m.track.get(i - 1), m.track.get(i)) / 1000;
            distance += km;
            longest = Math.max(longest, km);
            if (!m.track.isEmpty()) {
                millis += (long) (m.track.get(m.track.size() - 1)[2] - m.track.get(0)[2]);
                if (firstRide == null) firstRide = day(m.track.get(0)[2]).toString();
            }
            for (Runs.Member other : server.runs().members(m.runId))
                if (other.entered && other.userId != u.id) fellows.add(other.userId);
        }
        List<Packs.PackRec> packs = server.packs().packsOf(u.id);
        int packMembers = packs.isEmpty() ? 0 : server.packs().memberIds(packs.get(packs.size() - 1).id).size();
        ObjectNode s = JSON.createObjectNode();
        s.put("runsCount", server.count("runs", u)).put("startedRunsCount", started.size())
                .put("packsCount", server.count("packs", u)).put("friendCount", friends)
                .put("currentPackMembersCount", packMembers).put("totalUniqueFellowRidersCount", fellows.size())
                .put("totalDistanceCovered", distance).put("longestRun", longest)
                .put("timeTraveled", (long) Math.ceil(millis / 3600000.0));
        ArrayNode tags = s.putArray("userTags");
        boolean[] earned = {firstRide != null, packs.stream().anyMatch(p -> server.packs().memberIds(p.id).size() > 1), friends > 0};
        for (int i = 0; i < BADGES.length; i++) {
            if (!earned[i]) continue;
            ObjectNode badge = tags.addObject().put("id", i + 1);
            if (i == 0) badge.put("achievementDate", firstRide);
            badge.putObject("tag").put("id", String.valueOf(i + 1)).put("name", (String) BADGES[i][0])
                    .put("description", (String) BADGES[i][1]).put("pictureUrl", badgePictures.get(i));
        }
        return s;
    }

    /** The user whose statistics are asked for: data[key], else the caller. */
    private Accounts.UserRec target(BackendServer.Call c, String key) throws ApiError {
        Accounts.UserRec me = c.user();
        int id = c.data().path(key).asInt(0);
        if (id == 0) return me;
        Accounts.UserRec u = server.accounts().byId(id);
        if (u == null) throw new ApiError(ERR_NOT_FOUND, "No such user");
        return u;
    }
}
