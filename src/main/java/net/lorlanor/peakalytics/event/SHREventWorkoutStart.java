/*
 * Builds a workout-start event exposed through four event contracts under one event name. The
 * optional workout id captured at construction is the only property. All three property getters
 * apply the same null check, so each returns an empty map when the id is null and a one-entry map
 * otherwise.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutStart implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent,
            IAmplitudeAnalyticsEvent {
    private String workout_id;
    public SHREventWorkoutStart(String workout_id) {
        this.workout_id = workout_id;
    }
    @Override
    public String getAmplitudeName() { return "pk_workout_start"; }
    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Each call builds a new map. With id "w1" the result is {workout_id=w1}; with null it is
        // {}.
        Map<String, Object> mapped = new HashMap<>();
        if (workout_id != null) {
            mapped.put("workout_id", workout_id);
        }
        return mapped;
    }
    @Override
    public String getApptimizeName() { return "pk_workout_start"; }
    @Override
    public String getFirebaseName() { return "pk_workout_start"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Keep this null check the same as in the Amplitude and Snowplow getters so every contract
        // sees the same payload.
        Map<String, Object> mapped = new HashMap<>();
        if (workout_id != null) {
            mapped.put("workout_id", workout_id);
        }
        return mapped;
    }
    @Override
    public String getName() { return "pk_workout_start"; }
    @Override
    public String getSnowplowName() { return "pk_workout_start"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This is the same null check as the other two getters, giving an empty map for a null id.
        Map<String, Object> mapped = new HashMap<>();
        if (workout_id != null) {
            mapped.put("workout_id", workout_id);
        }
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-1"; }
}
