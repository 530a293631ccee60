/*
 * Holds one FAQ category, which Jackson fills from and writes to JSON through its getters and
 * setters. Question rows are read straight into public fields. toJson and fromJson each build a
 * fresh ObjectMapper and return null after logging any failure.
 */
package com.velverio.wolfpack.faq;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * An FAQ category with its questions ("faqs"). Mapped from "faq/category/get/full" and from the
 * "faq_categories" / "faq_questions" tables. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FAQCategory {

    private Integer id;
    private String name;
    private Integer position;
    /**
     * Starts empty, so getFaqs is non-null until setFaqs or parsed JSON supplies another value,
     * which may be null.
     */
    private List<Question> faqs = new ArrayList<>();

    /**
     * One question of a category. answer holds HTML.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Question {
        /**
         * Public fields let Jackson fill a Question without accessors, using the implicit
         * no-argument constructor.
         */
        public Integer id;
        public Integer categoryId;
        public String question;
        public String answer;
        public Integer position;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<Question> getFaqs() {
        return faqs;
    }

    public void setFaqs(List<Question> faqs) {
        this.faqs = faqs;
    }

    public String toJson() {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            Log.d("faq category json", e.toString());
            // Returns null on failure, so callers must check before use.
            return null;
        }
    }

    public static FAQCategory fromJson(String json) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(json, FAQCategory.class);
        } catch (Exception e) {
            Log.d("faq category parse", e.toString());
            return null;
        }
    }
}
