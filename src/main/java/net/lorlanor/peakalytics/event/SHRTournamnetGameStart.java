/*
 * Records the start of one tournament game for four sinks, capturing game, rank, event_id and
 * game_uuid once in the constructor. All four name getters return the same constant. The three
 * property getters each build a new map with the same four keys, differing only in whether rank is
 * text or a boxed Integer.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRTournamnetGameStart implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String game;
    private int rank;
    private String event_id;
    private String game_uuid;

    /**
     * No argument is checked; every value is kept as given and copied into the maps on each
     * property call.
     */
    public SHRTournamnetGameStart(String game, int rank, String event_id, String game_uuid) {
        this.game = game;
        this.rank = rank;
        this.event_id = event_id;
        this.game_uuid = game_uuid;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_game_start";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Unlike the tournament events that skip a null event_id, every key here is put
        // unconditionally; HashMap permits null values, so a null game, event_id or game_uuid
        // appears as a key mapped to null.
        final Map<String, String> properties = new HashMap<>();
        properties.put("game", game);
        properties.put("event_id", event_id);
        properties.put("game_uuid", game_uuid);
        // Rank is turned into text for the String-valued Appboy map, so rank 12 becomes "12".
        properties.put("rank", String.valueOf(rank));
        return properties;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_game_start";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_game_start";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
        properties.put("event_id", event_id);
        properties.put("game_uuid", game_uuid);
        properties.put("rank", rank);
        return properties;
    }

    @Override
    public String getName() {
        return "pk_tournament_game_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_game_start";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("game", game);
        properties.put("event_id", event_id);
        properties.put("game_uuid", game_uuid);
        properties.put("rank", rank);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
