/*
 * Analytics event with one fixed name for both the generic and Snowplow channels, version 1-0-0,
 * and no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventAssessmentStarted
        implements ISnowplowAnalyticsEvent
{

    @Override
    public String getName()
    {
        return "c8_start_assessment";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_start_assessment";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Null, not an empty map, so the dev console adapter leaves this event's data lines blank.
        return null;
    }

}
