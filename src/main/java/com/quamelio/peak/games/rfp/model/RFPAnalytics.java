package com.quamelio.peak.games.rfp.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics of one RFP answer: how long after the round started it came.
 */
public class RFPAnalytics {

    private static final String REACTION_TIME_KEY = "reaction_time";
    private final long reactionTime;

    public RFPAnalytics(long reactionTime) {
        this.reactionTime = reactionTime;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> analyticsDictionary = new HashMap<String, Object>();
        analyticsDictionary.put(REACTION_TIME_KEY, this.reactionTime);
        return analyticsDictionary;
    }
}
