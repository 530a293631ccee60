/*
 * Holds a user's run, badge and pack totals, which Jackson converts to and from JSON. Unknown JSON
 * keys are ignored, and missing ones leave a total at 0. Its setters are package-private, so only
 * code in the stats package fills a model.
 */
package com.velverio.wolfpack.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatsModel {
    private int runsTotal;
    private int badgesTotal;
    private int packsTotal;

    public int getRunsTotal() {
        return runsTotal;
    }

    void setRunsTotal(int runsTotal) {
        this.runsTotal = runsTotal;
    }

    public int getBadgesTotal() {
        return badgesTotal;
    }

    void setBadgesTotal(int badgesTotal) {
        this.badgesTotal = badgesTotal;
    }

    public int getPacksTotal() {
        return packsTotal;
    }

    void setPacksTotal(int packsTotal) {
        this.packsTotal = packsTotal;
    }
}
