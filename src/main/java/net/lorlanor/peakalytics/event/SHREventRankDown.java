/*
 * Records that a player's rank in a game went down. It is sent to Snowplow, Firebase and Apptimize
 * as "pk_game_rank_down". The game name and the int rank from the constructor are the only state.
 * Apptimize receives only the name, while Firebase and Snowplow each build an identical two-entry
 * map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventRankDown implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String game;
    private int rank;

    /**
     * Rank Down View Event
     * @param game name of the game relative to the event
     * @param rank rank in the game
     */
    public SHREventRankDown(String game, int rank) {
        super();
        this.game = game;
        this.rank = rank;
    }

    @Override
    public String getApptimizeName() {
        return "pk_game_rank_down";
    }

    @Override
    public String getFirebaseName() {
        return "pk_game_rank_down";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Builds a fresh map on each call. For example, game "speed" with rank 4 gives
        // {game=speed, rank=4}. The rank is autoboxed and not range-checked.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("rank", rank);
        return list;
    }

    @Override
    public String getName() {
        return "pk_game_rank_down";
    }

    @Override
    public String getSnowplowName() {
        return "pk_game_rank_down";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This map duplicates the Firebase contents but is built separately, so both methods must
        // be edited together to keep the two platforms consistent.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("rank", rank);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
