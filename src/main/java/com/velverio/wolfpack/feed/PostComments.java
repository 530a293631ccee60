/*
 * Jackson-mapped page of post comments under "data"; unknown keys are ignored, and totalPages has
 * a setter for filling it in after parsing.
 */
package com.velverio.wolfpack.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PostComments {

    private ArrayList<PostComment> data;
    private int totalPages;

    public ArrayList<PostComment> getData() {
        return data;
    }
    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
