/*
 * A User with an archiving status read from the server's JSON. isArchived is true only when that
 * status equals 1, and false for null or any other value.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendUser extends User {

    protected Integer archivingStatus;

    public Integer getArchivingStatus() {
        return archivingStatus;
    }

    public void setArchivingStatus(Integer archivingStatus) {
        this.archivingStatus = archivingStatus;
    }

    public boolean isArchived(){
        if (archivingStatus != null && archivingStatus.equals(1)){
            return true;
        }else
            return false;
    }

}
