/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0, and a
 * single property: the elapsed time given at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventAssessmentExit
        implements ISnowplowAnalyticsEvent
{

    private int elapsed_time;

    public ATTEventAssessmentExit(int elapsed_time)
    {
        this.elapsed_time = elapsed_time;
    }

    @Override
    public String getName()
    {
        return "c8_exit_assessment";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_exit_assessment";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Builds a new map on each call, so callers can change it without affecting the event; the
        // int is stored boxed, e.g. 42 shows as "elapsed_time: 42".
        Map<String, Object> properties = new HashMap<>();
        properties.put("elapsed_time", elapsed_time);
        return properties;
    }

}
