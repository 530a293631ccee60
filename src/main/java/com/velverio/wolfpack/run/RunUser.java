/*
 * Run participant as read by Jackson: a User plus the reply to the run, an admin value, a guest
 * count and a creator flag. Unknown JSON properties are ignored.
 */
package com.velverio.wolfpack.run;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velverio.wolfpack.user.User;

/**
 * Extended User class for Run holders
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class RunUser extends User {
    private Integer response;
    private Integer isAdmin;
    private Integer guestsCount;
    private boolean isCreator;

    public int getResponse() {
        // Reads a missing response as 0.
        return response != null ? response : 0;
    }

    public void setResponse(Integer response) {
        this.response = response;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

    public Integer getSafeGuestsCount() {
        // Null-safe guest count for arithmetic; getGuestsCount still returns null when the count
        // is unset.
        return guestsCount == null? 0 : guestsCount;
    }

    public Integer getGuestsCount() {
        return guestsCount;
    }

    public void setGuestsCount(Integer guestsCount) {
        this.guestsCount = guestsCount;
    }

    public void setCreator(boolean creator){this.isCreator = creator;}

    public boolean isCreator() {
        return isCreator;
    }
}
