/*
 * Records each block placement or removal with its time since the round began, the block's shape
 * and orientation, and the target cell, and counts each one as a move. The game node supplies the
 * scene and current round used for timing. toMap packages the count and the action log into a
 * string-keyed map.
 */
package com.quamelio.peak.games.blk.model;

import android.util.Pair;

import com.quamelio.peak.games.blk.view.BLKGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BLKAnalytics {
    private static final String BLK_MOVES_KEY = "moves";
    private static final String BLK_ACTIONS_KEY = "actions";
    private static final String BLK_TIMESTAMP_KEY = "time";
    private static final String BLK_BLOCK_ID_KEY = "bid";
    private static final String BLK_GRID_INDEX_KEY = "idx";

    private BLKGameNode gameNode;
    private List<Map<String, Object>> actions;
    private int movesCounter;

    public BLKAnalytics(BLKGameNode gameNode) {
        this.gameNode = gameNode;
        actions = new ArrayList<Map<String, Object>>();
        movesCounter = 0;
    }

    public void blockPlaced(BLKBlock block, Pair<Integer, Integer> column_row) {
        blockAction(block, column_row);
    }

    public void blockRemoved(BLKBlock block) {
        // A removal has no target cell, so it is logged with column and row of -1, giving the
        // index string "-1|-1"; it still counts as a move.
        blockAction(block, new Pair<Integer, Integer>(-1, -1));
    }

    private void blockAction(BLKBlock block, Pair<Integer, Integer> column_row) {
        Map<String, Object> actionRow = new HashMap<String, Object>();
        actionRow.put(BLK_TIMESTAMP_KEY, this.gameNode.getGameScene().timeSinceRoundStarted(this.gameNode.getCurrentRoundIndex()));
        // Written as "shape|orientation" with Locale.ENGLISH so digits stay ASCII; shape 7 in
        // orientation 2 gives "7|2".
        actionRow.put(BLK_BLOCK_ID_KEY, String.format(Locale.ENGLISH, "%d|%d", block.getShape(), block.getOrientation()));
        actionRow.put(BLK_GRID_INDEX_KEY, String.format(Locale.ENGLISH, "%d|%d", column_row.first, column_row.second));

        actions.add(actionRow);
        movesCounter++;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put(BLK_MOVES_KEY, this.movesCounter);

        // The actions key is left out when nothing was logged; when present it holds the same list
        // this object keeps appending to.
        if (this.actions.size() > 0) {
            resultMap.put(BLK_ACTIONS_KEY, this.actions);
        }

        return resultMap;
    }
}
