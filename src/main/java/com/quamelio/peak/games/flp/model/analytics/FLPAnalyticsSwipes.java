/*
 * Collects swipe analytics as parallel lists of whether a swipe started on or ended on land, its
 * timestamp and its float length. Callers fill them via the live lists from the getters, and toMap
 * exposes them by key.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsSwipes {
    private static final String FROM_LAND = "fromLand";
    private static final String LENGTH = "length";
    private static final String TIMESTAMP = "timestamp";
    private static final String TO_LAND = "toLand";

    /**
     * Index i across toLand, fromLand, timestamp and length describes one swipe, as long as each
     * swipe is appended to all four.
     */
    private List<Boolean> toLand = new ArrayList<Boolean>();
    private List<Boolean> fromLand = new ArrayList<Boolean>();
    private List<Long> timestamp = new ArrayList<Long>();
    private List<Float> length = new ArrayList<Float>();


    public List<Boolean> getToLand() {
        return toLand;
    }

    public List<Boolean> getFromLand() {
        return fromLand;
    }

    public List<Long> getTimestamp() {
        return timestamp;
    }

    public List<Float> getLength() {
        return length;
    }

    /**
     * The map wraps the same list instances, so later swipes also show up in it.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(TO_LAND, toLand);
        map.put(FROM_LAND, fromLand);
        map.put(TIMESTAMP, timestamp);
        map.put(LENGTH, length);
        return map;
    }
}
