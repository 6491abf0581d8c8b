/*
 * Describes a parameterless analytics event for a locked history view, sent under one shared name
 * to Snowplow and Firebase. Without fields, each call yields the same constants.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewLockedHistory implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_view_locked_history";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_locked_history";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null here, and in getFirebaseProperties, stands for "no properties" rather than an empty
        // map.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_locked_history";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }
}
