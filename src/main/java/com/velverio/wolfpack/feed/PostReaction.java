package com.velverio.wolfpack.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velverio.wolfpack.user.User;

/**
 * One reaction (like) on a post, as listed in the post's "reactions" array. Only the reacting
 * user is kept. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PostReaction {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
