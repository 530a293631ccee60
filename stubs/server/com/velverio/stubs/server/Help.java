/*
 * Stand-in for the app's backend (not available here): the help part of the in-memory server.
 * It keeps the FAQ (categories with their questions), answering the paths the app calls in the
 * shape ServerResponse/MyResponse read.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

public final class Help {

    private final BackendServer server;
    /** FAQ categories, each {id, name, position, faqs:[{id, categoryId, question, answer, position}]}. */
    private final List<ObjectNode> faqCategories = new ArrayList<>();
    private int nextFaqId = 1;

    Help(BackendServer server) {
        this.server = server;
        addFaq("Getting started", "What is a pack?",
                "<p>A pack is a group of riders who plan and ride runs together.</p>");
        addFaq("Getting started", "How do I join a pack?",
                "<p>Ask a member for the pack's invitation, or open Packs and enter its id.</p>");
        addFaq("Runs", "How do I plan a run?",
                "<p>Open Runs, tap the plus button, set the route and the time, and invite your pack.</p>");
    }

    // ---- content other parts or tests may add ----------------------------------------------------

    /** Adds a question with its HTML answer under the category of that name (made when new). */
    public void addFaq(String category, String question, String answerHtml) {
        synchronized (server.lock()) {
            ObjectNode cat = null;
            for (ObjectNode c : faqCategories)
                if (c.get("name").asText().equals(category)) cat = c;
            if (cat == null) {
                cat = JSON.createObjectNode().put("id", nextFaqId++).put("name", category).put("position", faqCategories.size() + 1);
                cat.putArray("faqs");
                faqCategories.add(cat);
            }
            ArrayNode faqs = (ArrayNode) cat.get("faqs");
            faqs.addObject().put("id", nextFaqId++).put("categoryId", cat.get("id").asInt())
                    .put("question", question).put("answer", answerHtml).put("position", faqs.size() + 1);
        }
    }

    // ---- handlers ----------------------------------------------------------------------------

    void install() {
        // The FAQ is public: anyone may read it, signed in or not.
        server.api("POST", "faq/category/get/full", c -> ok(faqCategories.toArray()));
    }
}
