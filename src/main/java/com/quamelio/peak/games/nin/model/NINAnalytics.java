/*
 * Records the tile touches of one round, each with its reaction time and block number, and turns
 * the record into a map for analytics. logTouchTime is called once per touch, in order, and toMap
 * reads the state those calls have built up.
 */
package com.quamelio.peak.games.nin.model;

import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NINAnalytics {
    private static final String TAG = "NINAnalytics";
    private List<Map<String,String>> touches;
    private long latency;
    private long dwellTime;
    private String solution;

    public NINAnalytics() {
        this.touches = new ArrayList<Map<String, String>>();
        solution = "";
    }

    /**
     * The first touch fixes latency, and dwellTime is the gap from the first touch to the latest.
     * For example, touches at 1200 and 2000 give latency 1200 and dwell_time 800. solution joins
     * block numbers with "+", so blocks 3 then 5 give "3+5".
     */
    public void logTouchTime(long latency, int caseId) {
        if (this.touches.size() == 0) {
            this.latency = latency;
        }
        if (solution.length() == 0) {
            solution += caseId;
        } else {
            solution += "+" + caseId;
        }
        this.dwellTime = latency - this.latency;
        Map<String, String> touch = new HashMap<String, String>();
        touch.put("reaction", String.valueOf(latency));
        touch.put("block_number", String.valueOf(caseId));
        this.touches.add(touch);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("touch_reactions", this.touches);
        map.put("latency", this.latency);
        map.put("dwell_time", this.dwellTime);
        map.put("solution", this.solution);

        // The JSON form only feeds the debug log. The caller gets the map, whose touch list is the
        // live field, not a copy.
        JSONObject analyticsAsJSON = new JSONObject(map);
        PeakLog.debug(TAG, null, analyticsAsJSON.toString());
        return map;
    }

}
