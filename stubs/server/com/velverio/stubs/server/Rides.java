/*
 * Stand-in for the app's backend (not available here): the on-the-ride part of the in-memory server.
 * Free rides (recorded without a plan): created at the first fix, paused, resumed and saved with
 * their end point, distance, duration and route image, or removed.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Rides {

    /** Free-ride statuses the app sends: 1 riding, 3 paused, 5 saved. */
    static final int STATUS_RIDING = 1, STATUS_PAUSED = 3, STATUS_SAVED = 5;

    /** A recorded free ride and its rider's user-to-run row. */
    public static final class FreeRun {
        public final int id, userId, userToRunId;
        public final ObjectNode run;   // the run as the app's Run class reads it

        FreeRun(int id, int userId, int userToRunId, ObjectNode run) {
            this.id = id;
            this.userId = userId;
            this.userToRunId = userToRunId;
            this.run = run;
        }
    }

    private final BackendServer server;
    private final Map<Integer, FreeRun> freeRuns = new LinkedHashMap<>();
    private int nextId = 5001;

    Rides(BackendServer server) {
        this.server = server;
    }

    /** The user's free rides, oldest first. */
    public List<FreeRun> freeRuns(Accounts.UserRec u) {
        synchronized (server.lock()) {
            List<FreeRun> list = new ArrayList<>();
            for (FreeRun r : freeRuns.values())
                if (r.userId == u.id) list.add(r);
            return list;
        }
    }

    private FreeRun ownFreeRun(Accounts.UserRec u, JsonNode id) throws ApiError {
        FreeRun r = id == null ? null : freeRuns.get(id.asInt());
        if (r == null || r.userId != u.id)
            throw new ApiError(ERR_NOT_FOUND, "No such free run");
        return r;
    }

    void install() {
        server.api("POST", "run/addfreerun", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            if (!d.hasNonNull("startingPointLatitude") || !d.hasNonNull("startingPointLongitude"))
                throw new ApiError(ERR_BAD_REQUEST, "The starting point is required");
            int id = nextId++;
            ObjectNode run = JSON.createObjectNode();
            run.put("id", id);
            run.put("name", d.path("name").asText(""));
            run.put("type", "FREE_RUN");
            run.put("userId", u.id);
            run.put("creatorId", u.id);
            run.put("isSolo", 1);
            run.put("status", STATUS_RIDING);
            run.put("startDate", System.currentTimeMillis());
            run.set("startingPointLatitude", d.get("startingPointLatitude"));
            run.set("startingPointLongitude", d.get("startingPointLongitude"));
            run.put("startingPointName", d.path("startingPointName").asText(null));
            FreeRun r = new FreeRun(id, u.id, nextId++, run);
            freeRuns.put(id, r);
            ObjectNode reply = JSON.createObjectNode();
            reply.set("run", run);
            reply.putObject("userToRun").put("id", r.userToRunId).put("runId", id).put("userId", u.id);
            return ok(reply);
        });

        // Pause (3), resume (1) and save (5): the last known point becomes the end point.
        server.api("POST", "run/changefreerunstatus", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            FreeRun r = ownFreeRun(u, d.get("id"));
            int status = d.path("status").asInt();
            if (status != STATUS_RIDING && status != STATUS_PAUSED && status != STATUS_SAVED)
                throw new ApiError(ERR_BAD_REQUEST, "Unknown free run status " + status);
            if (r.run.path("status").asInt() == STATUS_SAVED)
                throw new ApiError(ERR_BAD_REQUEST, "The free run is already saved");
            if (status == STATUS_SAVED && d.path("name").asText("").trim().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "A saved run needs a name");
            for (String k : new String[]{"endingPointLatitude", "endingPointLongitude", "endingPointName", "name", "duration", "distance"})
                if (d.hasNonNull(k)) r.run.set(k, d.get(k));
            r.run.put("status", status);
            if (status == STATUS_SAVED) r.run.put("endDate", System.currentTimeMillis());
            return ok(r.run);
        });

        // Multipart: runId, token and the route image.
        server.api("POST", "run/save/route/image", c -> {
            Accounts.UserRec u = c.user();
            FreeRun r = ownFreeRun(u, c.data().get("runId"));
            if (!c.data().has("file"))
                throw new ApiError(ERR_BAD_REQUEST, "The image is required");
            String url = server.baseUrl() + "images/run_route_" + r.id + ".jpg";
            r.run.put("routeImageUrl", url);
            return ok(JSON.createObjectNode().put("routeImageUrl", url));
        });

        server.api("POST", "run/remove", c -> {
            Accounts.UserRec u = c.user();
            FreeRun r = ownFreeRun(u, c.data().get("id"));
            freeRuns.remove(r.id);
            return ok(JSON.createObjectNode().put("id", r.id));
        });
    }
}
