/*
 * Collects play statistics for the game node: running counts of jellyfish, orbs, obstacles and
 * correct symbols, plus an ordered list of timestamped events. Each tracking method stamps its
 * event with the scene's time since the current round started, so gameNode must already return a
 * scene and a round index when events arrive. toMap packages the counters, and the event list if
 * any events were recorded, into one map.
 */
package com.quamelio.peak.games.tutx.model;

import com.quamelio.peak.games.tutx.view.TUTXGameNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTXAnalytics
{
	private static final String TUT_ACTIONS_KEY = "actions";
	private static final String TUT_TIMESTAMP_KEY = "time";

	private static final String TUT_SYMBOLS_KEY = "symbols";
	private static final String TUT_DISPLAYED_SYMBOL_KEY = "sid";

	private static final String TUT_JELLY_FISH_KEY = "jellyfish";
	private static final String TUT_ORBS_KEY = "orbs";
	private static final String TUT_OBSTACLES_KEY = "obstacles";

	private static final String TUT_TURTLE_Y_KEY = "t_y";

	private static final String TUT_ACTION_SYMBOL_TOUCHED = "a_symbol";

	private static final String TUT_ACTION_JELLY_EATEN = "a_jellyfish";
	private static final String TUT_ACTION_ORB_COLLECTED = "a_orb";
	private static final String TUT_ACTION_OBSTACLE = "a_obstacle";

	private static final String TUT_ACTION_SCREEN_TOUCHED = "a_touch";

	private TUTXGameNode gameNode;

	private int jellyFish;
	private int orbs;
	private int obstacles;

	private int correctSymbols;

	/**
	 * Holds events in call order. Each event is a map with a time, an action name under the
	 * actions key, and either a turtle y or a symbol id.
	 */
	private List<Map<String, Object>> actions;

	public TUTXAnalytics(TUTXGameNode tutGameNode)
	{
		this.gameNode = tutGameNode;
		actions = new ArrayList<Map<String, Object>>();
	}

	/**
	 * The actions list is put in by reference, so events added after this call still show up in a
	 * map returned earlier.
	 */
	public Map<String, Object> toMap()
	{		
		Map<String, Object> data = new HashMap<String, Object>();

		// Total results.
		data.put(TUT_JELLY_FISH_KEY, jellyFish);
		data.put(TUT_ORBS_KEY, orbs);
		data.put(TUT_OBSTACLES_KEY, obstacles);
		data.put(TUT_SYMBOLS_KEY, correctSymbols);

		// Actions if there are analytics.
		if (!actions.isEmpty()) data.put(TUT_ACTIONS_KEY, actions);

		return data;
	}

	/* Event tracking
	 */
	public void objectTouched(TUTXObject object, float yPosition)
	{
		String action = "";

		// Track game statistics.
		switch (object.getType())
		{
		// Net touches are treated as obstacles.
		case TUTObjectTypeTrawlerNet:
			obstacles++;
			action = TUT_ACTION_OBSTACLE;
			break;
		// Jelly fish are tracked separately.
		case TUTObjectTypeJellyFish:
			jellyFish++;
			action = TUT_ACTION_JELLY_EATEN;
			break;
		// Orbs are tracked separately.
		case TUTObjectTypeOrb:
			orbs++;
			action = TUT_ACTION_ORB_COLLECTED;
			break;
		// Bags and bottom obstacles are both tracked as obstacles.
		case TUTObjectTypeBag:
			obstacles++;
			action = TUT_ACTION_OBSTACLE;
			break;
		case TUTObjectTypeBottomObstacle:
			obstacles++;
			action = TUT_ACTION_OBSTACLE;
		}

		// Track actions.
		Map<String, Object> event = new HashMap<String, Object>();
		// Inside an event the actions key holds a single action name, while in toMap the same key
		// holds the whole event list.
		event.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
		event.put(TUT_ACTIONS_KEY, action);
		event.put(TUT_TURTLE_Y_KEY, yPosition);
		actions.add(event);
	}

	/**
	 * Only correct taps raise the counter, but every tap is logged, with the shown symbol id and
	 * no turtle position.
	 */
	public void symbolTapped(boolean correct, int symbolId)
	{
		// Track symbols.
		if (correct) correctSymbols++;

		// Track actions.
		Map<String, Object> event = new HashMap<String, Object>();
		event.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
		event.put(TUT_ACTIONS_KEY, TUT_ACTION_SYMBOL_TOUCHED);
		event.put(TUT_DISPLAYED_SYMBOL_KEY, symbolId);
		actions.add(event);
	}

	public void screenTouched(float yPosition)
	{
		// Track actions.
		Map<String, Object> event = new HashMap<String, Object>();
		event.put(TUT_TIMESTAMP_KEY, gameNode.getGameScene().timeSinceRoundStarted(gameNode.getCurrentRoundIndex()));
		event.put(TUT_ACTIONS_KEY, TUT_ACTION_SCREEN_TOUCHED);
		event.put(TUT_TURTLE_Y_KEY, yPosition);
		actions.add(event);
	}
}
