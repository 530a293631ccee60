/*
 * Holds counts and first-event values read from JSON, together with three string keys for
 * home-screen rewards. Every field uses a wrapper type, so a key missing from the payload stays
 * null and can be told apart from 0. Unknown keys in the payload are ignored during
 * deserialization.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAdditionalInfo {

    /**
     * Keys named after the first pack invite, the first Facebook invite and the first run entry.
     */
    public static String PACK_INVITE_REWARD = "home_first_invite_to_pack";
    public static String FACEBOOK_INVITE_REWARD = "home_first_facebook_invite";
    public static String RUN_ENTER_REWARD = "home_enter_first_run";

    /**
     * All six fields are private and reached only through the getters and setters below.
     */
    private Long facebookInvite;
    private Integer numberOfEnteredRuns;
    private Integer numberOfInvitesSent;
    private Long firstFacebookInvite;
    private Long firstRunEnterDate;
    private Long firstInvitationDate;

    public Long getFacebookInvite() {
        return facebookInvite;
    }

    public void setFacebookInvite(Long facebookInvite) {
        this.facebookInvite = facebookInvite;
    }

    public Integer getNumberOfEnteredRuns() {
        return numberOfEnteredRuns;
    }

    public void setNumberOfEnteredRuns(Integer numberOfEnteredRuns) {
        this.numberOfEnteredRuns = numberOfEnteredRuns;
    }

    public Integer getNumberOfInvitesSent() {
        return numberOfInvitesSent;
    }

    public void setNumberOfInvitesSent(Integer numberOfInvitesSent) {
        this.numberOfInvitesSent = numberOfInvitesSent;
    }

    public Long getFirstFacebookInvite() {
        return firstFacebookInvite;
    }

    public void setFirstFacebookInvite(Long firstFacebookInvite) {
        this.firstFacebookInvite = firstFacebookInvite;
    }

    public Long getFirstRunEnterDate() {
        return firstRunEnterDate;
    }

    public void setFirstRunEnterDate(Long firstRunEnterDate) {
        this.firstRunEnterDate = firstRunEnterDate;
    }

    public Long getFirstInvitationDate() {
        return firstInvitationDate;
    }

    public void setFirstInvitationDate(Long firstInvitationDate) {
        this.firstInvitationDate = firstInvitationDate;
    }
}
