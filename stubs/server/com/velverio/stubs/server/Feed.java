/*
 * Stand-in for the app's backend (not available here): the community feed part of the in-memory
 * server. Posts with their photos, likes and comments, searched and paged as the app asks
 * (feed/posts/search?page=N&size=20&sort=createdAt,desc[&creatorId=..], pages from 0, "totalPages"
 * beside "data"). The app calls these paths without "api/" and sends the token in the
 * Authorization header (photo uploads: in the form field "token").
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

public final class Feed {

    static final int STATUS_ACTIVE = 1;

    private static final class PostRec {
        final long id;
        final int userId;
        final long createdAt;
        String title, text;
        final Map<Long, String> files = new LinkedHashMap<>();     // file id -> its URL
        final Set<Integer> likedBy = new LinkedHashSet<>();
        final List<ObjectNode> comments = new ArrayList<>();

        PostRec(long id, int userId, long createdAt) {
            this.id = id;
            this.userId = userId;
            this.createdAt = createdAt;
        }
    }

    private final BackendServer server;
    private final Map<Long, PostRec> posts = new LinkedHashMap<>();
    private long nextPostId = 1, nextFileId = 1, nextCommentId = 1, lastCreatedAt;

    Feed(BackendServer server) {
        this.server = server;
    }

    void install() {
        server.counter("posts", u -> (int) posts.values().stream().filter(p -> p.userId == u.id).count());
        server.bare("POST", "feed/posts", c -> {
            Accounts.UserRec u = c.user();
            // a photo-only post is sent with empty texts and gets its photo next
            long now = Math.max(System.currentTimeMillis(), lastCreatedAt + 1);
            lastCreatedAt = now;
            PostRec p = new PostRec(nextPostId++, u.id, now);
            p.title = Accounts.text(c.body, "title");
            p.text = Accounts.text(c.body, "text");
            posts.put(p.id, p);
            for (int friend : server.friends.friendIds(u.id))      // "... shared a new post"
                server.notifications.add(friend, "POST", u, p.id);
            return ok(json(p, u));
        });

        server.bare("PUT", "feed/posts/{id}", c -> {
            PostRec p = own(c, post(id(c)));
            p.title = Accounts.text(c.body, "title");
            p.text = Accounts.text(c.body, "text");
            return ok(json(p, c.user()));
        });

        server.bare("DELETE", "feed/posts/{id}", c -> {
            PostRec p = own(c, post(id(c)));
            posts.remove(p.id);
            server.notifications.forget(p.id);
            return ok();
        });

        server.bare("GET", "feed/posts/{id}", c -> ok(json(post(id(c)), c.user())));

        server.bare("GET", "feed/posts/search", c -> {
            Accounts.UserRec u = c.user();
            String creator = Accounts.text(c.body, "creatorId");
            List<ObjectNode> found = new ArrayList<>();
            for (PostRec p : posts.values())
                if (creator == null || creator.equals(String.valueOf(p.userId)))
                    found.add(json(p, u));
            Comparator<ObjectNode> byDate = Comparator.comparingLong(o -> o.get("createdAt").asLong());
            String sort = Accounts.text(c.body, "sort");
            found.sort(sort != null && sort.endsWith(",asc") ? byDate : byDate.reversed());
            return page(c, found);
        });

        server.bare("POST", "feed/files/post/{id}", c -> {
            PostRec p = own(c, post(id(c)));
            long id = nextFileId++;
            p.files.put(id, photo(c));
            return ok(fileJson(id, p));
        });

        server.bare("PUT", "feed/files/{id}", c -> {
            long id = id(c);
            PostRec p = own(c, postOfFile(id));
            p.files.put(id, photo(c));
            return ok(fileJson(id, p));
        });

        server.bare("DELETE", "feed/files/{id}", c -> {
            long id = id(c);
            own(c, postOfFile(id)).files.remove(id);
            return ok();
        });

        server.bare("POST", "feed/reactions/post/{id}", c -> {
            Accounts.UserRec u = c.user();
            PostRec p = post(id(c));
            JsonNode type = c.body.get("reactionType");
            if (type == null || !type.canConvertToInt() || type.asInt() < 0 || type.asInt() > 1)
                throw new ApiError(ERR_BAD_REQUEST, "reactionType must be 1 (like) or 0 (none)");
            if (type.asInt() == 1 && p.likedBy.add(u.id) && p.userId != u.id)
                server.notifications.add(p.userId, "REACTION", u, p.id);
            if (type.asInt() == 0)
                p.likedBy.remove(u.id);
            return ok(json(p, u));
        });

        server.bare("GET", "feed/comment/search/post/{id}", c -> {
            c.user();
            return page(c, new ArrayList<>(post(id(c)).comments));
        });

        server.bare("POST", "feed/comment/post/{id}", c -> {
            Accounts.UserRec u = c.user();
            PostRec p = post(id(c));
            String text = Accounts.text(c.body, "text");
            if (text == null || text.trim().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "A comment needs a text");
            ObjectNode comment = JSON.createObjectNode().put("id", nextCommentId++).put("text", text.trim())
                    .put("createdAt", System.currentTimeMillis());
            comment.set("user", Accounts.userJson(u));
            p.comments.add(comment);
            if (p.userId != u.id)
                server.notifications.add(p.userId, "COMMENT", u, p.id);
            return ok(comment);
        });
    }

    private ObjectNode json(PostRec p, Accounts.UserRec viewer) {
        ObjectNode o = JSON.createObjectNode().put("id", p.id).put("title", p.title).put("text", p.text)
                .put("createdAt", p.createdAt).put("statusId", STATUS_ACTIVE)
                .put("commentsCount", p.comments.size()).put("reactionCount", p.likedBy.size())
                .put("reaction", p.likedBy.contains(viewer.id) ? 1 : 0);
        o.set("user", Accounts.userJson(server.accounts.byId(p.userId)));
        List<Integer> likers = new ArrayList<>(p.likedBy);
        java.util.Collections.reverse(likers);          // the latest like first
        for (int id : likers)
            o.withArray("reactions").addObject().put("reactionType", 1).set("user", Accounts.userJson(server.accounts.byId(id)));
        o.putArray("files");
        p.files.keySet().forEach(id -> o.withArray("files").add(fileJson(id, p)));
        return o;
    }

    private static ObjectNode fileJson(long id, PostRec p) {
        return JSON.createObjectNode().put("id", id).put("path", p.files.get(id));
    }

    /** One page (from 0) of size items: {"success":true,"result":{"data":[...],"totalPages":n}}. */
    private static ObjectNode page(BackendServer.Call c, List<ObjectNode> items) throws ApiError {
        int page = number(c, "page", 0), size = number(c, "size", 20);
        if (page < 0 || size < 1)
            throw new ApiError(ERR_BAD_REQUEST, "page must be 0 or more and size 1 or more");
        ObjectNode reply = ok(items.subList(Math.min(items.size(), page * size), Math.min(items.size(), (page + 1) * size)).toArray());
        ((ObjectNode) reply.get("result")).put("totalPages", (items.size() + size - 1) / size);
        return reply;
    }

    private static int number(BackendServer.Call c, String key, int fallback) throws ApiError {
        String v = Accounts.text(c.body, key);
        if (v == null)
            return fallback;
        if (!v.matches("-?\\d{1,9}"))
            throw new ApiError(ERR_BAD_REQUEST, key + " must be a number");
        return Integer.parseInt(v);
    }

    private PostRec post(long id) throws ApiError {
        PostRec p = posts.get(id);
        if (p == null)
            throw new ApiError(ERR_NOT_FOUND, "This post does not exist (any more)");
        return p;
    }

    private PostRec postOfFile(long fileId) throws ApiError {
        for (PostRec p : posts.values())
            if (p.files.containsKey(fileId))
                return p;
        throw new ApiError(ERR_NOT_FOUND, "This file does not exist");
    }

    private static PostRec own(BackendServer.Call c, PostRec p) throws ApiError {
        if (c.user().id != p.userId)
            throw new ApiError(ERR_BAD_REQUEST, "Only the author can change this post");
        return p;
    }

    /** Keeps the uploaded photo; its URL. */
    private String photo(BackendServer.Call c) throws ApiError {
        if (c.file == null || c.file.length == 0)
            throw new ApiError(ERR_BAD_REQUEST, "The photo is missing or empty");
        return server.uploads().store(c.file);
    }

    /** The last number in the path: the post or file id. */
    private static long id(BackendServer.Call c) {
        String[] parts = c.path.split("/");
        return Long.parseLong(parts[parts.length - 1]);
    }
}
