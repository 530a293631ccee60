/*
 * Stand-in for the app's backend (not available here): the rides part of the in-memory server.
 * It keeps runs (rides) with their route, waypoints and map image, each rider's place in a run
 * (userToRun: RSVP answer, guests, co-admin, favourite, captured waypoints), and answers the run
 * paths the app calls: the rider's own runs, planning, editing, copying and deleting, RSVP,
 * co-admins, public runs near a place, the packs of the logbook, and the run library: the public
 * runs the community has ridden; the businesses and events near a place.
 *
 * Rules: only the creator and the co-admins may edit or delete a run or upload its image (error
 * 10012, "insufficient privileges"); only the creator names co-admins, at most Run.ADMINS_LIMIT (2)
 * of them; 0-20 guests; at most 20 waypoints. A run whose end date has passed is completed (status 5).
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Runs {
    public static final int ERR_INSUFFICIENT_PRIVILEGES = 10012;
    static final int STATUS_ON_THE_RUN = 1, STATUS_DELETED = 2, STATUS_NOT_STARTED = 4, STATUS_COMPLETED = 5;
    static final int MAX_ADMINS = 2, MAX_GUESTS = 20, MAX_WAYPOINTS = 20;
    /** What the app sends with a run that the server keeps or works out itself. */
    private static final List<String> NOT_STORED = List.of("id", "userToRunId", "response", "favourite", "isAdmin",
            "guestsCount", "safeGuestsCount", "onTheRunStatus", "userToRunStatus", "members", "adminUserList", "creatorId",
            "runStatus", "status", "quota", "totalUsers", "runTotalGuests", "routeImageUrl", "deepLink", "snsTopicArn",
            "waypoints", "capturedWaypoints", "messages", "pack", "creatorUser", "startPointDetails",
            "destinationPointDetails", "freeRun", "userId", "timeOnRun", "userDistanceCovered");

    /** A run. fields holds what the planner sent (name, note, dates, points, pack, avoid*, distance...). */
    public static final class RunRec {
        public final int id, creatorId;
        public ObjectNode fields;
        public ArrayNode waypoints;
        public int runStatus = STATUS_NOT_STARTED;
        public String routeImageUrl;

        RunRec(int id, int creatorId) {
            this.id = id;
            this.creatorId = creatorId;
        }

        /** The stored status, completed once the end date has passed. */
        public int status() {
            long end = fields.path("endDate").asLong();
            return runStatus == STATUS_NOT_STARTED && end > 0 && end < System.currentTimeMillis() ? STATUS_COMPLETED : runStatus;
        }

        public boolean isPublic() {
            return fields.path("isPublic").asInt() == 1;
        }
    }

    /** A rider's place in a run (the app's userToRun). */
    public static final class Member {
        public final int id, runId, userId;
        public int response = 4, guestsCount, isAdmin, favourite, onTheRunStatus;
        /** Set once the rider has entered the run (the logbook's "participated"). */
        public boolean entered;
        public ArrayNode waypointInRuns = JSON.createArrayNode();
        /** The positions the rider reported on the ride (lat, lon, the time it was sent in ms), oldest first. */
        public final List<double[]> track = new ArrayList<>();
        /** Where that track is served as a GPX file, once it has two positions. */
        String gpxFileUrl;

        Member(int id, int runId, int userId) {
            this.id = id;
            this.runId = runId;
            this.userId = userId;
        }
    }

    private final BackendServer server;
    private final Map<Integer, RunRec> runs = new LinkedHashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    /** The businesses and events directory (the app's Business and Event: title, fullAddress, latitude, longitude, ...), listed by its keepers. */
    public final List<ObjectNode> businesses = new ArrayList<>(), events = new ArrayList<>();
    private int nextRunId = 1, nextMemberId = 1;

    Runs(BackendServer server) {
        this.server = server;
    }

    // ---- look-ups for the other parts ------------------------------------------------------------

    public RunRec run(int id) {
        RunRec r = runs.get(id);
        return r == null || r.runStatus == STATUS_DELETED ? null : r;
    }

    public Member member(int userToRunId) {
        return members.get(userToRunId);
    }

    public Member member(int runId, int userId) {
        for (Member m : members.values())
            if (m.runId == runId && m.userId == userId) return m;
        return null;
    }

    public List<Member> members(int runId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values())
            if (m.runId == runId) list.add(m);
        return list;
    }

    /** The riders of the run whose chat topic this is (the SNS stand-in's riders). */
    List<Integer> chatMembers(String topicArn) {
        List<Integer> ids = new ArrayList<>();
        for (Member m : members.values())
            if (topicArn.equals(topic(m.runId)))
                ids.add(m.userId);
        return ids;
    }

    /** The rider ids of the run but one. */
    private List<Integer> othersOf(int runId, int userId) {
        List<Integer> ids = new ArrayList<>();
        for (Member m : members(runId))
            if (m.userId != userId)
                ids.add(m.userId);
        return ids;
    }

    /** The run's chat topic (its snsTopicArn). */
    static String topic(int runId) {
        return "arn:aws:sns:stand-in:run-" + runId;
    }

    /** The user's places in runs, oldest first. */
    public List<Member> membersOf(int userId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values())
            if (m.userId == userId) list.add(m);
        return list;
    }

    /** Adds a run another part makes (a free ride) with its fields as they are; the creator rides it. */
    public Member add(Accounts.UserRec creator, ObjectNode fields) {
        RunRec r = new RunRec(nextRunId++, creator.id);
        r.fields = fields;
        r.waypoints = JSON.createArrayNode();
        runs.put(r.id, r);
        Member m = join(r, creator.id);
        m.response = 1;
        return m;
    }

    /** The run as the app's Run class reads it, seen by the given rider (null: nobody). */
    public ObjectNode runJson(RunRec r, Accounts.UserRec viewer) {
        ObjectNode o = r.fields.deepCopy();
        o.put("id", r.id).put("creatorId", r.creatorId).put("runStatus", r.status());
        o.set("waypoints", r.waypoints.deepCopy());
        o.put("routeImageUrl", r.routeImageUrl);
        if (r.isPublic()) o.put("deepLink", server.redirectBase + "/run/" + r.id);
        o.put("snsTopicArn", topic(r.id));
        int total = 0, guests = 0;
        ArrayNode admins = o.putArray("adminUserList").add(r.creatorId);
        for (Member m : members(r.id)) {
            if (m.response == 1) {
                total++;
                guests += 1 + m.guestsCount;
            }
            if (m.isAdmin == 1) admins.add(m.userId);
        }
        o.put("totalUsers", total).put("runTotalGuests", guests);
        Member me = viewer == null ? null : member(r.id, viewer.id);
        if (me != null) {
            o.put("userToRunId", me.id).put("response", me.response).put("guestsCount", me.guestsCount)
                    .put("favourite", me.favourite).put("onTheRunStatus", me.onTheRunStatus)
                    .put("userToRunStatus", me.onTheRunStatus == 1 ? STATUS_ON_THE_RUN : r.status());
            // The rider's own waypoint records (userToWaypoint): status 0, not yet passed or skipped.
            for (JsonNode w : o.withArray("waypoints"))
                ((ObjectNode) w).put("userToWaypointId", me.id * 100 + w.path("ord").asInt()).put("userToWaypointStatus", 0);
            if (me.gpxFileUrl != null) o.put("gpxFileUrl", me.gpxFileUrl);
        }
        o.put("isAdmin", viewer != null && isAdmin(r, viewer.id) ? 1 : 0);
        return o;
    }

    boolean isAdmin(RunRec r, int userId) {
        Member m = member(r.id, userId);
        return r.creatorId == userId || m != null && m.isAdmin == 1;
    }

    // ---- handlers --------------------------------------------------------------------------------

    void install() {
        server.api("POST", "run/add", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            RunRec r = new RunRec(nextRunId, u.id);
            store(r, d);
            for (String copy : new String[]{"copyRunId", "logbookRunId"}) {
                if (d.path(copy).asInt() > 0 && visible(d.path(copy).asInt(), u) == null)
                    throw new ApiError(ERR_NOT_FOUND, "The run to copy does not exist");
            }
            runs.put(nextRunId++, r);
            join(r, u.id).response = 1;
            for (int userId : packMembers(r))
                join(r, userId);
            return ok(runJson(r, u));
        });
        server.api("POST", "run/edit", c -> {
            Accounts.UserRec u = c.user();
            RunRec r = adminOf(c.data().path("id").asInt(), u);
            store(r, c.data());
            return ok(runJson(r, u));
        });
        server.api("POST", "run/remove", c -> {
            RunRec r = adminOf(c.data().path("id").asInt(), c.user());
            r.runStatus = STATUS_DELETED;
            server.push(othersOf(r.id, c.user().id), PUSH_RUN_DELETED, JSON.createObjectNode().put("runId", r.id));
            return ok(JSON.createObjectNode().put("id", r.id));
        });
        server.api("POST", "run/save/route/image", c -> {
            RunRec r = adminOf(c.body.path("runId").asInt(), c.user());
            if (c.file == null || c.file.length == 0)
                throw new ApiError(ERR_BAD_REQUEST, "No image in the upload");
            r.routeImageUrl = server.uploads().store(c.file);
            return ok(JSON.createObjectNode().put("routeImageUrl", r.routeImageUrl));
        });
        server.api("POST", "run/get/detailed", c -> {
            Accounts.UserRec u = c.user();
            RunRec r = visible(c.data().path("id").asInt(), u);
            if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
            ObjectNode o = runJson(r, u);
            o.set("members", users(r));
            return ok(o);
        });
        server.api("POST", "run/search/own", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            List<Integer> statuses = new ArrayList<>();
            d.path("runStatuses").forEach(s -> statuses.add(s.asInt()));
            String name = d.path("name").asText("").toLowerCase();
            List<ObjectNode> list = new ArrayList<>();
            for (Member m : members.values()) {
                RunRec r = run(m.runId);
                if (m.userId != u.id || r == null || !statuses.isEmpty() && !statuses.contains(r.status())) continue;
                if (d.path("hideDeniedPublicRuns").asBoolean() && r.isPublic() && m.response == 3) continue;
                if (d.path("participated").asBoolean() && !m.entered) continue;
                if (d.path("hasWaypoints").asBoolean() && r.waypoints.isEmpty()) continue;
                if (d.has("packId") && r.fields.path("packId").asInt() != d.path("packId").asInt()) continue;
                if (d.has("isPublic") && !r.isPublic() || d.has("isSolo") && r.fields.path("isSolo").asInt() != 1) continue;
                if (!r.fields.path("name").asText("").toLowerCase().contains(name)) continue;
                list.add(runJson(r, u));
            }
            return page(c, sorted(list, c.body.path("sort")));
        });
        server.api("POST", "run/get/public", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            double[] at = {d.path("startPointLatitude").asDouble(), d.path("startPointLongitude").asDouble()};
            double radius = d.path("radius").asDouble();
            if (radius <= 0) throw new ApiError(ERR_BAD_REQUEST, "radius must be positive");
            List<ObjectNode> list = new ArrayList<>();
            for (RunRec r : runs.values()) {
                if (!r.isPublic() || r.status() != STATUS_NOT_STARTED && r.status() != STATUS_ON_THE_RUN) continue;
                double[] start = {r.fields.path("startingPointLatitude").asDouble(), r.fields.path("startingPointLongitude").asDouble()};
                if (GoogleApis.distance(at, start) <= radius * 1000) list.add(runJson(r, u));
            }
            list.sort(Comparator.comparingLong(o -> o.path("startDate").asLong()));
            return page(c, list);
        });
        server.api("POST", "run/toggle/favourite", c -> {
            Member m = mine(c.data().path("userToRunId").asInt(), c.user());
            m.favourite = 1 - m.favourite;
            return ok(JSON.createObjectNode().put("id", m.id).put("favourite", m.favourite));
        });
        server.api("POST", "run/leave", c -> {
            Member m = mine(c.data().path("userToRunId").asInt(), c.user());
            m.onTheRunStatus = 0;
            server.push(othersOf(m.runId, m.userId), PUSH_RUN_LEAVE, JSON.createObjectNode().put("runId", m.runId).put("userId", m.userId));
            return ok(JSON.createObjectNode().put("id", m.id).put("onTheRunStatus", 0));
        });
        for (String[] answer : new String[][]{{"accept", "1"}, {"maybe", "2"}, {"deny", "3"}}) {
            server.api("POST", "run/" + answer[0] + "/invitation", c -> {
                Member m = mine(c.data().path("userToRunId").asInt(), c.user());
                if (run(m.runId) == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
                answer(m, Integer.parseInt(answer[1]), c.data());
                return ok(memberJson(m));
            });
        }
        server.api("POST", "run/public/rsvp", c -> {
            Accounts.UserRec u = c.user();
            RunRec r = run(c.data().path("runId").asInt());
            if (r == null || !r.isPublic()) throw new ApiError(ERR_NOT_FOUND, "No such public run");
            int response = c.data().path("rsvpResponseId").asInt();
            if (response < 1 || response > 3) throw new ApiError(ERR_BAD_REQUEST, "rsvpResponseId must be 1, 2 or 3");
            Member m = member(r.id, u.id);
            if (m == null) m = join(r, u.id);
            answer(m, response, c.data());
            return ok(memberJson(m));
        });
        server.api("POST", "run/search/run/users", c -> {
            RunRec r = visible(c.data().path("runId").asInt(), c.user());
            if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
            List<JsonNode> list = new ArrayList<>();
            users(r).forEach(list::add);
            return page(c, list);
        });
        server.api("POST", "run/userToRun/change/isAdmin", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            RunRec r = run(d.path("runId").asInt());
            if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
            if (r.creatorId != u.id) throw new ApiError(ERR_INSUFFICIENT_PRIVILEGES, "Only the creator names co-admins");
            Member m = member(r.id, d.path("userId").asInt());
            if (m == null || m.userId == r.creatorId) throw new ApiError(ERR_BAD_REQUEST, "The rider is not a guest of the run");
            int isAdmin = d.path("isAdmin").asInt() == 1 ? 1 : 0;
            if (isAdmin == 1 && m.isAdmin == 0 && members(r.id).stream().filter(x -> x.isAdmin == 1).count() >= MAX_ADMINS)
                throw new ApiError(ERR_BAD_REQUEST, "A run has at most " + MAX_ADMINS + " co-admins");
            if (m.isAdmin == 1 && isAdmin == 0)
                server.push(List.of(m.userId), PUSH_RUN_ADMIN_REVOKED, JSON.createObjectNode().put("runId", r.id));
            m.isAdmin = isAdmin;
            return ok(runJson(r, u));
        });
        server.api("POST", "run/waypointsInRun/get", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            ArrayNode captured = JSON.createArrayNode();
            if (d.has("userToRunId")) {
                captured.addAll(mine(d.path("userToRunId").asInt(), u).waypointInRuns);
            } else {
                RunRec r = visible(d.path("runId").asInt(), u);
                if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
                members(r.id).forEach(m -> captured.addAll(m.waypointInRuns));
            }
            return ok(JSON.createObjectNode().set("waypointInRuns", captured));
        });
        // The runs a rider entered (users/get/runs/entered/count, statistics/user).
        server.counter("runs", u -> (int) members.values().stream().filter(m -> m.userId == u.id && m.entered).count());
        server.api("POST", "curation/run/search/runLibrary", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            String point = d.path("pointName").asText("").toLowerCase();
            List<ObjectNode> list = new ArrayList<>();
            for (RunRec r : library(d)) {
                double km = r.fields.path("distance").asDouble();
                if (d.has("minDistance") && km < d.path("minDistance").asDouble() || d.has("maxDistance") && km > d.path("maxDistance").asDouble()) continue;
                if (!(r.fields.path("startingPointName").asText("") + "\n" + r.fields.path("endingPointName").asText("")).toLowerCase().contains(point)) continue;
                list.add(runJson(r, u));
            }
            list.sort(Comparator.comparing((ObjectNode o) -> o.path("name").asText()));
            return page(c, sorted(list, c.body.path("sort")));
        });
        server.api("POST", "curation/run/search/runLibrary/startindAndEndingPoints", c -> {
            c.user();
            List<String> points = new ArrayList<>();
            for (RunRec r : library(c.data())) {
                for (String key : new String[]{"startingPointName", "endingPointName"}) {
                    if (!r.fields.path(key).asText("").isEmpty() && !points.contains(r.fields.path(key).asText())) points.add(r.fields.path(key).asText());
                }
            }
            return page(c, points.stream().map(JSON::valueToTree).map(JsonNode.class::cast).toList());
        });
        server.api("POST", "cyclefish/businesses/types", c -> {
            Map<Integer, JsonNode> types = new LinkedHashMap<>();
            businesses.forEach(b -> b.path("businessTypes").forEach(t -> types.put(t.path("categoryId").asInt(), t)));
            return ok(types.values().toArray());
        });
        server.api("POST", "cyclefish/businesses/filter", c -> {
            JsonNode d = c.data();
            int type = d.path("typeId").asInt();
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode b : near(businesses, d)) {
                boolean typed = type == 0;
                for (JsonNode t : b.path("businessTypes")) typed |= t.path("categoryId").asInt() == type;
                if (typed) list.add(b);
            }
            return page(c, list);
        });
        server.api("POST", "cyclefish/events/filter", c -> {
            JsonNode d = c.data();
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode e : near(events, d)) {
                long at = e.path("startTime").asLong();
                if (at >= d.path("fromDate").asLong() && at <= d.path("toDate").asLong(Long.MAX_VALUE)) list.add(e);
            }
            list.sort(Comparator.comparingLong(e -> e.path("startTime").asLong()));
            return page(c, list);
        });
        server.api("POST", "pack/get/by/run/with/status", c -> {
            Accounts.UserRec u = c.user();
            int status = c.data().path("userToRunStatus").asInt();
            Map<Integer, JsonNode> packs = new LinkedHashMap<>();
            for (Member m : members.values()) {
                RunRec r = run(m.runId);
                if (m.userId != u.id || r == null || r.fields.path("packId").asInt() <= 0) continue;
                if ((m.onTheRunStatus == 1 ? STATUS_ON_THE_RUN : r.status()) == status)
                    packs.put(r.fields.path("packId").asInt(), JSON.createObjectNode().put("id", r.fields.path("packId").asInt()).put("name", r.fields.path("packName").asText()));
            }
            return ok(packs.values().toArray());
        });
    }

    // ---- the work ----------------------------------------------------------------------------------

    private void store(RunRec r, JsonNode d) throws ApiError {
        if (d.path("name").asText("").isBlank()) throw new ApiError(ERR_BAD_REQUEST, "The run needs a name");
        if (d.path("startingPointLatitude").asDouble() == 0 && d.path("startingPointLongitude").asDouble() == 0
                || d.path("endingPointLatitude").asDouble() == 0 && d.path("endingPointLongitude").asDouble() == 0)
            throw new ApiError(ERR_BAD_REQUEST, "The run needs a start and a destination");
        if (d.path("waypoints").size() > MAX_WAYPOINTS) throw new ApiError(ERR_BAD_REQUEST, "At most " + MAX_WAYPOINTS + " waypoints");
        ObjectNode f = ((ObjectNode) d).deepCopy();
        f.remove(NOT_STORED);
        int packId = d.path("packId").asInt();
        if (packId > 0 && !server.packs().isMember(packId, r.creatorId))
            throw new ApiError(ERR_INSUFFICIENT_PRIVILEGES, "The run's pack is not the creator's");
        f.put("isPublic", d.path("isPublic").asInt()).put("isSolo", d.path("isSolo").asInt());
        f.put("packId", packId > 0 ? packId : null).put("packName", packId > 0 ? server.packs().byId(packId).name : null);
        r.fields = f;
        r.waypoints = JSON.createArrayNode();
        int ord = 0;
        for (JsonNode w : d.path("waypoints")) {
            ObjectNode wp = ((ObjectNode) w).deepCopy();
            wp.put("id", w.path("id").asInt() > 0 ? w.path("id").asInt() : r.id * 100 + ord).put("runId", r.id).put("ordLetter", ord).put("ord", ord++);
            r.waypoints.add(wp);
        }
    }

    /** The places of a directory within the request's radius (km) of its latitude and longitude, nearest first. */
    private static List<ObjectNode> near(List<ObjectNode> places, JsonNode d) throws ApiError {
        double[] at = {d.path("latitude").asDouble(), d.path("longitude").asDouble()};
        if (d.path("radius").asDouble() <= 0) throw new ApiError(ERR_BAD_REQUEST, "radius must be positive");
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode p : places) {
            if (GoogleApis.distance(at, new double[]{p.path("latitude").asDouble(), p.path("longitude").asDouble()}) <= d.path("radius").asDouble() * 1000) list.add(p);
        }
        list.sort(Comparator.comparingDouble(p -> GoogleApis.distance(at, new double[]{p.path("latitude").asDouble(), p.path("longitude").asDouble()})));
        return list;
    }

    /** The run library: the public runs the community has ridden, in a country and state when asked. */
    private List<RunRec> library(JsonNode d) {
        List<RunRec> list = new ArrayList<>();
        for (RunRec r : runs.values()) {
            if (!r.isPublic() || r.status() != STATUS_COMPLETED) continue;
            if (d.has("country") && !d.path("country").asText().equalsIgnoreCase(r.fields.path("startCountry").asText())) continue;
            if (d.has("state") && !d.path("state").asText().equalsIgnoreCase(r.fields.path("startState").asText())) continue;
            list.add(r);
        }
        return list;
    }

    private Member join(RunRec r, int userId) {
        Member m = new Member(nextMemberId++, r.id, userId);
        members.put(m.id, m);
        return m;
    }

    /** The riders of the pack of a pack run, besides the creator. */
    private List<Integer> packMembers(RunRec r) {
        List<Integer> ids = new ArrayList<>(r.fields.path("packId").asInt() > 0 ? server.packs().memberIds(r.fields.path("packId").asInt()) : List.of());
        ids.remove(Integer.valueOf(r.creatorId));
        return ids;
    }

    private static void answer(Member m, int response, JsonNode d) throws ApiError {
        int guests = response == 3 ? 0 : d.path("guestsCount").asInt();
        if (guests < 0 || guests > MAX_GUESTS) throw new ApiError(ERR_BAD_REQUEST, "0 to " + MAX_GUESTS + " guests");
        m.response = response;
        m.guestsCount = guests;
    }

    private static ObjectNode memberJson(Member m) {
        return JSON.createObjectNode().put("id", m.id).put("runId", m.runId).put("userId", m.userId)
                .put("response", m.response).put("guestsCount", m.guestsCount).put("isAdmin", m.isAdmin);
    }

    private ArrayNode users(RunRec r) {
        ArrayNode list = JSON.createArrayNode();
        for (Member m : members(r.id)) {
            Accounts.UserRec u = server.accounts().byId(m.userId);
            if (u == null) continue;
            list.add(Accounts.userJson(u).put("response", m.response).put("guestsCount", m.guestsCount)
                    .put("isAdmin", m.isAdmin).put("creator", m.userId == r.creatorId));
        }
        return list;
    }

    /** A run the rider may see: one they belong to, or a public one. */
    RunRec visible(int runId, Accounts.UserRec u) {
        RunRec r = run(runId);
        return r != null && (r.isPublic() || member(runId, u.id) != null) ? r : null;
    }

    private RunRec adminOf(int runId, Accounts.UserRec u) throws ApiError {
        RunRec r = visible(runId, u);
        if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
        if (!isAdmin(r, u.id)) throw new ApiError(ERR_INSUFFICIENT_PRIVILEGES, "Insufficient privileges");
        return r;
    }

    private Member mine(int userToRunId, Accounts.UserRec u) throws ApiError {
        Member m = members.get(userToRunId);
        if (m == null || m.userId != u.id) throw new ApiError(ERR_NOT_FOUND, "No such invitation");
        return m;
    }

    /** Sorts by the envelope's sort [{field, desc}], first field first. */
    static <T extends JsonNode> List<T> sorted(List<T> list, JsonNode sort) {
        Comparator<T> order = (a, b) -> 0;
        for (JsonNode s : sort) {
            String field = s.path("field").asText();
            Comparator<T> by = Comparator.comparingDouble(o -> o.path(field).asDouble());
            order = order.thenComparing(s.path("desc").asBoolean() ? by.reversed() : by);
        }
        list.sort(order);
        return list;
    }

    /** One page of the list, as the envelope's page (from 1) and pageSize ask. */
    static ObjectNode page(BackendServer.Call c, List<? extends JsonNode> list) {
        int size = c.body.path("pageSize").asInt(list.size() == 0 ? 1 : list.size()), page = Math.max(1, c.body.path("page").asInt(1));
        int from = Math.min(list.size(), (page - 1) * size);
        return ok(list.subList(from, Math.min(list.size(), from + size)).toArray());
    }

}
