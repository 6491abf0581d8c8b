/*
 * Builds a workout-warning outcome event that pairs a workout id with a SHRWorkoutWarningResult.
 * The map built by getSnowplowProperties stores the result's value field, not the enum constant
 * itself.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRWorkoutWarningResult;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutWarningResult implements ISnowplowAnalyticsEvent {
    private String workout_id;
    private SHRWorkoutWarningResult result;
    public SHREventWorkoutWarningResult(String workout_id, SHRWorkoutWarningResult result) {
        this.workout_id = workout_id;
        this.result = result;
    }
    @Override
    public String getName() { return "pk_workout_warning_result"; }
    @Override
    public String getSnowplowName() { return "pk_workout_warning_result"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // result must be non-null, because reading result.value on null throws
        // NullPointerException before any map is returned.
        mapped.put("result", result.value);
        // workout_id has no null check, so a null id becomes a null value under this key.
        mapped.put("workout_id", workout_id);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
