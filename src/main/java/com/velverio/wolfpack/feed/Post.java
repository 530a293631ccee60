/*
 * Jackson-mapped feed post that also makes its own server calls: create, edit, delete, delete an
 * attached file, upload or replace an image, and send a reaction. Each JSON call sends the session
 * token as an Authorization header and passes the caller's ResponseHandler straight through, so
 * handling success and failure is the caller's job. Only a JSONException while building the body
 * is turned into the generic alert. Calls on an existing post use getId(), so the post needs its
 * server id first. Image calls send the token as a form parameter instead, and only when the user
 * is logged in.
 */
package com.velverio.wolfpack.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Post {

    private long id;
    private User user;
    private String text;
    private String title;
    private int commentsCount;
    private int reactionCount;
    private int reaction;
    private int statusId;
    private long createdAt;
    private PostReaction[] reactions;
    private PostFile[] files;
    /**
     * UI flag; no request sends it, but toJson and fromJson carry it as "expandedMode" through its
     * accessor pair.
     */
    private boolean isExpandedMode;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getReactionCount() {
        return reactionCount;
    }

    public int getReaction() {
        return reaction;
    }

    public int getStatusId() {
        return statusId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public PostFile[] getFiles() {
        return files;
    }

    public boolean isExpandedMode() {
        return isExpandedMode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PostReaction[] getReactions() {
        return reactions;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setReactionCount(int reactionCount) {
        this.reactionCount = reactionCount;
    }

    public void setReaction(int reaction) {
        this.reaction = reaction;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setReactions(PostReaction[] reactions) {
        this.reactions = reactions;
    }

    public void setFiles(PostFile[] files) {
        this.files = files;
    }

    public void setExpandedMode(boolean expandedMode) {
        isExpandedMode = expandedMode;
    }

    /**
     * Serializes every property that has a getter; returns null when Jackson cannot write the
     * post.
     */
    public static String toJson(Post post) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(post);
        } catch (JsonProcessingException err) {
            return null;
        }
    }

    /**
     * Any failure, including malformed JSON, is logged and returns null, so callers must check for
     * null. Unknown keys are ignored because of the class annotation.
     */
    public static Post fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(json, Post.class);
        }
        catch (Exception err) {
            Log.d("post parse err", err.toString());
            return null;
        }

    }

    /**
     * POSTs the given text and title to feed/posts. The post's own fields are neither read nor
     * changed, so this can be called on an empty Post; the new post's data arrives only through
     * handler.
     */
    public void add(final Context context, ResponseHandler handler, String text, String title) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            JSONObject params = new JSONObject();
            params.put("text", text);
            params.put("title", title);
            ServerConnection conn = MyServerParams.getConnection();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());
            conn.post(context, "feed/posts", params, handler, headers, false, false);
        } catch (JSONException err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * PUTs text and title to feed/posts/{id} using this post's id. The local text and title keep
     * their old values until the caller sets them.
     */
    public void update(final Context context, ResponseHandler handler, String text, String title) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            JSONObject params = new JSONObject();
            params.put("text", text);
            params.put("title", title);
            ServerConnection conn = MyServerParams.getConnection();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());
            conn.put(context, "feed/posts/" + getId(), params, handler, headers, false, false);
        } catch (JSONException err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Sends DELETE to feed/posts/{id} with an empty JSON body; nothing here can throw
     * JSONException, so there is no alert path.
     */
    public void delete(final Context context, ResponseHandler handler) {
        ServerConnection conn = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", Auth.getInstance().getToken());
        conn.delete(context, "feed/posts/" + getId(), new JSONObject(), handler, headers, false, false);
    }

    /**
     * Addresses the file by fileId alone: this post's id is not in the path, and the body carries
     * the post's current text and title.
     */
    public void deleteFile(final Context context, ResponseHandler handler, long fileId) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            JSONObject params = new JSONObject();
            params.put("text", text);
            params.put("title", title);
            ServerConnection conn = MyServerParams.getConnection();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());
            conn.delete(context, "feed/files/" + fileId, params, handler, headers, false, false);
        } catch (JSONException err) {
            MyAlert.alertUnknownError(context);
        }
    }

    /**
     * Sends the bitmap to feed/files/post/{id} through MyServerImageUploader, adding the token as
     * a form parameter only when logged in. %s prints the long id via Long.toString, so no locale
     * is needed.
     */
    public void uploadImage(Context context, Bitmap image, ViewGroup parent, MyServerImageUploader.ImageUploadedListener listener) {
        Map<String, String> postParams = new HashMap<>();
        if(Auth.getInstance().isLogged()) {
            postParams.put("token", Auth.getInstance().getToken());
        }
        ServerConnection conn = MyServerParams.getConnection();
        MyServerImageUploader uploader = new MyServerImageUploader(context, conn, String.format("feed/files/post/%s", getId()), postParams, listener);
        uploader.upload(image, parent, false);
    }

    /**
     * Replaces an existing file addressed by fileId, using the uploader's update call instead of
     * upload.
     */
    public void updateImage(Context context, Bitmap image, ViewGroup parent, MyServerImageUploader.ImageUploadedListener listener, long fileId) {
        Map<String, String> postParams = new HashMap<>();
        if(Auth.getInstance().isLogged()) {
            postParams.put("token", Auth.getInstance().getToken());
        }
        ServerConnection conn = MyServerParams.getConnection();
        MyServerImageUploader uploader = new MyServerImageUploader(context, conn, String.format("feed/files/%s", fileId), postParams, listener);
        uploader.update(image, parent, false);
    }

    /**
     * POSTs reactionType to feed/reactions/post/{id}. The reaction and reactionCount fields on
     * this object are not changed here and are left for the caller to update.
     */
    public void sendReaction(final Context context, ResponseHandler handler, int reactionType) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            JSONObject params = new JSONObject();
            params.put("reactionType", reactionType);
            ServerConnection conn = MyServerParams.getConnection();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("Authorization", Auth.getInstance().getToken());
            conn.post(context, "feed/reactions/post/" + getId(), params, handler, headers, false, false);
        } catch (JSONException err) {
            MyAlert.alertUnknownError(context);
        }
    }
}
