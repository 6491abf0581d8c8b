package com.quamelio.peak.games.tun.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics of one TUN answer: when it came, and the n-back of the problem it answered.
 */
public class TUNAnalytics {

    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String BACK_NUMBER_KEY = "back_number";
    private final long timestamp;
    private final int backNumber;

    public TUNAnalytics(long timestamp, int backNumber) {
        this.timestamp = timestamp;
        this.backNumber = backNumber;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> analyticsDictionary = new HashMap<String, Object>();
        analyticsDictionary.put(TIMESTAMP_KEY, this.timestamp);
        analyticsDictionary.put(BACK_NUMBER_KEY, this.backNumber);
        return analyticsDictionary;
    }
}
