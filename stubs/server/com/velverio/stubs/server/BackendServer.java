/*
 * Stand-in for the app's backend (not available here): an in-memory HTTP server on this machine
 * answering the paths the app calls, in the shape ServerResponse/MyResponse read.
 *
 * Wire format, as read from the app (pscinfra RealServerConnection, wolfpack MyRequest/MyResponse):
 *  - requests: POST bodies are JSON envelopes {"data": {...}, "token": "<auth token>"}; a few calls are
 *    GETs that carry the token in an "Authorization" or "access_token" header instead;
 *  - replies: always HTTP 200 (Volley turns any other status into a connection error), either
 *    {"success":true,"result":{"data":[...]}} or {"success":false,"errors":[{"code":N,"explanation":"..."}]}.
 * The app calls baseUrl + "api/" + path for most calls and baseUrl + path for a few (feed): a handler is
 * registered under the exact path(s) the app uses, see api(), bare() and both().
 */
package com.velverio.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;

public final class BackendServer {

    static final ObjectMapper JSON = new ObjectMapper();

    // Error codes. 10003, 10007, 10008, 10035 and 10042 are the ones the app itself checks; the
    // others are this stand-in's own (the app shows them as "<unknown error>: <code>. <explanation>").
    public static final int ERR_BAD_REQUEST = 10001;
    public static final int ERR_INVALID_TOKEN = 10003;      // the app logs out (kickedOff)
    public static final int ERR_WRONG_CREDENTIALS = 10004;
    public static final int ERR_NO_ACCOUNT = 10007;         // "account does not exist"
    public static final int ERR_EMAIL_EXISTS = 10008;       // "e-mail exists"
    public static final int ERR_INVALID_LINK = 10009;       // unknown, used or expired e-mailed token
    public static final int ERR_ALREADY_VERIFIED = 10010;
    public static final int ERR_NOT_FOUND = 10011;
    public static final int ERR_FORCED_UPDATE = 10035;     // the app logs out (forcedOff)

    // Push types, as the app's push listener (gcm.MyFirebaseMessagingService) reads them.
    static final int PUSH_INVITED_TO_PACK = 12, PUSH_PACK_DELETED = 13, PUSH_RUN_DELETED = 23,
            PUSH_RUN_LEAVE = 24, PUSH_RUN_ADMIN_REVOKED = 25;

    /** Answers one call; returns the whole reply (see ok()) or throws ApiError for an error reply. */
    public interface Handler {
        JsonNode handle(Call call) throws ApiError;
    }

