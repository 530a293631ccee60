/*
 * Plain data holder for a conversation that Jackson fills through its setters. fromJson parses a
 * JSON string into one and returns null on any failure. Because the class ignores unknown
 * properties, server fields with no matching property do not stop parsing.
 */
package com.velverio.wolfpack.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.wolfpack.user.User;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Conversation {
    /**
     * The id is primitive, so a reply without one leaves it 0, while the strings default to null.
     */
    protected long id;
    protected String deepLink = null;
    protected String chatTopicArn = null;
    protected String name = null;
    protected String internalId = null;
    protected String publicId = null;
    /**
     * Stays null when the JSON has no users; there is no empty-array default.
     */
    protected User[] activeUsers;

    public String getDeepLink() {
        return deepLink;
    }

    public String getChatTopicArn() {
        return chatTopicArn;
    }

    public String getName() {
        return name;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getPublicId() {
        return publicId;
    }

    public long getId() {
        return id;
    }

    public User[] getActiveUsers() {
        return activeUsers;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setChatTopicArn(String chatTopicArn) {
        this.chatTopicArn = chatTopicArn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setActiveUsers(User[] activeUsers) {
        this.activeUsers = activeUsers;
    }

    public static Conversation fromJson(String param) {
        // A new mapper is created on every call.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // Any exception, bad JSON or a type mismatch alike, yields null, so callers must check
            // the result.
            return objectMapper.readValue(param, Conversation.class);
        } catch (Exception ex) {
            return null;
        }
    }

}
