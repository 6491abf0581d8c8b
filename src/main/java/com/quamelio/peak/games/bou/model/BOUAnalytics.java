/*
 * Holds the three timings of a single touch and turns them into a string-keyed map for analytics.
 */
package com.quamelio.peak.games.bou.model;

import java.util.HashMap;
import java.util.Map;

public class BOUAnalytics {

	private static final String DELAY_TIME_KEY = "delay_time";
	private static final String EXPOSURE_TIME_KEY = "exposure_time";
	private static final String REACTION_TIME_KEY = "reaction_time";
	private long delayTime;
	private long exposureTime;
	private long reactionTime;

	/**
	 * Each call overwrites all three values, so only the latest touch is kept; before any call
	 * they are all 0.
	 */
	public void logTouchTime(long delayTime, long exposureTime, long reactionTime) {
		this.delayTime = delayTime;
		this.exposureTime = exposureTime;
		this.reactionTime = reactionTime;
	}

	/**
	 * Builds a new map on each call, with the values boxed as Long.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> analyticsDictionary = new HashMap<String, Object>();
		analyticsDictionary.put(DELAY_TIME_KEY, this.delayTime);
		analyticsDictionary.put(EXPOSURE_TIME_KEY, this.exposureTime);
		analyticsDictionary.put(REACTION_TIME_KEY, this.reactionTime);
		return analyticsDictionary;
	}

}
