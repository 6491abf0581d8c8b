/*
 * Collects word analytics as parallel lists of the word, whether it was correct, its timestamp and
 * a list of other letters per word. The getters return the live lists for callers to fill, and
 * toMap exposes them by key.
 */
package com.quamelio.peak.games.flp.model.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FLPAnalyticsWords {
    private static final String TIMESTAMP = "timestamp";
    private static final String OTHER_LETTERS = "otherLetters";
    private static final String WORD = "word";
    private static final String CORRECT = "correct";

    private List<String> word = new ArrayList<String>();
    private List<Boolean> correct = new ArrayList<Boolean>();
    private List<Long> timestamp = new ArrayList<Long>();
    /**
     * Each element is itself a list, one per word, holding that word's other letters. The outer
     * list must grow in step with word, correct and timestamp.
     */
    private List<List<String>> otherLetters = new ArrayList<List<String>>();

    public List<String> getWord() {
        return word;
    }

    public List<Boolean> getCorrect() {
        return correct;
    }

    public List<Long> getTimestamp() {
        return timestamp;
    }

    public List<List<String>> getOtherLetters() {
        return otherLetters;
    }

    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put(WORD, word);
        map.put(CORRECT, correct);
        map.put(TIMESTAMP, timestamp);
        map.put(OTHER_LETTERS, otherLetters);
        return map;
    }
}
