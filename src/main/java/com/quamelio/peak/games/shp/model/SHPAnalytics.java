package com.quamelio.peak.games.shp.model;

import com.quamelio.peak.common.games.utils.view.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Collects all analytics data about the game
 */
public class SHPAnalytics {

    /**
     * One map per touch, kept in the order the touches were logged.
     */
    private ArrayList<Map<String, Object>> touches;

    /**
     * Default constructor
     */
    public SHPAnalytics() {
        touches = new ArrayList<Map<String, Object>>();
    }

    /**
     * Log a player's touch on a shape in the grid
     *
     * @param shape that has been touched
     * @param touchPoint touched point
     * @param timeStamp time of the touch
     */
    public void logTouchOnShape(SHPShape shape, Point touchPoint, long timeStamp) {
        Map<String, Object> touch = new HashMap<String, Object>();
        touch.put("shape", shape.type);
        // Time and position are stored as strings. Locale.ENGLISH keeps a '.' decimal separator on
        // every device, e.g. "{12.50, 3.00}".
        touch.put("time", String.valueOf(timeStamp));
        touch.put(
            "position",
            String.format(Locale.ENGLISH, "{%.2f, %.2f}", touchPoint.x, touchPoint.y)
        );
        touches.add(touch);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<String, Object>();
        // The live list goes into the map, so touches logged after this call still show up in it.
        data.put("touches", touches);
        return data;
    }
}
