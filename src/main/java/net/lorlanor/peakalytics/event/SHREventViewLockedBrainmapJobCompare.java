/*
 * Describes a parameterless analytics event for a locked brainmap job comparison. It reports one
 * identical name to both the Snowplow and Firebase interfaces. The class keeps no fields, so every
 * instance is interchangeable and each getter returns a constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewLockedBrainmapJobCompare implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_view_locked_brainmap_job_compare";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_locked_brainmap_job_compare";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returning null rather than an empty map means this event carries no Snowplow properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_locked_brainmap_job_compare";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // The Firebase side also gets null, so neither destination receives any key/value pairs.
        return null;
    }
}
