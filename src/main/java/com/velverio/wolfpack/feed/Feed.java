/*
 * Jackson-mapped page of feed posts under "data"; unknown keys are ignored, and FeedManager fills
 * totalPages from the response after parsing.
 */
package com.velverio.wolfpack.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Feed {

    private ArrayList<Post> data;
    private int totalPages;

    public ArrayList<Post> getData() {
        return data;
    }
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
