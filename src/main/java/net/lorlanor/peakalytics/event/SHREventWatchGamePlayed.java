/*
 * Describes a game-played event that carries the game identifier, score, and starting and ending
 * levels to Snowplow, Apptimize and Firebase. The constructor stores the four values. Snowplow and
 * Firebase each receive a freshly built four-key map with the ints boxed to Integer. Apptimize
 * gets only the shared name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWatchGamePlayed implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String game;
    private int score;
    private int initial_level;
    /**
     * The initial and final levels are reported side by side, so a reader can derive the change;
     * for example, initial_level 4 and final_level 5 gives a rise of one.
     */
    private int final_level;

    public SHREventWatchGamePlayed(String game, int score, int initial_level, int final_level) {
        this.game = game;
        this.score = score;
        this.initial_level = initial_level;
        this.final_level = final_level;
    }

    @Override
    public String getName() {
        return "pk_watch_game_played";
    }

    @Override
    public String getSnowplowName() {
        return "pk_watch_game_played";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Every call builds a new map, so changes a caller makes do not leak into later calls.
        Map<String, Object> properties = new HashMap<>();
        properties.put("initial_level", initial_level);
        properties.put("score", score);
        // A null game is kept as a null value under "game", since HashMap allows null values.
        properties.put("game", game);
        properties.put("final_level", final_level);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    /**
     * Apptimize receives no score or level data, just this name.
     */
    @Override
    public String getApptimizeName() {
        return "pk_watch_game_played";
    }

    @Override
    public String getFirebaseName() {
        return "pk_watch_game_played";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Mirrors the Snowplow map key for key; the two must be edited together to stay
        // consistent.
        Map<String, Object> properties = new HashMap<>();
        properties.put("initial_level", initial_level);
        properties.put("score", score);
        properties.put("game", game);
        properties.put("final_level", final_level);
        return properties;
    }
}
