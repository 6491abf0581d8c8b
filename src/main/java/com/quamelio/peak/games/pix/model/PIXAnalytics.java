/*
 * Records an ordered log of the player's cell moves and hint requests during a round, as a list of
 * small string-keyed maps. Each entry takes its timestamp from the game scene reached through the
 * game node. Cell actions store a row-major cell number, and hint entries store a line number with
 * a row or column letter. toMap wraps the whole list under one key. Entries only accumulate,
 * because nothing here removes or resets them.
 */
package com.quamelio.peak.games.pix.model;

import com.quamelio.peak.games.pix.view.PIXGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PIXAnalytics {

    private static final String PIX_ANALYTICS_TIMESTAMP = "ts";
    private static final String PIX_ANALYTICS_CODE = "code";
    private static final String PIX_ANALYTICS_INDEX = "idx";
    private static final String ACTIONS = "actions";
    private static final String SELECTED = "selected";
    private static final String UNSELECTED = "unselected";
    private static final String BLOCKED = "blocked";
    private static final String HINT = "hint";
    private static final String LINE_TYPE = "lineType";
    /**
     * One map per event, in the order the events were reported; addAction and hintRequested both
     * append here.
     */
    private List<Map<String, Object>> actions;
    /**
     * Row length used by convertIndex to flatten a two-part index into one number.
     */
    private int gridSize;
    private PIXGameNode gameNode;

    public PIXAnalytics(PIXGameNode gameNode, int gridSize) {
        actions = new ArrayList<>();
        this.gameNode = gameNode;
        this.gridSize = gridSize;
    }

    public void cellSelected(PIXIndex gridIndex) {
        this.addAction(SELECTED, this.convertIndex(gridIndex));
    }

    public void cellUnselected(PIXIndex gridIndex) {
        this.addAction(UNSELECTED, this.convertIndex(gridIndex));
    }

    public void cellBlocked(PIXIndex gridIndex) {
        this.addAction(BLOCKED, this.convertIndex(gridIndex));
    }

    public void hintRequested(PIXHint hint) {
        Map<String, Object> data = new HashMap<>();
        data.put(PIX_ANALYTICS_TIMESTAMP, gameNode.getGameScene().timeSinceRoundStarted(0));
        data.put(PIX_ANALYTICS_CODE, HINT);
        // For hints, the index field holds the line number, not a flattened cell number.
        data.put(PIX_ANALYTICS_INDEX, hint.getLineIndex());
        // Rows are stored as "r" and every other line type as "c".
        data.put(LINE_TYPE, hint.getLineType() == PIXHint.PIXHintLineType.PIXHintLineTypeRow?"r":"c");
        actions.add(data);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> data = new HashMap<>();
        // The map holds the live list rather than a copy, so actions logged after this call also
        // appear in a map that was returned earlier.
        data.put(ACTIONS, actions);
        return data;
    }


    private void addAction(String actionCode, int index) {
        Map<String, Object> action = new HashMap<>();
        action.put(PIX_ANALYTICS_TIMESTAMP, gameNode.getGameScene().timeSinceRoundStarted(0));
        action.put(PIX_ANALYTICS_CODE, actionCode);
        action.put(PIX_ANALYTICS_INDEX, index);
        actions.add(action);
    }

    /**
     * Row-major numbering, the same order as the level descriptor; row 2, column 3 in a grid of
     * size 5 gives 2 * 5 + 3 = 13.
     */
    private int convertIndex(PIXIndex index) {
        return index.row * gridSize + index.column;
    }

}
