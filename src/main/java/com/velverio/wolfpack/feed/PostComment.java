/*
 * Jackson-mapped comment on a feed post holding author, text and creation time; unknown JSON keys
 * are ignored.
 */
package com.velverio.wolfpack.feed;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.wolfpack.user.User;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PostComment {

    private long id;
    private User user;
    private String text;
    private long createdAt;

    public User getUser() {
        return user;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getText() {
        return text;
    }

    /**
     * Parses one comment from JSON. Any failure is logged and yields null, so callers must check
     * the result.
     */
    public static PostComment fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {

            return mapper.readValue(json, PostComment.class);
        }
        catch (Exception err) {
            Log.d("post parse err", err.toString());
            return null;
        }
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
