/*
 * Carries one friend request between users. It holds the sender and receiver ids, a transaction
 * date, a read flag, the sender's name, city and picture link, and an invitation status and
 * message. Jackson fills it from server JSON and ignores unknown keys. FriendRequestManager sorts
 * lists of it by transaction date and marks history entries with the isOld flag.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRequest implements Serializable {

    /**
     * Named values for invitationStatus. The field is a nullable Integer, and nothing here checks
     * that it holds one of these four values.
     */
    public static final int STATUS_NOT_SENT = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_SENT = 2;
    public static final int STATUS_REJECTED = 3;

    private Integer senderId;
    private Integer reciverId;
    /**
     * A null date counts as 0 in FriendRequestManager.dateComparator.
     */
    private Long transactionDate;
    /**
     * The server's JSON key is isRead, and it maps onto the read property here.
     */
    @JsonProperty("isRead")
    private Boolean read;
    private String firstname;
    private String lastname;
    private Integer invitationStatus;
    private String invitationMessage;
    private String senderCity;
    private String senderPictureUrl;

    /**
     * Local flag, false by default. FriendRequestManager.loadFriendRequestsHistory sets it to true
     * on each request it parses.
     */
    private boolean isOld;

    public Integer getSenderId() {
        return senderId;
    }

    public void setSenderId(Integer senderId) {
        this.senderId = senderId;
    }

    public Integer getReciverId() {
        return reciverId;
    }

    public void setReciverId(Integer reciverId) {
        this.reciverId = reciverId;
    }

    public Long getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Integer getInvitationStatus() {
        return invitationStatus;
    }

    public void setInvitationStatus(Integer invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public String getInvitationMessage() {
        return invitationMessage;
    }

    public void setInvitationMessage(String invitationMessage) {
        this.invitationMessage = invitationMessage;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderPictureUrl() {
        return senderPictureUrl;
    }

    public void setSenderPictureUrl(String senderPictureUrl) {
        this.senderPictureUrl = senderPictureUrl;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }
}
