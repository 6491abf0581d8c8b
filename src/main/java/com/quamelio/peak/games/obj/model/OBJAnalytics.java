/*
 * Records game events as an ordered list of small string-valued maps, one appended per call to
 * targetChanged, tappedShape or contentZoomed, and hands the whole list back through toMap under a
 * single key.
 */
package com.quamelio.peak.games.obj.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.obj.sprites.OBJShapeActor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OBJAnalytics {
    /**
     * Shared by all recorders and put into toMap's result as-is, so entries added after toMap is
     * called also appear in the map it returned.
     */
    private List<Map<String, Object>> analyticsData = new ArrayList<Map<String, Object>>();

    public void targetChanged(String target, long timeTracker) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("target", target);
        data.put("game_time", String.valueOf(timeTracker));
        analyticsData.add(data);
    }

    public void tappedShape(OBJShapeActor actor, long timeTracker, boolean touchUpInside) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("timestamp", String.valueOf(timeTracker));
        data.put("location", new Point(actor.getX(), actor.getY()).formattedString());
        data.put("shape", actor.getTargetName(OBJTargetType.ExplicitColour));
        data.put("correct", String.valueOf(touchUpInside));
        analyticsData.add(data);
    }

    public void contentZoomed(float zoom) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; a zoom
        // of 1.5 is stored as "1.500".
        data.put("zoom", String.format(Locale.ENGLISH, "%.03f", zoom));
        analyticsData.add(data);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> response = new HashMap<String, Object>();
        response.put("OBJ_Analytics", this.analyticsData);
        return response;
    }
}
