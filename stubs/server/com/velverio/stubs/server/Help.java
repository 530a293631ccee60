/*
 * Stand-in for the app's backend (not available here): the help part of the in-memory server.
 * It keeps the FAQ, the help video links, the riders' feedback, the news ("what's new"), the
 * habitat offers (digital marketing) and the web sessions that riders open on the website by
 * scanning its QR code with the app, answering in the shape ServerResponse/MyResponse read.
 *
 * The web login: the website's login page asks for a pending web session (POST api/web/login/qr
 * {data:{appName, platform}} gives {token}) and shows its token as a QR code; the app scans it and
 * sends {action:"RES", token:<scanned>, appToken:<auth token>} over the websocket login/ws, which
 * this part also serves (Java-WebSocket's server, on its own port: socketUrl()). The socket replies
 * {"status":200,"action":"RES"} when the session is linked to the rider, else
 * {"status":4xx,"code":{"code":N,"message":"..."}}: 110301 no such web session, 110302 the session
 * was already used, ended or expired, 110303 the app's own token is not a valid session.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Help {

    public static final int ERR_NO_WEB_SESSION = 110301;
    public static final int ERR_WEB_SESSION_USED = 110302;
    public static final int ERR_APP_TOKEN = 110303;
    static final int FEEDBACK_MAX_LENGTH = 1000;
    static final long QR_VALIDITY_MS = 5 * 60 * 1000;
    /** The feedback topics the app offers (FeedbackViewModel) have the ids 1 to 11. */
    static final int FEEDBACK_TOPICS = 11;

    /** A web session: pending (userId null) until the app scans its token. */
    static final class WebSessionRec {
        final int id;
        final String token, appName, platform;
        final long createdAt;
        Integer userId;
        boolean active;
        long lastSessionUseDate;

        WebSessionRec(int id, String token, String appName, String platform) {
            this.id = id;
            this.token = token;
            this.appName = appName;
            this.platform = platform;
            this.createdAt = System.currentTimeMillis();
        }
    }

    private final BackendServer server;
    /** FAQ categories, each {id, name, position, faqs:[{id, categoryId, question, answer, position}]}. */
    private final List<ObjectNode> faqCategories = new ArrayList<>();
    private final Map<String, String> videos = new LinkedHashMap<>();
    private final List<ObjectNode> feedback = new ArrayList<>();
    private final List<ObjectNode> news = new ArrayList<>();
    private final List<ObjectNode> offers = new ArrayList<>();
    private final Map<String, WebSessionRec> webSessions = new LinkedHashMap<>();   // by QR token
    private int nextId = 1;
    private WebSocketServer socket;

    Help(BackendServer server) {
        this.server = server;
        addFaq("Getting started", "What is a pack?",
                "<p>A pack is a group of riders who plan and ride runs together.</p>");
        addFaq("Getting started", "How do I join a pack?",
                "<p>Ask a member for the pack's invitation, or open Packs and enter its id.</p>");
        addFaq("Runs", "How do I plan a run?",
                "<p>Open Runs, tap the plus button, set the route and the time, and invite your pack.</p>");
        videos.put("pack_video", "packs-intro");
        videos.put("run_video", "runs-intro");
        videos.put("walkthrough_video", "app-walkthrough");
        videos.put("registration_video", "sign-up-help");
        addNews("<h3>Link your browser</h3><p>Scan the website's QR code from the menu to sign in there.</p>", true);
        addOffer("Road Gear Co.", "10% off riding jackets for pack members", "https://gear.example/offer");
        addOffer("Tyre Stop", "Free tyre check before your next run", "https://tyres.example/check");
    }

    // ---- content and state other parts or tests may read or add ---------------------------------

    /** Adds a question with its HTML answer under the category of that name (made when new). */
    public void addFaq(String category, String question, String answerHtml) {
        synchronized (server.lock()) {
            ObjectNode cat = null;
            for (ObjectNode c : faqCategories)
                if (c.get("name").asText().equals(category)) cat = c;
            if (cat == null) {
                cat = JSON.createObjectNode().put("id", nextId++).put("name", category).put("position", faqCategories.size() + 1);
                cat.putArray("faqs");
                faqCategories.add(cat);
            }
            ArrayNode faqs = (ArrayNode) cat.get("faqs");
            faqs.addObject().put("id", nextId++).put("categoryId", cat.get("id").asInt())
                    .put("question", question).put("answer", answerHtml).put("position", faqs.size() + 1);
        }
    }

    /** Publishes a news message (HTML); visibleOnWeb false keeps it off the app's "what's new". */
    public void addNews(String html, boolean visibleOnWeb) {
        synchronized (server.lock()) {
            news.add(JSON.createObjectNode().put("id", nextId++).put("message", html).put("status", 1)
                    .put("visibleOnWeb", visibleOnWeb).put("createdAt", System.currentTimeMillis()));
        }
    }

    public void addOffer(String companyName, String promoText, String resourceUrl) {
        synchronized (server.lock()) {
            offers.add(JSON.createObjectNode().put("id", nextId++).put("companyName", companyName).put("promoText", promoText)
                    .put("resourceUrl", resourceUrl).put("bannerUrl", resourceUrl + "/banner.png"));
        }
    }

    /** The feedback received, oldest first. */
    public List<JsonNode> feedback() {
        synchronized (server.lock()) {
            return new ArrayList<>(feedback);
        }
    }

    /** Opens a pending web session, as the website's login page does; returns the token its QR code shows. */
    public String openWebSession(String appName, String platform) {
        synchronized (server.lock()) {
            WebSessionRec s = new WebSessionRec(nextId++, UUID.randomUUID().toString(), appName, platform);
            webSessions.put(s.token, s);
            return s.token;
        }
    }

    /** The address of the web login socket, login/ws. */
    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/api/login/ws";
    }

    // ---- handlers ----------------------------------------------------------------------------

    void install() {
        // The FAQ, the videos and the news are public: anyone may read them, signed in or not.
        server.api("POST", "faq/category/get/full", c -> ok(faqCategories.toArray()));

        server.api("POST", "util/get/video/links", c -> ok(JSON.valueToTree(videos)));

        server.api("POST", "users/feedback/add", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            int category = d.path("feedbackCategoryId").asInt(0);
            if (category < 1 || category > FEEDBACK_TOPICS)
                throw new ApiError(ERR_BAD_REQUEST, "feedbackCategoryId must name a feedback topic");
            String message = Accounts.text(d, "message");
            if (message == null || message.trim().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "message is required");
            if (message.length() > FEEDBACK_MAX_LENGTH)
                throw new ApiError(ERR_BAD_REQUEST, "message is longer than " + FEEDBACK_MAX_LENGTH + " characters");
            ObjectNode f = JSON.createObjectNode().put("id", nextId++).put("userId", u.id).put("feedbackCategoryId", category)
                    .put("message", message).put("appVersion", Accounts.text(d, "appVersion"))
                    .put("devicePlatformId", d.path("devicePlatformId").asInt()).put("createdAt", System.currentTimeMillis());
            feedback.add(f);
            return ok(f);
        });

        server.api("POST", "news/get/filtered", c -> {
            JsonNode filter = c.data().path("filter");
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode n : news) {
                boolean match = true;
                for (Map.Entry<String, JsonNode> f : (Iterable<Map.Entry<String, JsonNode>>) filter::fields)
                    match &= f.getValue().equals(n.get(f.getKey()));
                if (match) found.add(n);
            }
            for (JsonNode s : c.body.path("sort")) {
                Comparator<ObjectNode> by = Comparator.comparing(n -> n.path(s.path("field").asText()).asText(),
                        Comparator.comparing((String v) -> v.length()).thenComparing(v -> v));
                found.sort(s.path("desc").asBoolean() ? by.reversed() : by);
            }
            return ok(page(found, c.body).toArray());
        });

        server.api("GET", "v1/digital-marketing", c -> {
            c.user();
            return ok(offers.toArray());
        });

        // The website's login page: a pending web session whose token it shows as a QR code.
        server.api("POST", "web/login/qr", c -> {
            String app = Accounts.text(c.data(), "appName"), platform = Accounts.text(c.data(), "platform");
            return ok(JSON.createObjectNode().put("token", openWebSession(app == null ? "chrome" : app, platform == null ? "Windows" : platform)));
        });

        server.api("GET", "user/sessions", c -> {
            Accounts.UserRec u = c.user();
            ArrayNode content = JSON.createArrayNode();
            for (WebSessionRec s : webSessions.values())
                if (s.active && u.id == s.userId)
                    content.add(JSON.createObjectNode().put("id", s.id).put("active", true).put("appName", s.appName)
                            .put("platform", s.platform).put("lastSessionUseDate", s.lastSessionUseDate));
            ObjectNode pageObj = JSON.createObjectNode();
            pageObj.set("content", content);
            return ok(pageObj.put("totalElements", content.size()));
        });

        // The rider ends a linked web session by its id.
        server.api("DELETE", "user/sessions/{id}", c -> {
            Accounts.UserRec u = c.user();
            String id = c.path.substring(c.path.lastIndexOf('/') + 1);
            for (WebSessionRec s : webSessions.values())
                if (String.valueOf(s.id).equals(id) && s.active && u.id == s.userId) {
                    s.active = false;
                    return ok();
                }
            throw new ApiError(ERR_NOT_FOUND, "No such active web session");
        });

        startSocket();
    }

    private static List<ObjectNode> page(List<ObjectNode> items, JsonNode body) {
        int size = body.path("pageSize").asInt(items.size()), page = Math.max(body.path("page").asInt(1), 1);
        if (size <= 0) return items;
        int from = Math.min((page - 1) * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }

    /** Answers a scanned QR code: links the pending web session to the rider whose app sent it. */
    private ObjectNode link(JsonNode msg, String handshakeToken) {
        synchronized (server.lock()) {
            String appToken = msg.path("appToken").asText(handshakeToken);
            Accounts.UserRec u = server.accounts().byToken(appToken);
            if (u == null)
                return socketError(401, ERR_APP_TOKEN, "The app's session is not valid");
            WebSessionRec s = webSessions.get(msg.path("token").asText(""));
            if (s == null)
                return socketError(404, ERR_NO_WEB_SESSION, "No such web session");
            if (s.userId != null || System.currentTimeMillis() - s.createdAt > QR_VALIDITY_MS)
                return socketError(410, ERR_WEB_SESSION_USED, "The web session was already used or has expired");
            s.userId = u.id;
            s.active = true;
            s.lastSessionUseDate = System.currentTimeMillis();
            return JSON.createObjectNode().put("status", 200).put("action", "RES");
        }
    }

    private static ObjectNode socketError(int status, int code, String message) {
        ObjectNode reply = JSON.createObjectNode().put("status", status).put("action", "RES");
        reply.putObject("code").put("code", code).put("message", message);
        return reply;
    }

    private void startSocket() {
        CountDownLatch started = new CountDownLatch(1);
        socket = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                if (!handshake.getResourceDescriptor().startsWith("/api/login/ws"))
                    conn.close(1008, "No such socket: " + handshake.getResourceDescriptor());
                else
                    conn.setAttachment(handshake.getFieldValue("token"));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                JsonNode msg;
                try {
                    msg = JSON.readTree(message);
                } catch (IOException e) {
                    msg = null;
                }
                if (msg == null || !"RES".equals(msg.path("action").asText()))
                    conn.send(socketError(400, ERR_BAD_REQUEST, "Expected {action:\"RES\", token, appToken}").toString());
                else
                    conn.send(link(msg, conn.getAttachment()).toString());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                System.err.println("[server] web login socket: " + ex);
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        socket.setReuseAddr(true);
        Thread t = new Thread(socket, "web-login-socket");
        t.setDaemon(true);
        t.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS))
                throw new IllegalStateException("the web login socket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
