/*
 * Records gameplay events as an ordered list of flat maps, with one map per call. Each map holds a
 * timestamp, an event name and event-specific fields.
 */
package com.quamelio.peak.games.tra.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.tra.sprites.TRABallNode;
import com.quamelio.peak.games.tra.sprites.TRABumperNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRAAnalytics {

    /**
     * Entries are only ever added, in call order, so the list's order is the order of the events.
     */
    private List<Map<String, Object>> analyticsData = new ArrayList<>();

    /**
     * The live list itself is placed under the single key, so events recorded later still show up
     * through a map that was returned earlier.
     */
    public Map<String, Object> toMap () {
        Map<String, Object> toReturn = new HashMap<>();
        toReturn.put("TRA_Analytics", analyticsData);
        return toReturn;
    }

    public void ballBounce (TRABallNode ball, TRABumperNode bumper, long timestamp, Point priorPosition, int consecutiveBounces) {

        String bumperID;

        // A null or empty bumper name is recorded as "no_name", so every bounce entry has a
        // non-null bumper_id.
        if (bumper.getName() != null && !bumper.getName().isEmpty()) {
            bumperID = bumper.getName();
        } else {
            bumperID = "no_name";
        }
        Map<String, Object> data = new HashMap<>();
        data.put("timestamp", timestamp);
        // The position is stored as its formatted string, not as a Point object.
        data.put("location", priorPosition.formattedString());
        data.put("bumper_id", bumperID);
        // touch_index is the caller's count of consecutive bounces, stored unchanged.
        data.put("touch_index", consecutiveBounces);
        // Both states are reduced to fixed labels: lit or un_lit for the bumper, and target or
        // foil for the ball.
        data.put("bumper", bumper.isLitUp() ? "lit" : "un_lit");
        data.put("ball", ball.isTarget() ? "target" : "foil");
        data.put("event", "ball_bounce");
        analyticsData.add(data);
    }

    public void ballSpawned (TRABallNode ball, long timestamp, Point priorPosition) {
        Map<String, Object> data = new HashMap<>();
        data.put("timestamp", timestamp);
        data.put("location", priorPosition.formattedString());
        data.put("ball", ball.isTarget() ? "target" : "foil");
        data.put("event", "ball_spawned");
        analyticsData.add(data);
    }

    public void ballRemoved (TRABallNode ball, long timestamp, Point priorPosition) {
        Map<String, Object> data = new HashMap<>();
        data.put("timestamp", timestamp);
        data.put("location", priorPosition.formattedString());
        data.put("ball", ball.isTarget() ? "target" : "foil");
        data.put("event", "ball_removed");
        analyticsData.add(data);
    }

    /**
     * Uses the same "no_name" fallback as ballBounce, but the event is logged as "tile_tapped".
     */
    public void bumperTapped (TRABumperNode bumper, long timestamp, Point priorLocation, int consecutiveTouches) {
        Map<String, Object> data = new HashMap<>();
        String bumperID;
        if (bumper.getName() != null && !bumper.getName().isEmpty()) {
            bumperID = bumper.getName();
        } else {
            bumperID = "no_name";
        }

        data.put("timestamp", timestamp);
        data.put("location",priorLocation.formattedString());
        data.put("bumper_id",bumperID);
        data.put("touch_index",consecutiveTouches);
        data.put("event","tile_tapped");
        analyticsData.add(data);
    }

    /**
     * The smallest entry, with only a timestamp and an event name.
     */
    public void helpTapped (long timestamp) {
        Map<String, Object> data = new HashMap<>();
        data.put("timestamp", timestamp);
        data.put("event","help_tapped");
        analyticsData.add(data);
    }

}
