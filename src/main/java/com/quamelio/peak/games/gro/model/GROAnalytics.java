/*
 * Collects per-word results for a GRO round. submitWord counts valid words and appends a record of
 * word, validity, elapsed time and score, keyed by short codes. toMap wraps the record list under
 * a single key for reporting.
 */
package com.quamelio.peak.games.gro.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GROAnalytics {

    public static final String kGROAnalyticsKeyWordData = "w_d";
    public static final String kGROAnalyticsKeyWord = "w";
    public static final String kGROAnalyticsKeyValid = "v";
    public static final String kGROAnalyticsKeyTime = "t";
    public static final String kGROAnalyticsKeyScore = "s";

    private int correctWordCount;

    private List<Map<String, Object>> wordData;

    public GROAnalytics() {
        correctWordCount = 0;
        wordData = new ArrayList<Map<String, Object>>();
    }

    /**
     * Every submission is recorded whether valid or not; only valid ones raise the count that
     * getCorrectWordCount returns.
     */
    public void submitWord(String word, boolean correct, int score, long timeElapsed) {

        if (correct) {
            correctWordCount++;
        }

        Map<String, Object> singleWordData = new HashMap<String, Object>();
        singleWordData.put(kGROAnalyticsKeyWord, word);
        singleWordData.put(kGROAnalyticsKeyValid, correct);
        singleWordData.put(kGROAnalyticsKeyTime, timeElapsed);
        singleWordData.put(kGROAnalyticsKeyScore, score);

        wordData.add(singleWordData);
    }

    public Map<String, Object> toMap() {

        Map<String, Object> analyticsMap = new HashMap<String, Object>();

        // Puts the live list, not a copy, so words submitted after toMap still appear in the
        // returned map.
        analyticsMap.put(kGROAnalyticsKeyWordData, wordData);

        return analyticsMap;
    }

    public int getCorrectWordCount() {
        return correctWordCount;
    }
}
