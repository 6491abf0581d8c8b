/*
 * Builds a game-within-a-workout event exposed through three event contracts that all report the
 * same event name. The constructor captures the game, an index and a suggested value. Both
 * property getters build the same three-entry map from these, so a change to one map has to be
 * mirrored in the other to keep the payloads aligned.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutGame implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent {
    private int index;
    private String game;
    private int suggested;
    public SHREventWorkoutGame(int index, String game, int suggested) {
        this.index = index;
        this.game = game;
        this.suggested = suggested;
    }
    @Override
    public String getApptimizeName() { return "pk_workout_game"; }
    @Override
    public String getFirebaseName() { return "pk_workout_game"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Each call builds a new map: game as a String, and suggested and index autoboxed to
        // Integer.
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("game", game);
        mapped.put("suggested", suggested);
        mapped.put("index", index);
        return mapped;
    }
    @Override
    public String getName() { return "pk_workout_game"; }
    @Override
    public String getSnowplowName() { return "pk_workout_game"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Same keys and values as getFirebaseProperties. For example, game "g", suggested 1 and
        // index 0 give the three entries game=g, suggested=1 and index=0.
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("game", game);
        mapped.put("suggested", suggested);
        mapped.put("index", index);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
