/*
 * Stand-in for the app's backend (not available here): the pack part of the in-memory server
 * (packs with their alpha and members, favourites, public ids, invitations by e-mail and phone,
 * the pack chat), answering the paths the app calls in the shape its Pack/PackUser/ChatRoom read.
 *
 * Chat text does not come through this part: the app publishes it with its AWS SNS stand-in to the
 * pack's chatTopicArn, and BackendServer keeps it (snsMessages); the history here reads it back
 * from there, next to the pictures sent to pack/chat/add/image.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.Accounts.text;
import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Packs {

    public static final int ERR_PRIVATE_PACK = 11022;    // the app shows "Can not join private pack"
    public static final int ERR_NOT_ALLOWED = 11023;
    // PackUser.userPackStatus
    static final int ACCEPTED = 1, REMOVED = 4, DELETED = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A member: the status and favourite flag of one user in one pack. */
    static final class Member {
        int status = ACCEPTED;
        boolean favorite;
        long chatSeenAt;
    }

    /** A stored pack. Field names follow the JSON the app's Pack class maps. */
    public static final class PackRec {
        public final int id;
        public String name, description, pictureUrl, publicId, chatTopicArn;
        public int allowJoin = 1, creatorId, alphaId;
        public boolean deleted;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        /** Invitations to people without an account: e-mails and phone numbers. */
        public final Set<String> invited = new LinkedHashSet<>();
        /** Pictures sent to the chat: {userId, packId, time, chatImage}. */
        final List<ObjectNode> images = new ArrayList<>();

        PackRec(int id) {
            this.id = id;
        }
    }

    private final BackendServer server;
    private final Map<Integer, PackRec> packs = new LinkedHashMap<>();
    private int nextId = 1;

    Packs(BackendServer server) {
        this.server = server;
    }

    // ---- look-ups for the other parts --------------------------------------------------------

    public PackRec byId(int id) {
        PackRec p = packs.get(id);
        return p == null || p.deleted ? null : p;
    }

    public PackRec byPublicId(String publicId) {
        String key = publicId == null ? "" : publicId.replace("-", "").trim().toUpperCase();
        for (PackRec p : packs.values())
            if (!p.deleted && p.publicId.equals(key))
                return p;
        return null;
    }

    /** The ids of the pack's active members (empty for an unknown pack). */
    public List<Integer> memberIds(int packId) {
        List<Integer> ids = new ArrayList<>();
        PackRec p = byId(packId);
        if (p != null)
            p.members.forEach((id, m) -> { if (m.status == ACCEPTED) ids.add(id); });
        return ids;
    }

    /** The active members of the pack whose chat topic this is (the SNS stand-in's riders). */
    List<Integer> chatMembers(String topicArn) {
        for (PackRec p : packs.values())
            if (topicArn.equals(p.chatTopicArn))
                return memberIds(p.id);
        return List.of();
    }

    public boolean isMember(int packId, int userId) {
        return memberIds(packId).contains(userId);
    }

    /** The packs the user belongs to, oldest first. */
    public List<PackRec> packsOf(int userId) {
        List<PackRec> list = new ArrayList<>();
        for (PackRec p : packs.values())
            if (!p.deleted && isMember(p.id, userId))
                list.add(p);
        return list;
    }

    /** The pack as the app's Pack reads it, seen by one user (favourite, unread messages). */
    public ObjectNode packJson(PackRec p, Accounts.UserRec viewer) {
        ObjectNode o = JSON.createObjectNode();
        o.put("id", p.id);
        o.put("name", p.name);
        o.put("description", p.description);
        o.put("pictureUrl", p.pictureUrl);
        o.put("creatorId", p.creatorId);
        o.put("alphaId", p.alphaId);
        o.put("allowJoin", p.allowJoin);
        o.put("publicId", p.publicId);
        o.put("chatTopicArn", p.chatTopicArn);
        o.put("deepLink", server.redirectBase.replace("#", "") + "?public_id=" + p.publicId);
        Accounts.UserRec alpha = server.accounts().byId(p.alphaId);
        if (alpha != null)
            o.set("alpha", Accounts.userJson(alpha));
        ArrayNode members = o.putArray("members");
        p.members.forEach((id, m) -> {
            Accounts.UserRec u = server.accounts().byId(id);
            if (u != null && m.status == ACCEPTED)
                members.addObject().put("packId", p.id).put("userPackStatus", m.status)
                        .put("userPackFavorite", m.favorite).set("user", Accounts.userJson(u));
        });
        Member me = viewer == null ? null : p.members.get(viewer.id);
        if (me != null) {
            o.put("favorite", me.favorite);
            o.put("unreadMessagesCnt", messages(p).stream()
                    .filter(x -> x.get("userId").asInt() != viewer.id && x.get("time").asLong() > me.chatSeenAt).count());
        }
        return o;
    }

    /** The pack's chat, oldest first: the texts published to its topic and the pictures sent. */
    public List<ObjectNode> messages(PackRec p) {
        List<ObjectNode> list = new ArrayList<>();
        for (JsonNode published : server.snsMessages(p.chatTopicArn)) {
            JsonNode data = payload(published).path("data");
            if (data.path("userId").canConvertToInt() && data.path("time").canConvertToLong())
                list.add(JSON.createObjectNode().put("userId", data.get("userId").asInt()).put("packId", p.id)
                        .put("message", data.path("message").asText("")).put("time", data.get("time").asLong()));
        }
        list.addAll(p.images);
        list.sort(Comparator.comparingLong(x -> x.get("time").asLong()));
        for (int i = 0; i < list.size(); i++)
            list.set(i, list.get(i).deepCopy().put("id", i + 1));
        return list;
    }

    // ---- handlers ----------------------------------------------------------------------------

    void install() {
        server.counter("packs", u -> packsOf(u.id).size());

        server.api("POST", "pack/get/by/user", c -> {
            Accounts.UserRec u = c.user();
            List<Object> list = new ArrayList<>();
            for (PackRec p : packsOf(u.id))
                list.add(packJson(p, u));
            return ok(list.toArray());
        });

        server.api("POST", "pack/v3/add", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data(), in = d.path("pack");
            String name = text(in, "name");
            if (name == null || name.trim().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "The pack needs a name");
            PackRec p = new PackRec(nextId++);
            p.name = name.trim();
            p.description = text(in, "description");
            p.pictureUrl = text(in, "pictureUrl");
            p.allowJoin = in.path("allowJoin").asInt(1);
            p.creatorId = p.alphaId = u.id;
            do {
                p.publicId = code(9);
            } while (byPublicId(p.publicId) != null);
            p.chatTopicArn = "arn:aws:sns:us-east-1:000000000000:wolfpack-pack-" + p.id;
            p.members.put(u.id, new Member());
            packs.put(p.id, p);
            addPeople(p, d);
            return ok(packJson(p, u));
        });

        // The pack's picture (multipart): packId, token and the image.
        server.api("POST", "pack/edit/pack-image", c -> {
            PackRec p = asAlpha(JSON.createObjectNode().put("id", c.body.path("packId").asInt()), c.user());
            if (c.file == null || c.file.length == 0)
                throw new ApiError(ERR_BAD_REQUEST, "No image in the upload");
            p.pictureUrl = server.uploads().store(c.file);
            return ok(packJson(p, c.user()));
        });
        server.api("POST", "pack/v3/edit", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data(), in = d.path("pack");
            PackRec p = asAlpha(in, u);
            if (in.has("name")) {
                String name = text(in, "name");
                if (name == null || name.trim().isEmpty())
                    throw new ApiError(ERR_BAD_REQUEST, "The pack needs a name");
                p.name = name.trim();
            }
            if (in.has("description")) p.description = text(in, "description");
            if (in.has("pictureUrl")) p.pictureUrl = text(in, "pictureUrl");
            if (in.path("allowJoin").canConvertToInt()) p.allowJoin = in.get("allowJoin").asInt();
            for (JsonNode id : d.path("removedUserIds"))
                if (id.asInt() != p.alphaId && p.members.containsKey(id.asInt()))
                    p.members.get(id.asInt()).status = REMOVED;
            addPeople(p, d);
            return ok(packJson(p, u));
        });

        server.api("POST", "pack/get", c -> {
            Accounts.UserRec u = c.user();
            return ok(packJson(visible(c.data(), u), u));
        });

        server.api("POST", "pack/get/by/public/id", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = byPublicId(text(c.data(), "publicId"));
            if (p == null)
                throw new ApiError(ERR_NOT_FOUND, "No pack has this ID");
            return ok(packJson(p, u));
        });

        server.api("POST", "pack/user/add/by/public/id", c -> {
            Accounts.UserRec u = c.user();
            String publicId = text(c.data(), "publicId");
            if (publicId == null || publicId.isBlank())
                throw new ApiError(ERR_BAD_REQUEST, "publicId is required");
            PackRec p = byPublicId(publicId);
            if (p == null)
                throw new ApiError(ERR_NOT_FOUND, "Pack not found");
            if (p.allowJoin == 0 && !isMember(p.id, u.id))
                throw new ApiError(ERR_PRIVATE_PACK, "This pack is private");
            p.members.computeIfAbsent(u.id, k -> new Member()).status = ACCEPTED;
            return ok(packJson(p, u));
        });

        server.api("POST", "pack/user/set/favorite", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = asMember(c.data().path("pack"), u);
            p.members.get(u.id).favorite = c.data().path("favorite").asBoolean();
            return ok(packJson(p, u));
        });

        server.api("POST", "pack/delete", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = asAlpha(c.data(), u);
            List<Integer> members = memberIds(p.id);
            members.remove((Integer) u.id);
            server.push(members, PUSH_PACK_DELETED, JSON.createObjectNode().put("packId", p.id));
            p.deleted = true;
            p.members.values().forEach(m -> m.status = DELETED);
            return ok();
        });

        // Leaving (one's own id) or, for the alpha, removing members.
        server.api("POST", "pack/user/remove", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            PackRec p = asMember(d.path("pack"), u);
            if (!d.path("ids").isArray() || d.get("ids").isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "ids is required");
            for (JsonNode id : d.get("ids")) {
                if (id.asInt() == p.alphaId)
                    throw new ApiError(ERR_NOT_ALLOWED, "The alpha cannot leave the pack; delete it instead");
                if (id.asInt() != u.id && u.id != p.alphaId)
                    throw new ApiError(ERR_NOT_ALLOWED, "Only the alpha removes other members");
            }
            for (JsonNode id : d.get("ids"))
                if (p.members.containsKey(id.asInt()))
                    p.members.get(id.asInt()).status = REMOVED;
            return ok();
        });

        server.api("POST", "pack/user/invite", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = asMember(c.data().path("pack"), u);
            addPeople(p, c.data());
            return ok(packJson(p, u));
        });

        // A picture sent to the pack's chat (multipart: token, pack_id, client_time and the image), by a member.
        server.api("POST", "pack/chat/add/image", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = asMember(JSON.createObjectNode().put("id", c.body.path("pack_id").asInt()), u);
            ObjectNode m = JSON.createObjectNode().put("userId", u.id).put("packId", p.id)
                    .put("time", c.body.path("client_time").asLong(System.currentTimeMillis()));
            m.set("chatImage", server.uploads().chatImage(c.file));
            p.images.add(m);
            return ok();
        });

        server.api("POST", "pack/chat/get/active/messages", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            PackRec p = asMember(JSON.createObjectNode().put("id", d.path("packId").asInt()), u);
            long before = d.path("messagesBeforeDate").asLong(Long.MAX_VALUE);
            int page = c.body.path("page").asInt(0), size = Math.max(1, c.body.path("pageSize").asInt(50));
            List<ObjectNode> older = new ArrayList<>();
            for (ObjectNode m : messages(p))
                if (m.get("time").asLong() < before)
                    older.add(0, m);       // newest first
            return ok(older.stream().skip((long) page * size).limit(size).toArray());
        });

        server.api("POST", "pack/user/update/chatSeenDate", c -> {
            Accounts.UserRec u = c.user();
            PackRec p = asMember(c.data(), u);
            p.members.get(u.id).chatSeenAt = System.currentTimeMillis();
            return ok();
        });
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Adds the "ids", "emails" and "phones" of a request: riders with an account join, the others are invited. */
    private void addPeople(PackRec p, JsonNode d) throws ApiError {
        List<Accounts.UserRec> joining = new ArrayList<>();
        for (JsonNode id : d.path("ids")) {
            Accounts.UserRec u = server.accounts().byId(id.asInt());
            if (u == null)
                throw new ApiError(ERR_NOT_FOUND, "No rider has the id " + id.asText());
            joining.add(u);
        }
        for (String field : new String[]{"emails", "phones"})
            for (JsonNode v : d.path(field)) {
                String contact = v.asText("").trim();
                if (contact.isEmpty())
                    continue;
                Accounts.UserRec u = field.equals("emails") ? server.accounts().byUsername(contact) : byPhone(contact);
                if (u != null)
                    joining.add(u);
                else
                    p.invited.add(field.equals("emails") ? contact.toLowerCase() : contact);
            }
        Set<Integer> invited = new LinkedHashSet<>();
        for (Accounts.UserRec u : joining)
            if (!isMember(p.id, u.id))
                invited.add(u.id);
        for (Accounts.UserRec u : joining)
            p.members.computeIfAbsent(u.id, k -> new Member()).status = ACCEPTED;
        server.push(invited, PUSH_INVITED_TO_PACK, JSON.createObjectNode().put("packId", p.id));
    }

    private Accounts.UserRec byPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        for (Accounts.UserRec u : server.accounts().all())
            if (u.phone != null && !digits.isEmpty() && u.phone.replaceAll("\\D", "").endsWith(digits))
                return u;
        return null;
    }

    /** The pack named by {id}, for a member, or for anyone when it is open to join. */
    private PackRec visible(JsonNode ref, Accounts.UserRec u) throws ApiError {
        PackRec p = byId(ref.path("id").asInt());
        if (p == null)
            throw new ApiError(ERR_NOT_FOUND, "Pack not found");
        if (p.allowJoin == 0 && !isMember(p.id, u.id))
            throw new ApiError(ERR_PRIVATE_PACK, "This pack is private");
        return p;
    }

    private PackRec asMember(JsonNode ref, Accounts.UserRec u) throws ApiError {
        PackRec p = byId(ref.path("id").asInt());
        if (p == null || !isMember(p.id, u.id))
            throw new ApiError(ERR_NOT_FOUND, "Pack not found");
        return p;
    }

    private PackRec asAlpha(JsonNode ref, Accounts.UserRec u) throws ApiError {
        PackRec p = asMember(ref, u);
        if (p.alphaId != u.id)
            throw new ApiError(ERR_NOT_ALLOWED, "Only the alpha of the pack may do this");
        return p;
    }

    private static String code(int n) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++)
            b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return b.toString();
    }
}
