/*
 * Describes a parameterless analytics event for a locked percentile age comparison. It reports the
 * same name through the Snowplow and Firebase interfaces. No state is held, so all instances
 * behave identically.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewLockedPercentileAgeCompare implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_view_locked_percentile_age_compare";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_locked_percentile_age_compare";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null instead of an empty map marks the absence of Snowplow properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_locked_percentile_age_compare";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Firebase likewise receives null, so both destinations see the bare event name only.
        return null;
    }
}
