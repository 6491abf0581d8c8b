/*
 * Builds a workout-warning view event whose only property is the workout id given at construction.
 * The id is copied into a new map on each getSnowplowProperties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutWarningView implements ISnowplowAnalyticsEvent {
    private String workout_id;
    public SHREventWorkoutWarningView(String workout_id) {
        this.workout_id = workout_id;
    }
    @Override
    public String getName() { return "pk_workout_warning_view"; }
    @Override
    public String getSnowplowName() { return "pk_workout_warning_view"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // There is no null check, so a null id is kept as a null value under workout_id.
        mapped.put("workout_id", workout_id);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
