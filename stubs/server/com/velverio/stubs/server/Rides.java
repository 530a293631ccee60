/*
 * Stand-in for the app's backend (not available here): the on-the-ride part of the in-memory server.
 * Free rides (recorded without a plan) are runs of the rides part (Runs), of type FREE_RUN: created at
 * the first fix, paused, resumed and saved with their end point, distance and duration; their route
 * image and their removal go through the rides part's run/save/route/image and run/remove.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

public final class Rides {

    /** Free-ride statuses the app sends: 1 riding, 3 paused, 5 saved. */
    static final int STATUS_RIDING = 1, STATUS_PAUSED = 3, STATUS_SAVED = 5;

    private final BackendServer server;
    private final List<Integer> freeRunIds = new ArrayList<>();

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

    void install() {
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