    public static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String explanation) {
            super(explanation);
            this.code = code;
        }
    }

    /** An e-mail the backend would have sent. */
    public record Mail(String to, String subject, String link) {}

    /** One request as a handler sees it. */
    public final class Call {
        public final String method;
        public final String path;
        public final Headers headers;
        public final ObjectNode body;
        /** The "file" part of a multipart upload (the form's text fields are in body), else null. */
        public byte[] file;

        Call(String method, String path, Headers headers, ObjectNode body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        /** The envelope's "data" (an empty object when absent). */
        public JsonNode data() {
            JsonNode d = body.get("data");
            return d == null || d.isNull() ? JSON.createObjectNode() : d;
        }

        /** The auth token: envelope "token", else the Authorization or access_token header. */
        public String token() {
            JsonNode t = body.get("token");
            if (t != null && t.isTextual() && !t.asText().isEmpty())
                return t.asText();
            String h = headers.getFirst("Authorization");
            if (h != null && h.startsWith("Bearer "))
                h = h.substring(7);
            if (h == null || h.isEmpty())
                h = headers.getFirst("access_token");
            return h == null || h.isEmpty() ? null : h.trim();
        }

        /** The logged-in user, or ApiError 10003 when the token is missing or unknown. */
        public Accounts.UserRec user() throws ApiError {
            Accounts.UserRec u = accounts.byToken(token());
            if (u == null)
                throw new ApiError(ERR_INVALID_TOKEN, "Invalid or expired token");
            return u;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final Map<String, Handler> routes = new HashMap<>();
    private final Object lock = new Object();
    private final List<Mail> mails = new ArrayList<>();
    private final Map<String, List<JsonNode>> snsMessages = new LinkedHashMap<>();
    private final Map<String, ToIntFunction<Accounts.UserRec>> counters = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    final Accounts accounts;
    final Uploads uploads = new Uploads(this);
    final Runs runs;
    final Notifications notifications = new Notifications(this);
    /** The help part: FAQ, videos, feedback, news, offers and web sessions. */
    public final Help help;
    final Vehicles vehicles = new Vehicles(this);
    final Packs packs = new Packs(this);
    public final Friends friends;
    Rides rides;
    /** Base of the e-mailed links: MyServerParams.getBaseRedirectUrl() for the production URL type. */
    final String redirectBase = System.getProperty("backend.redirectBase", "https://app.service.example/#");

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        accounts.install();
        new Profiles(this).install();
        vehicles.install();
        (runs = new Runs(this)).install();
        packs.install();
        help = new Help(this);
        help.install();
        (friends = new Friends(this)).install();
        new Feed(this).install();
        notifications.install();
        new Premium(this).install();
        (rides = new Rides(this)).install();
        // Chat messages handed over by the app's AWS SNS stand-in (no envelope).
        both("POST", "sns/publish", c -> {
            JsonNode topic = c.body.get("targetArn");
            if (topic == null || !topic.isTextual() || topic.asText().isEmpty())
                throw new ApiError(ERR_BAD_REQUEST, "targetArn is required");
            ObjectNode msg = c.body.deepCopy();
            msg.put("receivedAt", System.currentTimeMillis());
            snsMessages.computeIfAbsent(topic.asText(), k -> new ArrayList<>()).add(msg);
            // SNS hands the message to the devices of the topic's riders, the sender's too
            Collection<Integer> riders = new LinkedHashSet<>(packs.chatMembers(topic.asText()));
            riders.addAll(runs.chatMembers(topic.asText()));
            riders.addAll(friends.chatMembers(topic.asText()));
            JsonNode published = payload(msg);
            if (published.path("type").canConvertToInt())
                push(riders, published.get("type").asInt(), published.path("data"));
            return JSON.createObjectNode().put("success", true);
        });
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- routing -------------------------------------------------------------------------

    /** Registers a handler for baseUrl + "api/" + path. */
    public void api(String method, String path, Handler h) {
        bare(method, "api/" + path, h);
    }

    /** Registers a handler for baseUrl + path (the calls the app makes without "api/"). */
    public void bare(String method, String path, Handler h) {
        if (routes.put(method + " " + path, h) != null) // two parts answering one path: one would be lost
            throw new IllegalStateException("two handlers for " + method + " " + path);
    }

    public void both(String method, String path, Handler h) {
        api(method, path, h);
        bare(method, path, h);
    }

    // ---- state other parts read ------------------------------------------------------------

    /** Registers how many runs/badges/packs/... the server has for a user (statistics/user). */
    public void counter(String name, ToIntFunction<Accounts.UserRec> f) {
        synchronized (lock) {
            counters.put(name, f);
        }
    }

    int count(String name, Accounts.UserRec u) {
        ToIntFunction<Accounts.UserRec> f = counters.get(name);
        return f == null ? 0 : f.applyAsInt(u);
    }

    public List<Mail> mails() {
        synchronized (lock) {
            return new ArrayList<>(mails);
        }
    }

    public List<JsonNode> snsMessages(String topicArn) {
        synchronized (lock) {
            return new ArrayList<>(snsMessages.getOrDefault(topicArn, Collections.emptyList()));
        }
    }

    /**
     * What the app published in a kept SNS message: the payload under "default" (type, data, ...),
     * or a missing node when it holds none.
     */
    static JsonNode payload(JsonNode sns) {
        try {
            return JSON.readTree(JSON.readTree(sns.path("message").asText("{}")).path("default").asText("{}"));
        } catch (IOException e) {
            return JSON.missingNode();
        }
    }

    /** Every request received, as "METHOD path", in order. */
    public List<String> calls() {
        synchronized (lock) {
            return new ArrayList<>(calls);
        }
    }

    Object lock() {
        return lock;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Uploads uploads() {
        return uploads;
    }

    public Runs runs() {
        return runs;
    }

    public Rides rides() {
        return rides;
    }

    public Vehicles vehicles() {
        return vehicles;
    }

    public Packs packs() {
        return packs;
    }

    /**
     * Hands a push to the device of each rider, the one that holds the device token of the rider's
     * last login, through Firebase Cloud Messaging's send API (system property "wolfpack.fcm"; unset:
     * no pushes). Its data holds "type" and "data", as the app's listener reads them.
     */
    void push(Collection<Integer> riders, int type, JsonNode data) {
        String fcm = System.getProperty("wolfpack.fcm");
        if (fcm == null)
            return;
        for (int id : riders) {
            Accounts.UserRec u = accounts.byId(id);
            if (u == null || u.deviceToken == null)
                continue;
            ObjectNode message = JSON.createObjectNode().put("to", u.deviceToken);
            message.putObject("data").put("type", String.valueOf(type)).put("data", data.toString());
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(fcm + "send").openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(JSON.writeValueAsBytes(message));
                }
                conn.getInputStream().readAllBytes();
                conn.disconnect();
            } catch (IOException e) {
                System.err.println("[server] push to rider " + id + " not sent: " + e);
            }
        }
    }

    /** "Sends" an e-mail: prints it with its link on standard output and keeps it. */
    void mail(String to, String subject, String link) {
        mails.add(new Mail(to, subject, link));
        System.out.println("[mail] to=" + to + " subject=" + subject + " link=" + link);
        System.out.flush();
    }

    // ---- replies ---------------------------------------------------------------------------

    /** {"success":true,"result":{"data":[items...]}}; items may be JsonNodes, strings, numbers, maps. */
    public static ObjectNode ok(Object... items) {
        ArrayNode data = JSON.createArrayNode();
        for (Object o : items)
            data.add(o instanceof JsonNode ? (JsonNode) o : JSON.valueToTree(o));
        ObjectNode reply = JSON.createObjectNode().put("success", true);
        reply.putObject("result").set("data", data);
        return reply;
    }

    public static ObjectNode error(int code, String explanation) {
        ObjectNode reply = JSON.createObjectNode().put("success", false);
        reply.putArray("errors").addObject().put("code", code).put("explanation", explanation);
        return reply;
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (lock) {
                calls.add(method + " " + path);
            }
            Handler h = routes.get(method + " " + path);
            if (h == null) // a path ending in an id: registered as ".../{id}"
                h = routes.get(method + " " + path.replaceFirst("/\\d+$", "/{id}"));
            byte[] served = method.equals("GET") ? uploads.get(path) : null;
            if (served != null) {
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(200, served.length);
                ex.getResponseBody().write(served);
                return;
            }
            int status = 200;
            JsonNode reply;
            byte[][] file = new byte[1][];
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (h == null) {
                status = 404;
                reply = error(ERR_NOT_FOUND, "No such path in the backend stand-in: " + method + " /" + path);
                System.err.println("[server] no handler for " + method + " /" + path);
            } else {
                JsonNode body;
                try {
                    body = type != null && type.startsWith("multipart/form-data") ? Uploads.parse(in, type, file)
                            : in.length == 0 ? JSON.createObjectNode() : JSON.readTree(in);
                } catch (IOException e) {
                    body = null;
                }
                String query = ex.getRequestURI().getRawQuery();
                if (body instanceof ObjectNode && query != null) // GET parameters, such as page and size
                    for (String pair : query.split("&"))
                        if (pair.contains("=") && !body.has(pair.substring(0, pair.indexOf('='))))
                            ((ObjectNode) body).put(pair.substring(0, pair.indexOf('=')),
                                    java.net.URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), java.nio.charset.StandardCharsets.UTF_8));
                if (body == null || !body.isObject()) {
                    reply = error(ERR_BAD_REQUEST, "The request body is not a JSON object");
                } else {
                    synchronized (lock) {
                        try {
                            Call call = new Call(method, path, ex.getRequestHeaders(), (ObjectNode) body);
                            call.file = file[0];
                            reply = h.handle(call);
                        } catch (ApiError e) {
                            reply = error(e.code, e.getMessage());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            status = 500;
                            reply = error(ERR_BAD_REQUEST, "Stand-in failure: " + e);
                        }
                    }
                }
            }
            byte[] out = JSON.writeValueAsBytes(reply);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }
}
