/*
 * Stand-in for the app's backend (not available here): the profile and settings part of the
 * in-memory server: the profile photo, profile statistics and the statistics screen's figures (from
 * the counters the other parts register), home addresses, the radar radius choices, the EULA and
 * subscription texts, and the i18n service (languages and their dictionaries).
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Profiles {

    /** A saved address of a user (the app saves the HOME one). */
    record Address(int id, int userId, String name, String type, double latitude, double longitude) {}

    /** The keys of the app's dictionary (assets/default_lang.json). */
    private static final String[] KEYS = {"You are already a member of this pack.", "This pack ID is not valid."};

    private final BackendServer server;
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

        // The statistics screen: the figures come from what the other parts count for the user.
        server.api("POST", "stats/user/combined", c -> {
            Accounts.UserRec u = target(c);
            ObjectNode s = JSON.createObjectNode();
            s.put("runsCount", server.count("runs", u)).put("startedRunsCount", server.count("startedRuns", u))
                    .put("packsCount", server.count("packs", u)).put("friendCount", server.count("friends", u))
                    .put("currentPackMembersCount", server.count("currentPackMembers", u))
                    .put("totalUniqueFellowRidersCount", server.count("fellowRiders", u))
                    .put("totalDistanceCovered", server.count("distance", u)).put("longestRun", server.count("longestRun", u))
                    .put("timeTraveled", server.count("timeTraveled", u)).putArray("userTags");
            return ok(s.toString());
        });

        // Rides come with the runs part: until it registers them there are none to show.
        server.api("POST", "stats/user/runs", c -> {
            target(c);
            return ok();
        });

        server.api("POST", "run/endpoints/search", c -> {
            c.user();
            return ok();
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

    /** The user whose statistics are asked for: data.id, else the caller. */
    private Accounts.UserRec target(BackendServer.Call c) throws ApiError {
        Accounts.UserRec me = c.user();
        int id = c.data().path("id").asInt(0);
        if (id == 0) return me;
        Accounts.UserRec u = server.accounts().byId(id);
        if (u == null) throw new ApiError(ERR_NOT_FOUND, "No such user");
        return u;
    }
}
