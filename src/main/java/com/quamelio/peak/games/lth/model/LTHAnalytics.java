/*
 * Records the player's taps during one LTH round and packs them into a map for analytics. Each
 * logTouchTime call appends one entry to the tap history and updates the shared latency, dwell
 * time and result fields. toMap reads that state, so it reports only the taps logged before it is
 * called.
 */
package com.quamelio.peak.games.lth.model;

import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LTHAnalytics {

    private final static String TAG = "LHTAnalytics";

    private boolean finalResult;
    private List<Map<String, String>> touches = new ArrayList<Map<String, String>>();
    private long latency;
    private long dwellTime;

    private int tapIndex = 0;

    public LTHAnalytics() {
    }

    public void logTouchTime(long tapTime, LTHBallSprite ball, boolean result) {
        // The first tap's time becomes latency; each later tap sets dwellTime to its time minus
        // that first time, e.g. taps at 800 then 2300 give dwell 1500.
        if(tapIndex == 0){
            this.latency = tapTime;
        } else {
            this.dwellTime = tapTime - this.latency;
        }
        tapIndex++;
        // Overwritten on every tap, so toMap reports the last tap's result.
        this.finalResult = result;
        Size ballSize = new Size(ball.getWidth(), ball.getHeight());
        Map<String, String> touchMap = new HashMap<String, String>();
        // tapIndex is incremented before this line, so indexes start at 1.
        touchMap.put("touches_index", String.valueOf(tapIndex));
        touchMap.put("ball_string", ball.getBallString());
        touchMap.put("ball_size", ballSize.toString());
        touchMap.put("tap_time", String.valueOf(tapTime));
        touches.add(touchMap);
    }

    public Map<String, Object> toMap(){
        Map<String, Object> game_specific = new HashMap<String, Object>();
        game_specific.put("tap_history", touches);
        game_specific.put("latency", latency);
        game_specific.put("dwell_time", dwellTime);
        game_specific.put("result", finalResult ? true : false);
        PeakLog.debug(TAG, null, new JSONObject(game_specific).toString());
        return game_specific;
    }


}
