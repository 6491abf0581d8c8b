/*
 * Reports a view of a locked brainmap age comparison as a field-less event to Snowplow and
 * Firebase. Both property methods return null, so only the names carry information.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewLockedBrainmapAgeCompare implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent
{
    public SHREventViewLockedBrainmapAgeCompare()
    {
    }

    @Override
    public String getName()
    {
        return "pk_view_locked_brainmap_age_compare";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_locked_brainmap_age_compare";
    }
    
    /**
     * null here, not an empty map, so Firebase consumers must allow for a missing property map.
     */
    @Override
    public Map<String, Object> getFirebaseProperties()
    {
        return null;
    }
    
    @Override
    public String getSnowplowName() {
        return "pk_view_locked_brainmap_age_compare";
    }

    /**
     * Also null, the same as the Firebase method, keeping both destinations consistent for this
     * property-less event.
     */
    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
