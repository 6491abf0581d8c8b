/*
 * Builds a workout-open event exposed through four event contracts that all report the same event
 * name. The single workout id captured at construction feeds three property maps.
 * getAppboyProperties is typed Map<String, String> while the other two maps are Map<String,
 * Object>, so any property added there must already be a String.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutOpen implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IAppboyAnalyticsEvent,
            IFirebaseAnalyticsEvent {
    private String workout_id;
    public SHREventWorkoutOpen(String workout_id) {
        this.workout_id = workout_id;
    }
    @Override
    public String getAppboyName() { return "pk_workout_open"; }
    @Override
    public Map<String, String> getAppboyProperties() {
        // This map is built fresh on each call, so changes a caller makes to it do not affect
        // later calls.
        Map<String, String> mapped = new HashMap<>();
        mapped.put("workout_id", workout_id);
        return mapped;
    }
    @Override
    public String getApptimizeName() { return "pk_workout_open"; }
    @Override
    public String getFirebaseName() { return "pk_workout_open"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // As in the other two maps, the id is put without a null check, so a null id becomes a
        // null value rather than a missing key.
        mapped.put("workout_id", workout_id);
        return mapped;
    }
    @Override
    public String getName() { return "pk_workout_open"; }
    @Override
    public String getSnowplowName() { return "pk_workout_open"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("workout_id", workout_id);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
