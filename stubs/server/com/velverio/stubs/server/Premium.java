/*
 * Stand-in for the app's backend (not available here): the premium part of the in-memory server.
 * It keeps no way to pay: the real backend asks Google Play about each purchase the app registers
 * (users/update/payment/google), Google Play can't be reached here, so every registration is
 * refused. It answers each user's account type (only a test sets a rider premium, with a paid
 * period, on the user's record) and counts the rides a free user entered against the free-ride limits.
 */
package com.velverio.stubs.server;

import static com.velverio.stubs.server.BackendServer.*;

public final class Premium {

    // Free-ride limits of free users, as users/get/runs/entered/count reports them.
    static final int RUNS_MAX_LIMIT = 5, RUN_ENTRIES_LIMIT = 3, RUNS_BONUS_CNT = 3, RUNS_WARNING_LIMIT = 2;

    private final BackendServer server;

    Premium(BackendServer server) {
        this.server = server;
    }

    void install() {
        server.api("POST", "users/update/payment/google", c -> {
            c.user();
            throw new ApiError(ERR_BAD_REQUEST, "The purchase can't be checked with Google Play here: it is not registered");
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
