/*
 * Collects one round's reaction time and whether it succeeded, and flattens them into a map for
 * session analytics.
 */
package com.quamelio.peak.games.rus.model;

import java.util.HashMap;
import java.util.Map;

public class RUSAnalytics {
    private long reactionTime;
    private boolean success;

    /**
     * Score is always 1. Outcome is 1 on success and 0 otherwise.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();

        map.put("reactionTime", reactionTime);
        map.put("score", 1);
        map.put("outcome", success ? 1 : 0);

        return  map;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setReactionTime(long reactionTime) {
        this.reactionTime = reactionTime;
    }
}
