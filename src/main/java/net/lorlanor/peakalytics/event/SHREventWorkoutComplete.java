/*
 * Describes a workout-complete event sent to five analytics interfaces: Snowplow, Apptimize,
 * Appboy, Firebase and Amplitude. Snowplow, Firebase and Amplitude each get a new map holding the
 * workout identifier when it is non-null. Appboy uses an unprefixed name and gets null properties.
 * Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutComplete implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private String workout_id;

    /**
     * A null workout_id is allowed and simply omits the key from the property maps.
     */
    public SHREventWorkoutComplete(String workout_id) {
        this.workout_id = workout_id;
    }

    @Override
    public String getName() {
        return "pk_workout_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_workout_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // A null id yields an empty map rather than null, so these three destinations always
        // receive a map object.
        if (workout_id != null) {
            properties.put("workout_id", workout_id);
        }
        return properties;
    }

    @Override
    public String getVersion() {
        // Version "1-0-1", unlike the "1-0-0" of most sibling events.
        return "1-0-1";
    }

    @Override
    public String getApptimizeName() {
        return "pk_workout_complete";
    }

    @Override
    public String getAppboyName() {
        // Appboy records this event without the "pk_" prefix that every other destination's name
        // carries.
        return "workout_complete";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Appboy receives null, so the workout identifier never reaches it, even when one is set.
        return null;
    }

    @Override
    public String getFirebaseName() {
        return "pk_workout_complete";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<>();
        if (workout_id != null) {
            properties.put("workout_id", workout_id);
        }
        return properties;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_workout_complete";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Same null check as the Snowplow and Firebase maps; for example, workout_id "w1" yields
        // {workout_id=w1} and null yields {}.
        Map<String, Object> properties = new HashMap<>();
        if (workout_id != null) {
            properties.put("workout_id", workout_id);
        }
        return properties;
    }
}
