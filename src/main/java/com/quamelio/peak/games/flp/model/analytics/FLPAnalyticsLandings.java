/*
 * Collects landing analytics as three parallel lists (letter, landing pad number, timestamp) that
 * callers fill through the returned live lists, then exposes them by key through toMap.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsLandings {

    private static final String LETTER = "letter";
    private static final String LANDING_PAD = "landingPad";
    private static final String TIMESTAMP = "timestamp";

    private List<String> letter = new ArrayList<String>();
    private List<Integer> landingPad = new ArrayList<Integer>();
    private List<Long> timestamp = new ArrayList<Long>();


    public List<String> getLetter() {
        return letter;
    }

    public List<Integer> getLandingPad() {
        return landingPad;
    }

    public List<Long> getTimestamp() {
        return timestamp;
    }

    /**
     * The values are the field lists themselves, so a later append to any of them is visible
     * through this map too.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(LETTER, letter);
        map.put(LANDING_PAD, landingPad);
        map.put(TIMESTAMP, timestamp);
        return map;
    }
}
