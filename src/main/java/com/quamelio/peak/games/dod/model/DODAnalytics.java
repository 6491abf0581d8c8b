/*
 * Records one round's events as three parallel lists that gain one entry each per event: a type
 * code, the milliseconds since the round began, and the avatar position as text.
 * analyticsDictionary puts the lists themselves into the map, so events added later also show up
 * in a map taken earlier.
 */
package com.quamelio.peak.games.dod.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DODAnalytics {
    private long roundStartTimestamp;
    private List<Long> timestamps;
    private List<String> types;
    private List<String> positions;

    public DODAnalytics() {
        // Timestamps count from construction, and DODModel.startModel constructs this at the start
        // of a round.
        this.roundStartTimestamp = TimeUtils.currentTimeMillis();
        this.timestamps = new ArrayList<Long>();
        this.types = new ArrayList<String>();
        this.positions = new ArrayList<String>();
    }


    public void addFlameCollisionAtPosition(Point position) {
        types.add("F");
        addEventAtPosition(position);
    }

    public void addDropletCollectionAtPosition(Point position) {
        types.add("D");
        addEventAtPosition(position);
    }

    private void addEventAtPosition(Point position) {
        timestamps.add(currentTimestamp());
        positions.add(pointToString(position));
    }

    private String pointToString(Point point) {
        // Six decimals per coordinate, e.g. x 50 and y 50 become "{50.000000, 50.000000}".
        return String.format(Locale.ENGLISH, "{%f, %f}", point.x, point.y);
    }

    private long currentTimestamp() {
        return TimeUtils.currentTimeMillis() - roundStartTimestamp;
    }

    public Map<String, Object> analyticsDictionary() {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("timestamps", timestamps);
        result.put("types", types);
        result.put("positions", positions);
        return result;
    }
}
