/*
 * Stand-in for the app's backend (not available here): the on-the-ride part of the in-memory server.
 * Free rides (recorded without a plan) are runs of the rides part (Runs), of type FREE_RUN: created at
 * the first fix, paused, resumed and saved with their end point, distance and duration; their route
 * image and their removal go through the rides part's run/save/route/image and run/remove.
 * Planned rides: a rider starts one (toward the start, a waypoint or the destination), rates it and
 * keeps the waypoints captured on the way, and the positions each rider reported on the ride's AWS IoT
 * topic (the IoT stand-in hands them here), served as the rider's GPX track. Run chat: the texts the app published to the run's SNS
 * topic (the SNS stand-in hands them here) and the pictures sent to run/chat/add/image, for the
 * riders of the run.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Rides {

    /** Free-ride statuses the app sends: 1 riding, 3 paused, 5 saved. */
    static final int STATUS_RIDING = 1, STATUS_PAUSED = 3, STATUS_SAVED = 5;
    static final int ERR_NOT_ON_RUN = 11008;

    private final BackendServer server;
    private final List<Integer> freeRunIds = new ArrayList<>();
    /** A rider's rating of a ride, by userToRun id: twisty, scenic, rating (1 to 5 each). */
    private final Map<Integer, ObjectNode> ratings = new HashMap<>();
    /** Pictures of each run's chat, and when each rider (userToRun id) last saw it. */
    private final Map<Integer, List<ObjectNode>> chatImages = new HashMap<>();
    private final Map<Integer, Long> chatSeenAt = new HashMap<>();

    Rides(BackendServer server) {
        this.server = server;
    }

    /** The user's free rides not removed, oldest first. */
    public List<Runs.RunRec> freeRuns(Accounts.UserRec u) {
        synchronized (server.lock()) {
            List<Runs.RunRec> list = new ArrayList<>();
            for (int id : freeRunIds) {
                Runs.RunRec r = server.runs().run(id);
                if (r != null && r.creatorId == u.id) list.add(r);
            }
            return list;
        }
    }

    private Runs.RunRec ownFreeRun(Accounts.UserRec u, JsonNode id) throws ApiError {
        Runs.RunRec r = id == null ? null : server.runs().run(id.asInt());
        if (r == null || r.creatorId != u.id || !freeRunIds.contains(r.id))
            throw new ApiError(ERR_NOT_FOUND, "No such free run");
        return r;
    }

    /** The rider's place in a ride still on the server: 11008 (the app's "not on the run") otherwise. */
    private Runs.Member onRun(Accounts.UserRec u, JsonNode userToRunId) throws ApiError {
        Runs.Member m = server.runs().member(userToRunId == null ? 0 : userToRunId.asInt());
        if (m == null || m.userId != u.id || server.runs().run(m.runId) == null)
            throw new ApiError(ERR_NOT_ON_RUN, "The rider is not on this run");
        return m;
    }

    /** A run's chat, oldest first: texts published to its topic and pictures. */
    public List<ObjectNode> chat(Runs.RunRec r) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode published : server.snsMessages(Runs.topic(r.id))) {
            JsonNode data = payload(published).path("data");
            if (data.path("userId").canConvertToInt() && data.path("time").canConvertToLong())
                list.add(JSON.createObjectNode().put("userId", data.get("userId").asInt()).put("runId", r.id)
                        .put("message", data.path("message").asText("")).put("time", data.get("time").asLong()));
        }
        list.addAll(chatImages.getOrDefault(r.id, List.of()));
        list.sort(java.util.Comparator.comparingLong(x -> x.get("time").asLong()));
        for (int i = 0; i < list.size(); i++)
            list.set(i, list.get(i).deepCopy().put("id", i + 1));
        return list;
    }

    private Runs.RunRec chatOf(Accounts.UserRec u, int runId) throws ApiError {
        Runs.RunRec r = server.runs().visible(runId, u);
        if (r == null) throw new ApiError(ERR_NOT_FOUND, "No such run");
        return r;
    }

    public ObjectNode rating(int userToRunId) {
        synchronized (server.lock()) {
            return ratings.get(userToRunId);
        }
    }

    /** Keeps the rider's track as a GPX file (gpx/trk/trkseg/trkpt with lat and lon); its URL becomes the run's gpxFileUrl. */
    private void storeTrack(Runs.Member m) {
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\"><trk><trkseg>");
        for (double[] p : m.track) gpx.append("<trkpt lat=\"").append(p[0]).append("\" lon=\"").append(p[1]).append("\"/>");
        m.gpxFileUrl = server.uploads().store("files/track-" + m.id + ".gpx", gpx.append("</trkseg></trk></gpx>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    void install() {
        // A message published on a ride's IoT topic (wolfpack/<env>/runs/RUN_<id>); positions (type 3) join the rider's track.
        server.bare("POST", "iot/publish", c -> {
            JsonNode msg;
            try {
                msg = JSON.readTree(c.body.path("message").asText("{}"));
            } catch (java.io.IOException e) {
                throw new ApiError(ERR_BAD_REQUEST, "The message is not JSON");
            }
            JsonNode d = msg.path("data");
            Runs.Member m = server.runs().member(Integer.parseInt(c.body.path("topic").asText().replaceFirst(".*RUN_", "0")), d.path("userId").asInt());
            if (msg.path("type").asInt() == 3 && m != null) {
                m.track.add(new double[]{d.path("lat").asDouble(), d.path("lon").asDouble(), d.path("time").asDouble()});
                if (m.track.size() > 1) storeTrack(m);
            }
            return JSON.createObjectNode().put("success", true);
        });

        // direction 1 to the start, 2 to the destination; a waypoint of the ride may be the target.
        server.api("POST", "run/start", c -> {
            JsonNode d = c.data();
            Runs.Member m = onRun(c.user(), d.get("userToRunId"));
            int direction = d.path("direction").asInt();
            if (direction != 1 && direction != 2)
                throw new ApiError(ERR_BAD_REQUEST, "direction must be 1 or 2");
            if (d.hasNonNull("waypointId")) {
                boolean known = false;
                for (JsonNode w : server.runs().run(m.runId).waypoints)
                    known |= w.path("id").asInt() == d.path("waypointId").asInt();
                if (!known) throw new ApiError(ERR_NOT_FOUND, "No such waypoint in the run");
            }
            m.onTheRunStatus = 1;
            m.entered = true;
            return ok(JSON.createObjectNode().put("id", m.id).put("runId", m.runId).put("onTheRunStatus", 1)
                    .put("direction", direction).set("waypointId", d.get("waypointId")));
        });

        server.api("POST", "run/rate", c -> {
            JsonNode d = c.data();
            Runs.Member m = onRun(c.user(), d.get("userToRunId"));
            ObjectNode rating = ratings.computeIfAbsent(m.id, k -> JSON.createObjectNode().put("id", m.id));
            for (String k : new String[]{"twisty", "scenic", "rating"}) {
                if (!d.hasNonNull(k)) continue;
                if (d.get(k).asInt() < 1 || d.get(k).asInt() > 5)
                    throw new ApiError(ERR_BAD_REQUEST, k + " must be 1 to 5");
                rating.put(k, d.get(k).asInt());
            }
            return ok(rating);
        });

        server.api("POST", "run/chat/get/active/messages", c -> {
            Runs.RunRec r = chatOf(c.user(), c.data().path("runId").asInt());
            long before = c.data().path("messagesBeforeDate").asLong(Long.MAX_VALUE);
            int page = c.body.path("page").asInt(0), size = Math.max(1, c.body.path("pageSize").asInt(50));
            List<ObjectNode> older = new ArrayList<>();
            for (ObjectNode m : chat(r))
                if (m.get("time").asLong() < before) older.add(0, m);      // newest first
            return ok(older.stream().skip((long) page * size).limit(size).toArray());
        });

        server.api("POST", "run/chat/update/chatSeenDate", c -> {
            Accounts.UserRec u = c.user();
            Runs.Member m = server.runs().member(chatOf(u, c.data().path("id").asInt()).id, u.id);
            if (m == null) throw new ApiError(ERR_NOT_ON_RUN, "The rider is not on this run");
            chatSeenAt.put(m.id, System.currentTimeMillis());
            return ok();
        });

        // Multipart: token, run_id, client_time and the picture.
        server.api("POST", "run/chat/add/image", c -> {
            Accounts.UserRec u = c.user();
            Runs.RunRec r = chatOf(u, c.body.path("run_id").asInt());
            if (c.file == null || c.file.length == 0) throw new ApiError(ERR_BAD_REQUEST, "No image in the upload");
            ObjectNode image = JSON.createObjectNode().put("userId", u.id).put("runId", r.id)
                    .put("time", c.body.path("client_time").asLong(System.currentTimeMillis()));
            image.set("chatImage", server.uploads().chatImage(c.file));
            chatImages.computeIfAbsent(r.id, k -> new ArrayList<>()).add(image);
            return ok(image);
        });

        // The waypoints the rider captured on the way, all of them each time.
        server.api("POST", "run/waypointsInRun/edit", c -> {
            JsonNode d = c.data();
            Runs.Member m = onRun(c.user(), d.get("userToRunId"));
            if (!d.path("waypointInRuns").isArray())
                throw new ApiError(ERR_BAD_REQUEST, "waypointInRuns must be a list");
            m.waypointInRuns = JSON.createArrayNode();
            for (JsonNode w : d.get("waypointInRuns")) {
                if (!w.hasNonNull("lat") || !w.hasNonNull("lon"))
                    throw new ApiError(ERR_BAD_REQUEST, "A captured waypoint needs lat and lon");
                m.waypointInRuns.add(((ObjectNode) w.deepCopy()).put("userToRunId", m.id));
            }
            return ok(JSON.createObjectNode().put("userToRunId", m.id).set("waypointInRuns", m.waypointInRuns));
        });

        server.api("POST", "run/addfreerun", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            if (!d.hasNonNull("startingPointLatitude") || !d.hasNonNull("startingPointLongitude"))
                throw new ApiError(ERR_BAD_REQUEST, "The starting point is required");
            ObjectNode fields = JSON.createObjectNode();
            fields.put("name", d.path("name").asText(""));
            fields.put("type", "FREE_RUN");
            fields.put("isSolo", 1);
            fields.put("startDate", System.currentTimeMillis());
            for (String k : new String[]{"startingPointLatitude", "startingPointLongitude", "startingPointName"})
                fields.set(k, d.get(k));
            Runs.Member m = server.runs().add(u, fields);
            Runs.RunRec r = server.runs().run(m.runId);
            r.runStatus = STATUS_RIDING;
            m.onTheRunStatus = 1;
            m.entered = true;
            freeRunIds.add(r.id);
            ObjectNode reply = JSON.createObjectNode();
            reply.set("run", server.runs().runJson(r, u));
            reply.putObject("userToRun").put("id", m.id).put("runId", r.id).put("userId", u.id);
            return ok(reply);
        });

        // Pause (3), resume (1) and save (5): the last known point becomes the end point.
        server.api("POST", "run/changefreerunstatus", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            Runs.RunRec r = ownFreeRun(u, d.get("id"));
            int status = d.path("status").asInt();
            if (status != STATUS_RIDING && status != STATUS_PAUSED && status != STATUS_SAVED)
                throw new ApiError(ERR_BAD_REQUEST, "Unknown free run status " + status);
            if (r.runStatus == STATUS_SAVED)
                throw new ApiError(ERR_BAD_REQUEST, "The free run is already saved");
            if (status == STATUS_SAVED && d.path("name").asText("").trim().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "A saved run needs a name");
            for (String k : new String[]{"endingPointLatitude", "endingPointLongitude", "endingPointName", "name", "duration", "distance"})
                if (d.hasNonNull(k)) r.fields.set(k, d.get(k));
            r.runStatus = status;
            if (status == STATUS_SAVED) {
                r.fields.put("endDate", System.currentTimeMillis());
                server.runs().member(r.id, u.id).onTheRunStatus = 0;
            }
            return ok(server.runs().runJson(r, u));
        });
    }
}
