/*
 * A Jackson-bound file attached to a post, holding its id and path; unknown JSON fields are
 * ignored.
 */
package com.velverio.wolfpack.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PostFile {
    private long id;
    private String path;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
