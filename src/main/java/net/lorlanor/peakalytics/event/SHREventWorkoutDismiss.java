/*
 * Builds a workout-dismiss event for the ISnowplowAnalyticsEvent contract. The workout id given at
 * construction is copied into a new property map on each getSnowplowProperties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutDismiss implements ISnowplowAnalyticsEvent {
    private String workout_id;
    public SHREventWorkoutDismiss(String workout_id) {
        this.workout_id = workout_id;
    }
    @Override
    public String getName() { return "pk_workout_dismiss"; }
    @Override
    public String getSnowplowName() { return "pk_workout_dismiss"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // There is no null check here, so a null id is stored as a null value under workout_id,
        // which HashMap accepts.
        mapped.put("workout_id", workout_id);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
