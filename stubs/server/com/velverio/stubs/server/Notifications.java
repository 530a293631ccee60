/*
 * Stand-in for the app's backend (not available here): the notifications part of the in-memory
 * server. Each user's notifications (from the feed: a friend's new POST, a COMMENT or REACTION on
 * my post; from the friends part: a friend request, INVITATION), newest first, paged from 1 as the
 * app asks, with their read state.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Notifications {

    private record Rec(int id, int userId, String type, long date, ObjectNode metadata) {}

    private final BackendServer server;
    private final List<Rec> all = new ArrayList<>();
    private final Set<Integer> read = new HashSet<>();
    private int nextId = 1;

    Notifications(BackendServer server) {
        this.server = server;
    }

    /**
     * Tells a user that sender did something: type POST, COMMENT or REACTION with the post's id, or
     * INVITATION with metadata INVITATION_TYPE ("FRIEND", "PACK") and INVITATION_STATUS ("PENDING"...).
     */
    public ObjectNode add(int userId, String type, Accounts.UserRec sender, long postId) {
        ObjectNode metadata = JSON.createObjectNode();
        metadata.set("SENDER_USER", Accounts.userJson(sender));
        if (postId > 0)
            metadata.put("POST_ID", postId);
        all.add(new Rec(nextId++, userId, type, System.currentTimeMillis(), metadata));
        return metadata;
    }

    /** Drops the notifications about a deleted post. */
    void forget(long postId) {
        all.removeIf(n -> n.metadata.path("POST_ID").asLong() == postId);
    }

    private List<Rec> of(Accounts.UserRec u) {
        List<Rec> mine = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i).userId == u.id)
                mine.add(all.get(i));
        return mine;
    }

    void install() {
        server.api("POST", "notification/get/list", c -> {
            Accounts.UserRec u = c.user();
            int page = c.body.path("page").asInt(1), size = c.body.path("pageSize").asInt(20);
            if (page < 1 || size < 1)
                throw new ApiError(ERR_BAD_REQUEST, "page and pageSize must be 1 or more");
            Set<String> types = new HashSet<>();
            for (JsonNode t : c.data().path("notifications"))
                types.add(t.asText());
            List<ObjectNode> items = new ArrayList<>();
            for (Rec n : of(u))
                if (types.isEmpty() || types.contains(n.type))
                    items.add(JSON.createObjectNode().put("id", n.id).put("notificationType", n.type)
                            .put("notificationDate", n.date).put("read", read.contains(n.id)).set("metadata", n.metadata));
            int from = Math.min(items.size(), (page - 1) * size);
            return ok(items.subList(from, Math.min(items.size(), from + size)).toArray());
        });

        server.api("POST", "notification/get/count/unread", c -> {
            Accounts.UserRec u = c.user();
            return ok(of(u).stream().filter(n -> !read.contains(n.id)).count());
        });

        server.api("POST", "notification/update/status/read/all", c -> {
            Accounts.UserRec u = c.user();
            of(u).forEach(n -> read.add(n.id));
            server.friends.readAll(u);
            return ok();
        });
    }
}
