/*
 * Stand-in for the app's backend (not available here): the friends part of the in-memory server
 * (friendships with their mute and archive marks, friend requests, discoverable riders near a
 * place, private conversations), answering the paths the app calls in the shape ServerResponse/
 * MyResponse read.
 *
 * A friend request's status is what FriendRequest names: 1 accepted, 2 sent, 3 rejected (0: none).
 * Riders are discoverable when their preference DISCOVERABILITY is "1", at the place of their
 * DISCOVERABILITY_LATITUDE/LONGITUDE (user/preferences/edit). A basic (non-premium) rider, as every
 * rider here is, can have at most 5 accepted invitations (error 11015, as the app reads it).
 * Text in a conversation reaches the server through the AWS SNS stand-in (BackendServer.snsMessages
 * of the conversation's topic); the history is read from there and from the pictures uploaded to
 * pack/chat/add/image with the form's conversation_id (without one, that path is the pack part's).
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Friends {

    public static final int ERR_DISCOVERABLE_LIMIT = 11015;
    static final int BASIC_ACCEPTED_INVITATIONS_LIMIT = 5;
    static final int ACCEPTED = 1, SENT = 2, REJECTED = 3;

    /** One rider's side of a friendship. */
    static final class Friend {
        int muted, archivingStatus;
    }

    static final class Request {
        final int senderId, receiverId;
        final String message;
        final long date = System.currentTimeMillis();
        int status = SENT;
        boolean read;
        ObjectNode notice;      // the receiver's INVITATION notification (Notifications)

        Request(int senderId, int receiverId, String message) {
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.message = message;
        }
    }

    static final class Conversation {
        final int id, userA, userB;
        final String topicArn;
        final List<ObjectNode> images = new ArrayList<>();

        Conversation(int id, int userA, int userB) {
            this.id = id;
            this.userA = userA;
            this.userB = userB;
            this.topicArn = "arn:aws:sns:us-east-1:000000000000:wolfpack-conversation-" + id;
        }
    }

    private final BackendServer server;
    private final Map<Integer, Map<Integer, Friend>> friends = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<Integer, Conversation> conversations = new LinkedHashMap<>();

    Friends(BackendServer server) {
        this.server = server;
    }

    // ---- look-ups for the other parts --------------------------------------------------------

    /** Marks the friend requests to the user read (notification/update/status/read/all). */
    void readAll(Accounts.UserRec u) {
        for (Request r : requests)
            if (r.receiverId == u.id)
                r.read = true;
    }

    /** The two riders of the conversation whose chat topic this is (the SNS stand-in's riders). */
    List<Integer> chatMembers(String topicArn) {
        for (Conversation x : conversations.values())
            if (topicArn.equals(x.topicArn))
                return List.of(x.userA, x.userB);
        return List.of();
    }

    /** The ids of the user's friends. */
    public Set<Integer> friendIds(int userId) {
        synchronized (server.lock()) {
            return new LinkedHashSet<>(friends.getOrDefault(userId, Map.of()).keySet());
        }
    }

    /** Makes two riders friends, as when one accepted the other's request. */
    public void befriend(int a, int b) {
        synchronized (server.lock()) {
            friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).putIfAbsent(b, new Friend());
            friends.computeIfAbsent(b, k -> new LinkedHashMap<>()).putIfAbsent(a, new Friend());
        }
    }

    // ---- handlers ----------------------------------------------------------------------------

    void install() {
        server.counter("friends", u -> friendIds(u.id).size());
        server.api("POST", "friends/list", c -> {
            Accounts.UserRec u = c.user();
            List<ObjectNode> list = new ArrayList<>();
            for (Map.Entry<Integer, Friend> e : friends.getOrDefault(u.id, Map.of()).entrySet()) {
                ObjectNode o = withStatus(u, server.accounts().byId(e.getKey()));
                o.put("archivingStatus", e.getValue().archivingStatus);
                list.add(o);
            }
            return ok(list.toArray());
        });

        server.api("POST", "friends/unfriend", c -> {
            Accounts.UserRec u = c.user();
            int other = friendOf(u, c.data());
            friends.get(u.id).remove(other);
            friends.get(other).remove(u.id);
            return ok();
        });

        server.api("POST", "friends/mute", c -> {
            Accounts.UserRec u = c.user();
            int other = friendOf(u, c.data());
            int op = c.data().path("operationType").asInt(-1);
            if (op != 0 && op != 1)
                throw new ApiError(ERR_BAD_REQUEST, "operationType must be 0 or 1");
            friends.get(u.id).get(other).muted = op;
            return ok();
        });

        server.api("POST", "users/discoverables", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            if (!d.path("latitude").isNumber() || !d.path("longitude").isNumber() || !d.path("radius").isNumber())
                throw new ApiError(ERR_BAD_REQUEST, "latitude, longitude and radius are required");
            double lat = d.get("latitude").asDouble(), lng = d.get("longitude").asDouble(), radius = d.get("radius").asDouble();
            Map<Accounts.UserRec, Double> found = new LinkedHashMap<>();
            for (Accounts.UserRec r : server.accounts().all()) {
                Double rLat = number(r.preferences.get("DISCOVERABILITY_LATITUDE")), rLng = number(r.preferences.get("DISCOVERABILITY_LONGITUDE"));
                if (r.id == u.id || !"1".equals(r.preferences.get("DISCOVERABILITY")) || rLat == null || rLng == null)
                    continue;
                double km = kilometres(lat, lng, rLat, rLng);
                if (km <= radius)
                    found.put(r, km);
            }
            List<Accounts.UserRec> sorted = new ArrayList<>(found.keySet());
            sorted.sort(Comparator.comparing(found::get));
            int page = Math.max(1, c.body.path("page").asInt(1)), size = Math.max(1, c.body.path("pageSize").asInt(20));
            List<ObjectNode> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(sorted.size(), page * size); i++)
                list.add(discoverable(u, sorted.get(i)));
            return ok(list.toArray());
        });

        server.api("POST", "users/discoverables/basic/sent/accepted/invitations/count", c ->
                ok(acceptedInvitations(c.user())));

        server.api("POST", "users/discoverables/friendship/request", c -> {
            Accounts.UserRec u = c.user();
            Accounts.UserRec to = server.accounts().byId(c.data().path("userId").asInt());
            if (to == null || to.id == u.id)
                throw new ApiError(ERR_NOT_FOUND, "No such rider");
            if (friendIds(u.id).contains(to.id))
                throw new ApiError(ERR_BAD_REQUEST, "You are friends already");
            if (pending(u.id, to.id) != null || pending(to.id, u.id) != null)
                throw new ApiError(ERR_BAD_REQUEST, "A friend request is already waiting");
            if (acceptedInvitations(u) >= BASIC_ACCEPTED_INVITATIONS_LIMIT)
                throw new ApiError(ERR_DISCOVERABLE_LIMIT, "Basic riders can have 5 accepted invitations");
            Request request = new Request(u.id, to.id, Accounts.text(c.data(), "invitationMessage"));
            requests.add(request);
            request.notice = server.notifications.add(to.id, "INVITATION", u, 0).put("INVITATION_TYPE", "FRIEND").put("INVITATION_STATUS", "PENDING");
            return ok();
        });

        server.api("POST", "users/discoverables/feed", c -> {
            Accounts.UserRec u = c.user();
            List<ObjectNode> list = new ArrayList<>();
            for (Request r : requests)
                if (r.receiverId == u.id && r.status == SENT)
                    list.add(requestJson(r));
            return ok(list.toArray());
        });

        server.api("POST", "users/discoverables/response", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            Request r = pending(d.path("sendersId").asInt(), u.id);
            if (r == null)
                throw new ApiError(ERR_NOT_FOUND, "No friend request from this rider");
            if (d.path("isRead").asBoolean(false)) {
                r.read = true;
            } else if (d.path("reciversResponse").isBoolean()) {
                r.read = true;
                r.status = d.get("reciversResponse").asBoolean() ? ACCEPTED : REJECTED;
                if (r.status == ACCEPTED)
                    befriend(r.senderId, r.receiverId);
                r.notice.put("INVITATION_STATUS", r.status == ACCEPTED ? "ACCEPTED" : "REJECTED");
            } else {
                throw new ApiError(ERR_BAD_REQUEST, "reciversResponse or isRead is required");
            }
            return ok();
        });

        server.api("POST", "users/friends/get", c -> {
            Accounts.UserRec u = c.user();
            Accounts.UserRec other = server.accounts().byId(c.data().path("id").asInt());
            if (other == null)
                throw new ApiError(ERR_NOT_FOUND, "No such rider");
            ObjectNode o = JSON.createObjectNode();
            o.set("pscUser", withStatus(u, other));
            return ok(o);
        });

        server.api("POST", "user/get/by/unique/id", c -> {
            Accounts.UserRec u = c.user();
            String uniqueId = Accounts.text(c.data(), "uniqueId");
            Accounts.UserRec other = uniqueId == null ? null : server.accounts().byUniqueId(uniqueId);
            if (other == null)
                throw new ApiError(ERR_NOT_FOUND, "No rider has this ID");
            return ok(discoverable(u, other));
        });

        server.api("POST", "conversation", c -> {
            Accounts.UserRec u = c.user();
            int other = c.data().path("userId").asInt();
            if (!friendIds(u.id).contains(other))
                throw new ApiError(ERR_BAD_REQUEST, "Only friends can chat");
            Conversation conv = null;
            for (Conversation x : conversations.values())
                if (x.userA == u.id && x.userB == other || x.userA == other && x.userB == u.id)
                    conv = x;
            if (conv == null) {
                conv = new Conversation(conversations.size() + 1, u.id, other);
                conversations.put(conv.id, conv);
            }
            ObjectNode o = JSON.createObjectNode().put("id", conv.id).put("chatTopicArn", conv.topicArn);
            o.putArray("activeUsers").add(Accounts.userJson(server.accounts().byId(conv.userA)))
                    .add(Accounts.userJson(server.accounts().byId(conv.userB)));
            return ok(o);
        });

        // A picture sent to a conversation (the form's conversation_id); a pack's goes on to the pack part.
        Handler packPictures = server.routes.remove("POST api/pack/chat/add/image");
        server.api("POST", "pack/chat/add/image", c -> {
            Conversation conv = conversations.get(c.body.path("conversation_id").asInt());
            if (conv == null && packPictures != null)
                return packPictures.handle(c);
            Accounts.UserRec u = c.user();
            if (conv == null || conv.userA != u.id && conv.userB != u.id)
                throw new ApiError(ERR_NOT_FOUND, "No such conversation");
            ObjectNode image = server.uploads().chatImage(c.file);
            ObjectNode m = JSON.createObjectNode().put("userId", u.id).put("conversationId", conv.id)
                    .put("time", c.body.path("client_time").asLong(System.currentTimeMillis()));
            m.set("chatImage", image);
            conv.images.add(m);
            return ok();
        });

        server.api("POST", "conversation/messages", c -> {
            Accounts.UserRec u = c.user();
            Conversation conv = conversations.get(c.data().path("id").asInt());
            if (conv == null || conv.userA != u.id && conv.userB != u.id)
                throw new ApiError(ERR_NOT_FOUND, "No such conversation");
            long before = c.data().path("messagesBeforeDate").asLong(0);
            List<ObjectNode> all = messages(conv);
            all.removeIf(m -> before > 0 && m.get("time").asLong() >= before);
            all.sort(Comparator.comparingLong((ObjectNode m) -> m.get("time").asLong()).reversed());
            int page = Math.max(0, c.body.path("page").asInt(0)), size = Math.max(1, c.body.path("pageSize").asInt(20));
            return ok(all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size)).toArray());
        });
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The friend named by friendsId, or ApiError when the two are not friends. */
    private int friendOf(Accounts.UserRec u, JsonNode d) throws ApiError {
        int other = d.path("friendsId").asInt();
        if (!friends.getOrDefault(u.id, Map.of()).containsKey(other))
            throw new ApiError(ERR_NOT_FOUND, "This rider is not your friend");
        return other;
    }

    private Request pending(int senderId, int receiverId) {
        for (Request r : requests)
            if (r.senderId == senderId && r.receiverId == receiverId && r.status == SENT)
                return r;
        return null;
    }

    private int acceptedInvitations(Accounts.UserRec u) {
        int n = 0;
        for (Request r : requests)
            if (r.senderId == u.id && r.status == ACCEPTED)
                n++;
        return n;
    }

    /** The other rider as `viewer` sees them: friend, muted and the friendship request status. */
    private ObjectNode withStatus(Accounts.UserRec viewer, Accounts.UserRec other) {
        ObjectNode o = Accounts.userJson(other);
        Friend f = friends.getOrDefault(viewer.id, Map.of()).get(other.id);
        o.put("friend", f != null);
        o.put("muted", f == null ? 0 : f.muted);
        int status = f != null ? ACCEPTED : 0;
        for (Request r : requests)
            if (f == null && r.status != ACCEPTED && (r.senderId == viewer.id && r.receiverId == other.id
                    || r.senderId == other.id && r.receiverId == viewer.id && r.status == SENT))
                status = r.status;
        o.put("friendshipRequestStatus", status);
        return o;
    }

    private ObjectNode discoverable(Accounts.UserRec viewer, Accounts.UserRec other) {
        ObjectNode o = withStatus(viewer, other);
        o.put("userId", other.id);
        o.put("city", other.preferences.get("DISCOVERABILITY_CITY"));
        return o;
    }

    private ObjectNode requestJson(Request r) {
        Accounts.UserRec s = server.accounts().byId(r.senderId);
        return JSON.createObjectNode().put("senderId", r.senderId).put("reciverId", r.receiverId)
                .put("transactionDate", r.date).put("isRead", r.read).put("firstname", s.firstName)
                .put("lastname", s.lastName).put("invitationStatus", r.status).put("invitationMessage", r.message)
                .put("senderCity", s.preferences.get("DISCOVERABILITY_CITY")).put("senderPictureUrl", s.pictureUrl);
    }

    /** The conversation's history: the chat messages published to its topic, and its images. */
    private List<ObjectNode> messages(Conversation conv) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode sns : server.snsMessages(conv.topicArn)) {
            JsonNode m = payload(sns).path("data");
            if (!m.path("userId").canConvertToInt() || !m.path("time").canConvertToLong())
                continue;
            list.add(JSON.createObjectNode().put("id", list.size() + 1).put("userId", m.get("userId").asInt())
                    .put("conversationId", conv.id).put("message", m.path("message").asText(""))
                    .put("time", m.get("time").asLong()));
        }
        for (ObjectNode image : conv.images)
            list.add(image.deepCopy().put("id", list.size() + 1));
        return list;
    }

    private static Double number(String s) {
        try {
            return s == null || s.isBlank() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in kilometres. */
    static double kilometres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
