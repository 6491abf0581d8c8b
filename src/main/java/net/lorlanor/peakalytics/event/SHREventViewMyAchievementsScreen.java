/*
 * Describes a parameterless analytics event routed to Snowplow and Amplitude instead of Firebase.
 * Both destinations and getName use the single string "pk_view_myachief_screen".
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewMyAchievementsScreen implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_view_myachief_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_myachief_screen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null means no Snowplow properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_view_myachief_screen";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Amplitude also receives null rather than an empty map, so the event arrives with its
        // name alone.
        return null;
    }
}
