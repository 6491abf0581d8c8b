/*
 * Builds a workout-list event carrying the workout id and its list position. getSnowplowProperties
 * copies both into a new map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutList implements ISnowplowAnalyticsEvent {
    private String workout_id;
    private int list_position;
    public SHREventWorkoutList(String workout_id, int list_position) {
        this.workout_id = workout_id;
        this.list_position = list_position;
    }
    @Override
    public String getName() { return "pk_workout_list"; }
    @Override
    public String getSnowplowName() { return "pk_workout_list"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // list_position is autoboxed to Integer and is always present. workout_id is put without a
        // null check, so a null id becomes a null value under that key.
        mapped.put("list_position", list_position);
        mapped.put("workout_id", workout_id);
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
