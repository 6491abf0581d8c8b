/*
 * Holds the reaction time and outcome of one answered round and turns them into the custom
 * analytics map; the game node calls both setters right before it calls toMap.
 */
package com.quamelio.peak.games.rbp.model;

import java.util.HashMap;
import java.util.Map;

public class RBPAnalytics {

    private long reactionTime;
    private boolean success;

    /**
     * Generates the prepared dictionary to send as custom analytics
     *
     * @return dictionary with the analytics
     */
    public Map<String, Object> toMap() {

        Map<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("reactionTime", this.reactionTime);
        analyticsMap.put("score", 1);
        // A correct answer is sent as 1 and a wrong one as 0.
        analyticsMap.put("outcome", this.success ? 1 : 0);
        return analyticsMap;

    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setReactionTime(long reactionTime) {
        this.reactionTime = reactionTime;
    }
}
