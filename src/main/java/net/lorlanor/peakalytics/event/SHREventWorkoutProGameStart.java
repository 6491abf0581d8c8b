/*
 * Builds a pro-game start event for the ISnowplowAnalyticsEvent contract. Its only property is the
 * game string captured at construction, copied into a new map on each getSnowplowProperties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutProGameStart implements ISnowplowAnalyticsEvent {
    private String game;
    public SHREventWorkoutProGameStart(String game) {
        this.game = game;
    }
    @Override
    public String getName() { return "pk_workout_progame_start"; }
    @Override
    public String getSnowplowName() { return "pk_workout_progame_start"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // A null game is stored as a null value under the game key, not left out.
        mapped.put("game", game);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
