/*
 * Stand-in for the app's backend (not available here): the account part of the in-memory server
 * (users with their passwords, sessions, e-mailed confirmation / reset / alternate-e-mail tokens),
 * answering the paths the app calls in the shape ServerResponse/MyResponse read.
 *
 * Links in the e-mails are what the app's Splash screen parses: MyServerParams.getBaseRedirectUrl()
 * followed by User.USER_CONFIRMATION_PATH + <confirmation id> (an int: Auth.confirmUserAndLogin sends
 * {id}), User.ALT_EMAIL_CONFIRMATION_PATH + <token> ({token}) or User.PASSWORD_RESET_PATH + <token>
 * ({token, password}). Every e-mailed id/token is single use.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Holds the server's users in memory and answers the account paths. install registers one handler
 * per path on the BackendServer; each handler reads the request and returns a JSON reply or throws
 * ApiError with an error code. Users are indexed by id, e-mail and Facebook token. Only loginReply
 * creates sessions, which map auth tokens to user ids, so byToken finds a user only after a login,
 * confirmation or reset. Confirmation, reset and alternate-e-mail tokens expire LINK_VALIDITY_MS
 * after they are mailed. Each password is kept as a random 16-byte salt and a PBKDF2-HMAC-SHA256
 * hash.
 */
public final class Accounts {

    static final String USER_CONFIRMATION_PATH = "/verify/";
    static final String ALT_EMAIL_CONFIRMATION_PATH = "/confirm-alternate-email/";
    static final String PASSWORD_RESET_PATH = "/reset/";
    static final long LINK_VALIDITY_MS = 24L * 60 * 60 * 1000;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A stored user. Field names follow the JSON the app's User/EmergencyContact classes map. */
    public static final class UserRec {
        public final int id;
        public String username;              // the e-mail, lower case
        byte[] salt, passwordHash;           // null for a Facebook-only user
        public String firstName, lastName, nickname, phone, phoneCountryCode, pictureUrl;
        public String countryCode, stateCode, postalCode;
        public boolean locationSetByServer;
        public int registrationSource;       // 1 e-mail, 2 Facebook (User.SOURCE_REG / SOURCE_FACEBOOK)
        public boolean profilePrivate, verified;
        public String alternateEmail;
        public Integer alternateEmailVerified;
        public Integer onboardingPassed = 0;
        public String uniqueId;
        public Integer gender;
        public String ecName, ecEmail, ecPhone, ecPhoneCountryCode, ecInfo;
        public boolean ecPrivate;
        public String facebookToken, devicePlatform, appVersion, deviceToken, referrerId, snsEndpointArn;
        public Double lastLocationLatitude, lastLocationLongitude;
        public int accountType = 1;          // 1 free; 2 premium (only a test sets it: no purchase registers here)
        public long paidPeriodEndDate;
        long lastLoginAt;
        public final Map<String, String> preferences = new LinkedHashMap<>();

        UserRec(int id) {
            this.id = id;
        }
    }

    private record LinkToken(int userId, String email, long expiresAt) {}

    private final BackendServer server;
    private final Map<Integer, UserRec> byId = new LinkedHashMap<>();
    private final Map<String, UserRec> byName = new HashMap<>();
    private final Map<String, UserRec> byFacebookToken = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();          // auth token -> user id
    private final Map<Integer, LinkToken> confirmations = new HashMap<>();  // e-mail confirmation id
    private final Map<String, LinkToken> resetTokens = new HashMap<>();
    private final Map<String, LinkToken> altEmailTokens = new HashMap<>();
    private int nextId = 1;

    Accounts(BackendServer server) {
        this.server = server;
    }

    // ---- look-ups for the other parts --------------------------------------------------------

