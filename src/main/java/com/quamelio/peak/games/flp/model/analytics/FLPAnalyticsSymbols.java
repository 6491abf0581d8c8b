/*
 * Collects symbol analytics as parallel lists: when each symbol was created, when it was tapped,
 * whether it was correct and its integer type. Callers fill the live lists from the getters, and
 * toMap publishes them by key.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsSymbols {

    private static final String CORRECT = "correct";
    private static final String TAP_TIMESTAMP = "tapTimestamp";
    private static final String TYPE = "type";
    private static final String CREATION_TIMESTAMP = "creationTimestamp";


    /**
     * Each symbol occupies the same index in all four lists, so a symbol needs an entry in
     * tapTimestamp and correct as well as in creationTimestamp for later rows to stay aligned.
     */
    private List<Long> creationTimestamp = new ArrayList<Long>();
    private List<Boolean> correct = new ArrayList<Boolean>();
    private List<Integer> type = new ArrayList<Integer>();
    private List<Long> tapTimestamp = new ArrayList<Long>();



    public List<Long> getCreationTimestamp() {
        return creationTimestamp;
    }

    public List<Boolean> getCorrect() {
        return correct;
    }

    public List<Integer> getType() {
        return type;
    }

    public List<Long> getTapTimestamp() {
        return tapTimestamp;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(CREATION_TIMESTAMP, creationTimestamp);
        map.put(CORRECT, correct);
        map.put(TYPE, type);
        map.put(TAP_TIMESTAMP, tapTimestamp);
        return map;
    }
}
