/*
 * Packs one answer's outcome and reaction time into a string-keyed map, writing the outcome as 1
 * for true and 0 for false.
 */
package com.quamelio.peak.games.wpr.model;

import java.util.HashMap;
import java.util.Map;

public class WPRAnalytics {

  private static final String OUTCOME = "outcome";
  private static final String REACTION_TIME = "reactionTime";

  private final boolean outcome;
  private final long reactionTime;

  public WPRAnalytics(boolean outcome, long reactionTime) {
    this.outcome = outcome;
    this.reactionTime = reactionTime;
  }

  public Map<String, Object> toMap() {
    Map<String, Object> map = new HashMap<>();
    map.put(OUTCOME, outcome ? 1 : 0);
    // The reaction time is stored unconverted as a long.
    map.put(REACTION_TIME, reactionTime);
    return map;
  }

}
