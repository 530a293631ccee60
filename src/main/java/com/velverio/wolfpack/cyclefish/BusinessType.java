package com.velverio.wolfpack.cyclefish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A business category from "cyclefish/businesses/types". categoryId is the typeId sent when
 * filtering businesses. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessType {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
