/*
 * Analytics event sent to both Snowplow and Amplitude under one fixed name, version 1-0-0, with no
 * properties for either channel.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class INTEventDailySessionComplete
        implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent
{

    @Override
    public String getName()
    {
        return "int_daily_session_complete";
    }

    @Override
    public String getSnowplowName()
    {
        return "int_daily_session_complete";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Both property getters return null rather than empty maps, so the dev console adapter
        // shows no data lines for this event.
        return null;
    }

    @Override
    public String getAmplitudeName()
    {
        return "int_daily_session_complete";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties()
    {
        return null;
    }

}
