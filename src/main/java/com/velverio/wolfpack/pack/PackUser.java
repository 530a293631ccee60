/*
 * Holds one user's membership in a pack as Jackson-mapped data: the user, the pack id, an int
 * status and a favorite flag.
 */
package com.velverio.wolfpack.pack;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velverio.wolfpack.user.User;

/**
 * Unknown JSON properties are skipped when Jackson deserializes, so extra server fields do not
 * make mapping fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PackUser {

    /**
     * Status codes 0 to 5; userPackStatus is a plain int that nothing here checks against them.
     */
    public static final int NOTFOUND = 0;
    public static final int ACCEPTED = 1;
    public static final int PENDING = 2;
    public static final int REJECTED = 3;
    public static final int REMOVED = 4;
    public static final int DELETED = 5;

    private User user;
    private int packId;
    private int userPackStatus;
    private boolean userPackFavorite;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getUserPackStatus() {
        return userPackStatus;
    }

    public void setUserPackStatus(int userPackStatus) {
        this.userPackStatus = userPackStatus;
    }

    public boolean isUserPackFavorite() {
        return userPackFavorite;
    }

    public void setUserPackFavorite(boolean userPackFavorite) {
        this.userPackFavorite = userPackFavorite;
    }
}
