package com.quamelio.peak.games.rfc.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics of one RFC answer: how long after the round started it came.
 */
public class RFCAnalytics {

    private static final String REACTION_TIME_KEY = "reaction_time";
    private long reactionTime;

    public void setReactionTime(long reactionTime) {
        this.reactionTime = reactionTime;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> analyticsDictionary = new HashMap<String, Object>();
        analyticsDictionary.put(REACTION_TIME_KEY, this.reactionTime);
        return analyticsDictionary;
    }
}
