/*
 * Packs one answer's outcome, reaction time, score and user angle into a string-keyed map, with
 * success stored as the integer 1 or 0.
 */
package com.quamelio.peak.games.tru.model;

import java.util.HashMap;
import java.util.Map;

public class TRUAnalytics {
    public static Map<String, Object> toMap(boolean success, long reactionTime, int score, float angleSet) {
        Map<String, Object> problemMap = new HashMap<String, Object>();
        problemMap.put("outcome", success ? 1 : 0);
        problemMap.put("reactionTime", reactionTime);
        problemMap.put("score", score);
        problemMap.put("UserAngle", angleSet);
        return problemMap;
    }
}
