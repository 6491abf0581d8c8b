/*
 * Analytics event sent to both Snowplow and Amplitude under one fixed name, version 1-0-0, and no
 * properties for either channel.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class INTEventFinishGame
        implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent
{

    @Override
    public String getName()
    {
        return "int_finish_game";
    }

    @Override
    public String getSnowplowName()
    {
        return "int_finish_game";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Returns null, not an empty map, as does the Amplitude getter, so the dev console adapter
        // shows no data lines.
        return null;
    }

    @Override
    public String getAmplitudeName()
    {
        return "int_finish_game";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties()
    {
        return null;
    }

}
