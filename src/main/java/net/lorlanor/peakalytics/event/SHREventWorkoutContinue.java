/*
 * Builds a workout-continue event for the ISnowplowAnalyticsEvent contract. The workout id is
 * optional, is set once at construction, and is read by getSnowplowProperties each time it builds
 * a fresh map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutContinue implements ISnowplowAnalyticsEvent {
    private String workout_id;
    public SHREventWorkoutContinue(String workout_id) {
        this.workout_id = workout_id;
    }
    @Override
    public String getName() { return "pk_workout_continue"; }
    @Override
    public String getSnowplowName() { return "pk_workout_continue"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // A null id leaves the returned map empty instead of storing a null value under
        // workout_id.
        if (workout_id != null) {
            mapped.put("workout_id", workout_id);
        }
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-1"; }
}
