/*
 * Tallies what happens in one round and keeps a time-stamped log of each event. The game calls
 * objectTouched, symbolTapped and screenTouched as things happen, and toMap packages the totals
 * and the log. objectTouched and symbolTapped update running counters. All three event methods
 * append one entry to the shared actions list. Each entry's time is read from the game node's
 * scene at the moment of the call, so the node must already have a scene and a current round.
 */
package com.quamelio.peak.games.tut.model;

import com.quamelio.peak.games.tut.view.TUTGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTAnalytics {

    private int jellyFish;
    private int orbs;
    private int obstacles;
    private int correctSymbols;

    /**
     * Event log in call order. Each entry holds "time", the action code under the same "actions"
     * key used for the whole list, and then either "t_y" (turtle height) or "sid" (symbol id).
     */
    private List<Map<String, Object>> actions;

    private TUTGameNode gameNode;

    public TUTAnalytics(TUTGameNode node) {
        this.gameNode = node;
        this.actions = new ArrayList<>();
    }

    private static final String TUT_JELLY_FISH_KEY = "jellyfish";
    private static final String TUT_ORBS_KEY = "orbs";
    private static final String TUT_OBSTACLES_KEY = "obstacles";
    private static final String TUT_SYMBOLS_KEY = "symbols";

    private static final String TUT_ACTIONS_KEY = "actions";

    private static final String TUT_ACTION_ORB_COLLECTED = "a_orb";
    private static final String TUT_ACTION_JELLY_EATEN = "a_jellyfish";
    private static final String TUT_ACTION_OBSTACLE = "a_obstacle";
    private static final String TUT_ACTION_SYMBOL_TOUCHED = "a_symbol";
    private static final String TUT_ACTION_SCREEN_TOUCHED = "a_touch";
    private static final String TUT_TIMESTAMP_KEY = "time";
    private static final String TUT_TURTLE_Y_KEY = "t_y";
    private static final String TUT_DISPLAYED_SYMBOL_KEY = "sid";

    /**
     * Counters are stored as boxed Integers. The log is left out entirely when no event was
     * recorded. Otherwise the live list is stored, so events logged after this call also show up
     * in the returned map.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put(TUT_JELLY_FISH_KEY, jellyFish);
        map.put(TUT_ORBS_KEY, orbs);
        map.put(TUT_OBSTACLES_KEY, obstacles);
        map.put(TUT_SYMBOLS_KEY, correctSymbols);
        if (!actions.isEmpty()) {
            map.put(TUT_ACTIONS_KEY, actions);
        }
        return map;
    }

    /**
     * Bags, trawler nets and bottom obstacles are all counted in the single obstacles total and
     * logged as "a_obstacle". For example, one net plus two bags gives obstacles = 3. The object's
     * type must be non-null, since a switch on a null enum throws.
     */
    public void objectTouched(TUTObject object, float turtleY) {
        String objectString = "";
        switch (object.getType()) {
            case TUTObjectTypeBag:
                objectString = TUT_ACTION_OBSTACLE;
                obstacles++;
                break;
            case TUTObjectTypeJellyFish:
                objectString = TUT_ACTION_JELLY_EATEN;
                jellyFish++;
                break;
            case TUTObjectTypeOrb:
                objectString = TUT_ACTION_ORB_COLLECTED;
                orbs++;
                break;
            case TUTObjectTypeTrawlerNet:
                objectString = TUT_ACTION_OBSTACLE;
                obstacles++;
                break;
            case TUTObjectTypeBottomObstacle:
                objectString = TUT_ACTION_OBSTACLE;
                obstacles++;
                break;
        }
        Map<String, Object> actionDict = new HashMap<>();
        actionDict.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
        actionDict.put(TUT_ACTIONS_KEY, objectString);
        actionDict.put(TUT_TURTLE_Y_KEY, turtleY);
        actions.add(actionDict);
    }

    /**
     * Wrong taps are still logged with their symbol id but do not raise correctSymbols.
     */
    public void symbolTapped(boolean correct, int symbolId) {
        if (correct) {
            correctSymbols++;
        }
        Map<String, Object> actionDict = new HashMap<>();
        actionDict.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
        actionDict.put(TUT_ACTIONS_KEY, TUT_ACTION_SYMBOL_TOUCHED);
        actionDict.put(TUT_DISPLAYED_SYMBOL_KEY, symbolId);
        actions.add(actionDict);
    }

    /**
     * Only logs the touch and the turtle height; no counter changes.
     */
    public void screenTouched(float turtleY) {
        Map<String, Object> actionDict = new HashMap<>();
        actionDict.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
        actionDict.put(TUT_ACTIONS_KEY, TUT_ACTION_SCREEN_TOUCHED);
        actionDict.put(TUT_TURTLE_Y_KEY, turtleY);
        actions.add(actionDict);
    }
}
