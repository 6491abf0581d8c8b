/*
 * Collects one word attempt's measurements through setters and a counter, then flattens them into
 * a string-keyed map for reporting. initialize resets only the cancel counter, so the word, score,
 * outcome and touch stamps keep their last values until they are set again.
 */
package com.quamelio.peak.games.wof.model;

import java.util.HashMap;
import java.util.Map;

public class WOFAnalytics {
    private long startTouch, endTouch;
    private boolean success;
    private int dwellCanceled;
    private String lastWord;
    private int wordLength;
    private int wordScore;

    public Map<String, Object> toMap () {
        Map <String, Object> ret = new HashMap<>();
        // Reaction time is the raw start stamp, not a difference.
        ret.put ("reaction_time", startTouch);
        // Derived as end minus start, e.g. start 1200 and end 1850 give 650.
        ret.put ("dwell_time", endTouch-startTouch);
        ret.put ("dwell_canceled", dwellCanceled);
        ret.put ("word", lastWord);
        ret.put ("word_length", wordLength);
        ret.put ("word_score", wordScore);
        // The boolean outcome is reported as 1 or 0.
        ret.put ("outcome", success ? 1 : 0);
        return ret;
    }

    public void initialize () {
        dwellCanceled = 0;
    }

    public void incrementDwellCanceled () {
        ++dwellCanceled;
    }

    public void setLastWord (String word) {
        lastWord = word;
    }
    public void setWordLength (int len) {
        wordLength = len;
    }
    public void setWordScore (int score) {
        wordScore = score;
    }
    public void setSuccess (boolean success) {
        this.success = success;
    }
    public void setStartTouch (long start) {
        startTouch = start;
    }
    public void setEndTouch (long end) {
        endTouch = end;
    }
}
