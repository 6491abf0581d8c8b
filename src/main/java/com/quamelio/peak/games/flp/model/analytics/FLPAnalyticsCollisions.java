/*
 * Collects collision analytics as parallel column lists: two letters, a timestamp and a location
 * per collision. Callers append rows through the getters, which return the live lists, and toMap
 * hands those same lists out under fixed keys.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsCollisions {
    private static final String LETTER_A = "letterA";
    private static final String TIMESTAMP = "timestamp";
    private static final String LETTER_B = "letterB";
    private static final String LOCATION = "location";

    /**
     * The lists line up by index only if callers append to all four for each collision, since
     * nothing here checks that their lengths match.
     */
    private List<String> letterA = new ArrayList<String>();
    private List<Long> timestamp = new ArrayList<Long>();
    private List<String> letterB = new ArrayList<String>();
    private List<String> location = new ArrayList<String>();

    public List<String> getLetterA() {
        return letterA;
    }

    public List<Long> getTimestamp() {
        return timestamp;
    }

    public List<String> getLetterB() {
        return letterB;
    }

    public List<String> getLocation() {
        return location;
    }

    /**
     * The map holds references to the field lists rather than snapshots, so entries appended after
     * this call still appear in a map returned earlier.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(LETTER_A, letterA);
        map.put(TIMESTAMP, timestamp);
        map.put(LETTER_B, letterB);
        map.put(LOCATION, location);
        return map;
    }
}