    public UserRec byToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : byId.get(id);
    }

    /** The oldest app version the server still serves (null: any); older apps are sent away with 10035. */
    public volatile String minAppVersion = System.getProperty("backend.minAppVersion");

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String n) {
        try {
            return Integer.parseInt(n.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ends every session of the user, as when the account is signed out elsewhere. */
    public void endSessions(UserRec u) {
        synchronized (server.lock()) {
            sessions.values().removeIf(id -> id == u.id);
        }
    }

    public UserRec byId(int id) {
        return byId.get(id);
    }

    public UserRec byUsername(String email) {
        return email == null ? null : byName.get(email.trim().toLowerCase());
    }

    public UserRec byUniqueId(String uniqueId) {
        for (UserRec u : byId.values())
            if (u.uniqueId.equalsIgnoreCase(uniqueId == null ? "" : uniqueId.replace("-", "")))
                return u;
        return null;
    }

    public Iterable<UserRec> all() {
        return byId.values();
    }

    /** The user as the app's User + EmergencyContact classes read it (Jackson, unknown keys ignored). */
    public static ObjectNode userJson(UserRec u) {
        ObjectNode o = JSON.createObjectNode();
        o.put("id", u.id);
        o.put("username", u.username);
        o.put("firstName", u.firstName);
        o.put("lastName", u.lastName);
        putIf(o, "nickname", u.nickname);
        putIf(o, "phone", u.phone);
        putIf(o, "phoneCountryCode", u.phoneCountryCode);
        putIf(o, "pictureUrl", u.pictureUrl);
        putIf(o, "countryCode", u.countryCode);
        putIf(o, "stateCode", u.stateCode);
        putIf(o, "postalCode", u.postalCode);
        ObjectNode loc = o.putObject("locationDetails");
        loc.put("countryCode", u.countryCode);
        loc.put("locationSetByServer", u.locationSetByServer);
        loc.put("postalCode", u.postalCode);
        loc.put("stateCode", u.stateCode);
        o.put("registrationSource", u.registrationSource);
        o.put("profilePrivate", u.profilePrivate);
        o.put("verified", u.verified);
        putIf(o, "alternateEmail", u.alternateEmail);
        if (u.alternateEmailVerified != null)
            o.put("alternateEmailVerified", u.alternateEmailVerified);
        o.put("onboardingPassed", u.onboardingPassed == null ? 0 : u.onboardingPassed);
        o.put("uniqueId", u.uniqueId);
        o.put("userAccountType", u.accountType);      // 1 free (basic) unless a test set it premium
        o.put("paidPeriodEndDate", u.paidPeriodEndDate);
        o.put("paidPeriodEndDateBuffer", u.paidPeriodEndDate);
        if (u.gender != null)
            o.put("gender", u.gender);
        o.put("admin", false);
        o.put("muted", 0);
        putIf(o, "ecName", u.ecName);
        putIf(o, "ecEmail", u.ecEmail);
        putIf(o, "ecPhone", u.ecPhone);
        putIf(o, "ecPhoneCountryCode", u.ecPhoneCountryCode);
        putIf(o, "ecInfo", u.ecInfo);
        o.put("ecPrivate", u.ecPrivate);
        return o;
    }

    // ---- handlers ----------------------------------------------------------------------------

    void install() {
        server.api("POST", "user/register", c -> {
            JsonNode d = c.data();
            String email = lower(text(d, "username"));
            if (email == null || !EMAIL.matcher(email).matches())
                throw new ApiError(ERR_BAD_REQUEST, "A valid e-mail address is required");
            String password = text(d, "password");
            checkPassword(password);
            String first = text(d, "firstName"), last = text(d, "lastName");
            if (blank(first) || blank(last))
                throw new ApiError(ERR_BAD_REQUEST, "First and last name are required");
            if (byName.containsKey(email))
                throw new ApiError(ERR_EMAIL_EXISTS, "An account with this e-mail already exists");
            UserRec u = newUser(email, 1);
            setPassword(u, password);
            u.firstName = first.trim();
            u.lastName = last.trim();
            String country = text(d, "countryCode");
            if (country == null && d.path("locationDetails").isObject())
                country = text(d.get("locationDetails"), "countryCode");
            u.countryCode = blank(country) ? null : country.trim().toUpperCase();
            applyEmergencyContact(u, d);
            applyParams(u, d);
            sendVerification(u);
            return ok(userJson(u));
        });

        server.api("POST", "user/auth", c -> {
            JsonNode d = c.data();
            UserRec u = byUsername(text(d, "username"));
            if (u == null)
                throw new ApiError(ERR_NO_ACCOUNT, "No account exists for this e-mail");
            if (!passwordMatches(u, text(d, "password")))
                throw new ApiError(ERR_WRONG_CREDENTIALS, "Wrong e-mail or password");
            applyParams(u, d);
            return loginReply(u);
        });

        server.api("POST", "user/auth/facebook", c -> {
            JsonNode d = c.data();
            String fbToken = text(d, "facebookToken");
            if (blank(fbToken))
                throw new ApiError(ERR_BAD_REQUEST, "facebookToken is required");
            UserRec u = byFacebookToken.get(fbToken);
            if (u == null) {
                String email = sha256(fbToken).substring(0, 16) + "@facebook.com";
                u = byName.containsKey(email) ? byName.get(email) : newUser(email, 2);
                u.facebookToken = fbToken;
                u.verified = true;  // nothing to confirm: the address is made up
                if (u.firstName == null) {
                    u.firstName = "Facebook";
                    u.lastName = "Rider";
                }
                byFacebookToken.put(fbToken, u);
            }
            applyParams(u, d);
            return loginReply(u);
        });

        server.api("POST", "user/auth/check", c -> {
            UserRec u = c.user();
            JsonNode d = c.data();
            if (minAppVersion != null && text(d, "appVersion") != null && compareVersions(text(d, "appVersion"), minAppVersion) < 0)
                throw new ApiError(ERR_FORCED_UPDATE, "This version of the app is no longer supported; please update");
            if (d.has("devicePlatform") || d.has("appVersion") || d.has("deviceToken"))
                applyDevice(u, d);
            return ok(userJson(u));
        });

        server.api("POST", "user/password/change/with/token/initiate", c -> {
            UserRec u = byUsername(text(c.data(), "username"));
            if (u == null)
                throw new ApiError(ERR_NO_ACCOUNT, "No account exists for this e-mail");
            String token = newToken();
            resetTokens.put(token, new LinkToken(u.id, u.username, System.currentTimeMillis() + LINK_VALIDITY_MS));
            server.mail(u.username, "Reset your password", server.redirectBase + PASSWORD_RESET_PATH + token);
            return ok();
        });

        server.api("POST", "user/password/change/with/token/process", c -> {
            JsonNode d = c.data();
            String token = text(d, "token");
            LinkToken t = token == null ? null : resetTokens.get(token);
            if (t == null || t.expiresAt < System.currentTimeMillis() || byId.get(t.userId) == null) {
                if (t != null)
                    resetTokens.remove(token);
                throw new ApiError(ERR_INVALID_LINK, "This password reset link is invalid or has already been used");
            }
            String password = text(d, "password");
            checkPassword(password);    // a bad password leaves the link usable
            resetTokens.remove(token);
            UserRec u = byId.get(t.userId);
            setPassword(u, password);
            applyParams(u, d);
            return loginReply(u);
        });

        server.api("POST", "user/confirm", c -> {
            JsonNode d = c.data();
            JsonNode idNode = d.get("id");
            Integer id = idNode == null ? null
                    : idNode.canConvertToInt() ? Integer.valueOf(idNode.asInt())
                    : idNode.asText().matches("\\d{1,9}") ? Integer.valueOf(idNode.asText()) : null;
            LinkToken t = id == null ? null : confirmations.remove(id);
            UserRec u = t == null ? null : byId.get(t.userId);
            if (u == null || t.expiresAt < System.currentTimeMillis() || !t.email.equals(u.username))
                throw new ApiError(ERR_INVALID_LINK, "This confirmation link is invalid or has already been used");
            u.verified = true;
            applyParams(u, d);
            return loginReply(u);
        });

        server.api("POST", "user/confirm/alternate/email", c -> {
            String token = text(c.data(), "token");
            LinkToken t = token == null ? null : altEmailTokens.remove(token);
            UserRec u = t == null ? null : byId.get(t.userId);
            if (u == null || t.expiresAt < System.currentTimeMillis() || !t.email.equals(u.alternateEmail))
                throw new ApiError(ERR_INVALID_LINK, "This confirmation link is invalid or has already been used");
            u.alternateEmailVerified = 1;
            return ok(userJson(u));
        });

        server.api("POST", "user/verification/resend", c -> {
            UserRec u = byUsername(text(c.data(), "username"));
            if (u == null)
                throw new ApiError(ERR_NO_ACCOUNT, "No account exists for this e-mail");
            if (u.verified)
                throw new ApiError(ERR_ALREADY_VERIFIED, "This e-mail address is already verified");
            sendVerification(u);
            return ok();
        });

        server.api("POST", "user/logout", c -> {
            c.user().deviceToken = null;   // pushes no longer go to this phone
            sessions.remove(c.token());
            return ok();
        });

        server.api("POST", "user/edit", c -> {
            UserRec u = c.user();
            applyEdit(u, c.data());
            return ok(userJson(u));
        });

        server.api("POST", "user/edit/session", c -> {
            UserRec u = c.user();
            applyParams(u, c.data());
            return ok();
        });

        server.api("POST", "user/password/change", c -> {
            UserRec u = c.user();
            JsonNode d = c.data();
            if (!passwordMatches(u, text(d, "oldPassword")))
                throw new ApiError(ERR_WRONG_CREDENTIALS, "The current password is wrong");
            String password = text(d, "newPassword");
            checkPassword(password);
            setPassword(u, password);
            return ok();
        });

        server.api("GET", "statistics/user", c -> {
            UserRec u = c.user();
            ObjectNode s = JSON.createObjectNode();
            for (String k : new String[]{"runs", "badges", "packs"})
                s.putObject(k).put("total", server.count(k, u));
            return ok(s);
        });

        server.api("POST", "user/referrer/update", c -> {
            UserRec u = c.user();
            String ref = text(c.data(), "referrerId");
            if (blank(ref))
                throw new ApiError(ERR_BAD_REQUEST, "referrerId is required");
            u.referrerId = ref.trim();
            return ok();
        });

        server.api("POST", "users/get/sns/endpoint/arn", c -> {
            UserRec u = c.user();
            if (u.snsEndpointArn == null)
                u.snsEndpointArn = "arn:aws:sns:us-east-1:000000000000:endpoint/GCM/wolfpack/" + UUID.randomUUID();
            return ok(u.snsEndpointArn);
        });

        server.api("POST", "users/update/location", c -> {
            UserRec u = c.user();
            JsonNode d = c.data();
            if (!d.path("lastLocationLatitude").isNumber() || !d.path("lastLocationLongitude").isNumber())
                throw new ApiError(ERR_BAD_REQUEST, "lastLocationLatitude and lastLocationLongitude are required");
            u.lastLocationLatitude = d.get("lastLocationLatitude").asDouble();
            u.lastLocationLongitude = d.get("lastLocationLongitude").asDouble();
            return ok();
        });

        server.api("POST", "users/get/userDetails", c -> {
            UserRec u = c.user();
            return ok(JSON.createObjectNode()
                    .put("numberOfEnteredRuns", server.count("runs", u))
                    .put("numberOfInvitesSent", server.count("invitesSent", u)));
        });

        server.api("POST", "user/preferences/get", c -> {
            UserRec u = c.user();
            return preferencesReply(u);
        });

        server.api("POST", "user/preferences/edit", c -> {
            UserRec u = c.user();
            JsonNode d = c.body.get("data");
            if (d == null || !d.isArray())
                throw new ApiError(ERR_BAD_REQUEST, "data must be a list of {keyword, value}");
            for (JsonNode item : d) {
                String k = text(item, "keyword");
                if (!blank(k))
                    u.preferences.put(k, text(item, "value"));
            }
            return preferencesReply(u);
        });
    }

    // ---- helpers -----------------------------------------------------------------------------

    private UserRec newUser(String email, int source) {
        UserRec u = new UserRec(nextId++);
        u.username = email;
        u.registrationSource = source;
        String id;
        do {
            id = String.format("%08d", RANDOM.nextInt(100_000_000));   // 8 digits: the app shows xxx-xxx-xx
        } while (byUniqueId(id) != null);
        u.uniqueId = id;
        byId.put(u.id, u);
        byName.put(email, u);
        return u;
    }

    /** The login reply: data[0] = {token, previousLoginTimeInterval, pscUser}. */
    private ObjectNode loginReply(UserRec u) {
        long now = System.currentTimeMillis();
        // seconds since the previous login; 0 marks the first login (User.firstLogin())
        long interval = u.lastLoginAt == 0 ? 0 : Math.max(1, (now - u.lastLoginAt) / 1000);
        u.lastLoginAt = now;
        String token = newToken();
        sessions.put(token, u.id);
        ObjectNode r = JSON.createObjectNode();
        r.put("token", token);
        r.put("previousLoginTimeInterval", interval);
        r.set("pscUser", userJson(u));
        return ok(r);
    }

    private ObjectNode preferencesReply(UserRec u) {
        ArrayNode list = JSON.createArrayNode();
        u.preferences.forEach((k, v) -> list.addObject().put("keyword", k).put("value", v));
        ObjectNode reply = JSON.createObjectNode().put("success", true);
        reply.putObject("result").set("data", list);
        return reply;
    }

    private void sendVerification(UserRec u) {
        confirmations.values().removeIf(t -> t.userId == u.id);
        int id;
        do {
            id = 100000 + RANDOM.nextInt(900_000_000);
        } while (confirmations.containsKey(id));
        confirmations.put(id, new LinkToken(u.id, u.username, System.currentTimeMillis() + LINK_VALIDITY_MS));
        server.mail(u.username, "Confirm your e-mail address", server.redirectBase + USER_CONFIRMATION_PATH + id);
    }

    private void applyParams(UserRec u, JsonNode d) {
        if (d.path("params").isObject())
            applyDevice(u, d.get("params"));
    }

    private static void applyDevice(UserRec u, JsonNode p) {
        if (text(p, "devicePlatform") != null) u.devicePlatform = text(p, "devicePlatform");
        if (text(p, "appVersion") != null) u.appVersion = text(p, "appVersion");
        if (text(p, "deviceToken") != null) u.deviceToken = text(p, "deviceToken");
    }

    /** user/edit: the body is the app's whole User (Jackson) plus flat ec* keys; the keys sent are applied. */
    private void applyEdit(UserRec u, JsonNode d) throws ApiError {
        if (d.has("firstName") && blank(text(d, "firstName")) || d.has("lastName") && blank(text(d, "lastName")))
            throw new ApiError(ERR_BAD_REQUEST, "First and last name are required");
        if (d.has("firstName")) u.firstName = text(d, "firstName").trim();
        if (d.has("lastName")) u.lastName = text(d, "lastName").trim();
        if (d.has("nickname")) u.nickname = text(d, "nickname");
        if (d.has("phone")) u.phone = text(d, "phone");
        if (d.has("phoneCountryCode")) u.phoneCountryCode = text(d, "phoneCountryCode");
        if (d.has("pictureUrl")) u.pictureUrl = text(d, "pictureUrl");
        if (d.has("gender")) u.gender = d.get("gender").canConvertToInt() ? d.get("gender").asInt() : null;
        if (d.path("profilePrivate").isBoolean()) u.profilePrivate = d.get("profilePrivate").asBoolean();
        if (d.has("onboardingPassed"))
            u.onboardingPassed = d.get("onboardingPassed").canConvertToInt() ? d.get("onboardingPassed").asInt() : 0;
        JsonNode loc = d.path("locationDetails").isObject() ? d.get("locationDetails") : d;
        if (loc.has("countryCode")) {
            String cc = text(loc, "countryCode");
            cc = blank(cc) ? null : cc.trim().toUpperCase();
            if (cc != null && !cc.equals(u.countryCode))
                u.locationSetByServer = false;     // set by the app now
            u.countryCode = cc;
        }
        if (loc.has("stateCode")) u.stateCode = text(loc, "stateCode");
        if (loc.has("postalCode")) u.postalCode = text(loc, "postalCode");
        applyEmergencyContact(u, d);
        if (d.has("alternateEmail")) {
            String alt = lower(text(d, "alternateEmail"));
            if (blank(alt)) {
                u.alternateEmail = null;
                u.alternateEmailVerified = null;
                altEmailTokens.values().removeIf(t -> t.userId == u.id);
            } else if (!alt.equals(u.alternateEmail)) {
                if (!EMAIL.matcher(alt).matches())
                    throw new ApiError(ERR_BAD_REQUEST, "The alternate e-mail address is not valid");
                u.alternateEmail = alt;
                u.alternateEmailVerified = 0;
                altEmailTokens.values().removeIf(t -> t.userId == u.id);
                String token = newToken();
                altEmailTokens.put(token, new LinkToken(u.id, alt, System.currentTimeMillis() + LINK_VALIDITY_MS));
                server.mail(alt, "Confirm your alternate e-mail address",
                        server.redirectBase + ALT_EMAIL_CONFIRMATION_PATH + token);
            }
        }
    }

    /** The nested "emergencyContact" object (nulls clear) and then the flat ec* keys. */
    private static void applyEmergencyContact(UserRec u, JsonNode d) {
        for (JsonNode src : new JsonNode[]{d.path("emergencyContact"), d}) {
            if (!src.isObject())
                continue;
            if (src.has("ecName")) u.ecName = text(src, "ecName");
            if (src.has("ecEmail")) u.ecEmail = text(src, "ecEmail");
            if (src.has("ecPhone")) u.ecPhone = text(src, "ecPhone");
            if (src.has("ecPhoneCountryCode")) u.ecPhoneCountryCode = text(src, "ecPhoneCountryCode");
            if (src.has("ecInfo")) u.ecInfo = text(src, "ecInfo");
            if (src.path("ecPrivate").isBoolean()) u.ecPrivate = src.get("ecPrivate").asBoolean();
        }
    }

    private static void checkPassword(String password) throws ApiError {
        if (password == null || password.length() < 8)
            throw new ApiError(ERR_BAD_REQUEST, "The password must have at least 8 characters");
    }

    private static void setPassword(UserRec u, String password) {
        u.salt = new byte[16];
        RANDOM.nextBytes(u.salt);
        u.passwordHash = hash(password, u.salt);
    }

    private static boolean passwordMatches(UserRec u, String password) {
        return password != null && u.passwordHash != null
                && MessageDigest.isEqual(u.passwordHash, hash(password, u.salt));
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String text(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() || v.isContainerNode() ? null : v.asText();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void putIf(ObjectNode o, String k, String v) {
        if (v != null)
            o.put(k, v);
    }
}
