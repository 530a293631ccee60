/*
 * Stand-in for the app's backend (not available here): the premium part of the in-memory server.
 * It registers Google Play purchases that the app hands over (users/update/payment/google with the
 * product id, the purchase token and the purchase's JSON as voucher), keeps each user's account type
 * and paid period, and counts the rides a free user entered against the free-ride limits. It cannot
 * ask Google about a purchase: it checks that the voucher names the same product and token and that
 * no other account registered that token.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

public final class Premium {

    static final long DAY_MS = 24L * 60 * 60 * 1000;
    /** The products the app sells (Payment.SKU_*) and the days each pays for. */
    static final Map<String, Integer> PRODUCT_DAYS = Map.of(
            "wolfpack_premium_week", 7, "wolfpack_premium_monthly", 30, "wolfpack_premium_yearly", 365);
    // Free-ride limits of free users, as users/get/runs/entered/count reports them.
    static final int RUNS_MAX_LIMIT = 5, RUN_ENTRIES_LIMIT = 3, RUNS_BONUS_CNT = 3, RUNS_WARNING_LIMIT = 2;

    private final BackendServer server;
    private final Map<String, Integer> tokens = new HashMap<>();     // purchase token -> user id

    Premium(BackendServer server) {
        this.server = server;
    }

    void install() {
        server.api("POST", "users/update/payment/google", c -> {
            Accounts.UserRec u = c.user();
            JsonNode d = c.data();
            String sku = Accounts.text(d, "sku"), token = Accounts.text(d, "token");
            if (sku == null || !PRODUCT_DAYS.containsKey(sku))
                throw new ApiError(ERR_BAD_REQUEST, "Unknown product: " + sku);
            if (token == null || token.isBlank())
                throw new ApiError(ERR_BAD_REQUEST, "The purchase token is missing");
            String voucher = Accounts.text(d, "voucher");
            if (voucher != null) {
                JsonNode purchase;
                try {
                    purchase = JSON.readTree(voucher);
                } catch (java.io.IOException e) {
                    throw new ApiError(ERR_BAD_REQUEST, "The purchase data is not readable");
                }
                if (!sku.equals(Accounts.text(purchase, "productId")) || !token.equals(Accounts.text(purchase, "purchaseToken")))
                    throw new ApiError(ERR_BAD_REQUEST, "The purchase data does not match the product and token");
            }
            Integer owner = tokens.get(token);
            if (owner != null && owner != u.id)
                throw new ApiError(ERR_BAD_REQUEST, "This purchase is registered to another account");
            if (owner == null) {     // a token registered again (a retry) pays only once
                tokens.put(token, u.id);
                u.paidPeriodEndDate = Math.max(System.currentTimeMillis(), u.paidPeriodEndDate) + PRODUCT_DAYS.get(sku) * DAY_MS;
                u.accountType = 2;
            }
            return ok(Accounts.userJson(u));
        });

        server.api("POST", "users/get/account/type", c -> {
            Accounts.UserRec u = c.user();
            if (u.accountType == 2 && u.paidPeriodEndDate < System.currentTimeMillis())
                u.accountType = 1;      // the paid period is over
            return ok(JSON.createObjectNode().put("userAccountType", u.accountType));
        });

        server.api("POST", "users/get/runs/entered/count", c -> {
            Accounts.UserRec u = c.user();
            return ok(JSON.createObjectNode().put("runsEnteredCnt", server.count("runs", u))
                    .put("runsMaxLimit", RUNS_MAX_LIMIT).put("runEntriesLimit", RUN_ENTRIES_LIMIT)
                    .put("runsBonusCnt", RUNS_BONUS_CNT).put("runsUsedBonus", 0).put("runsWarningLimit", RUNS_WARNING_LIMIT));
        });
    }
}
