/*
 * Collects per-plane analytics as five parallel lists (timestamp, integer speed and type, string
 * location and letter). Callers fill them through the getters, which return the live lists, and
 * toMap publishes them under fixed keys.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsPlanes {

    private static final String TIMESTAMP = "timestamp";
    private static final String LOCATION = "location";
    private static final String SPEED = "speed";
    private static final String TYPE = "type";
    private static final String LETTER = "letter";

    /**
     * Row i of the plane data is the i-th element of each of these five lists, which holds only
     * while callers append to every list once per plane.
     */
    private List<Long> timestamp = new ArrayList<Long>();
    private List<Integer> speed = new ArrayList<Integer>();
    private List<Integer> type = new ArrayList<Integer>();
    private List<String> location = new ArrayList<String>();
    private List<String> letter = new ArrayList<String>();



    public List<Long> getTimestamp() {
        return timestamp;
    }


    public List<Integer> getSpeed() {
        return speed;
    }

    public List<Integer> getType() {
        return type;
    }

    public List<String> getLocation() {
        return location;
    }

    public List<String> getLetter() {
        return letter;
    }

    /**
     * No copies are made, so the returned map and this object share the same five lists.
     */
    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(TIMESTAMP, timestamp);
        map.put(SPEED, speed);
        map.put(TYPE, type);
        map.put(LOCATION, location);
        map.put(LETTER, letter);
        return map;
    }
}
