/*
 * Packs one answer's result into an analytics map with an outcome flag, the reaction time as given
 * and a fixed score.
 */
package com.quamelio.peak.games.srb.model;

import java.util.HashMap;
import java.util.Map;

public class SRBAnalytics {

	private static final String OUTCOME = "outcome";
	private static final String SCORE = "score";
	private static final String REACTION_TIME = "reactionTime";

	private final boolean outcome;
	private final long reactionTime;

	public SRBAnalytics(final boolean outcome, final long reactionTime) {
		this.outcome = outcome;
		this.reactionTime = reactionTime;
	}

	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The boolean is stored as an integer, so a correct answer gives 1 and a wrong one gives
		// 0.
		map.put(OUTCOME, outcome ? 1 : 0);
		map.put(REACTION_TIME, reactionTime);
		// The score is always 1, whatever the outcome
		map.put(SCORE, 1);
		return map;
	}
}
