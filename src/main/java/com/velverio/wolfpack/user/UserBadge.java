/*
 * Jackson data holder for a badge a user earned, with an integer id, the achievement date kept as
 * unparsed text, and a nested Tag carrying picture URL, name, description and its own string id.
 * Unknown JSON fields are ignored on both levels.
 */
package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBadge {

    private Integer id;
    private String achievementDate;
    private Tag tag;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAchievementDate() {
        return achievementDate;
    }

    public void setAchievementDate(String achievementDate) {
        this.achievementDate = achievementDate;
    }

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public class Tag {
        public String pictureUrl;
        public String name;
        public String description;
        public String id;
    }
}
