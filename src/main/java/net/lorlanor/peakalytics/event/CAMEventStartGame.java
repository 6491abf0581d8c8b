/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0, and no
 * properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class CAMEventStartGame
        implements ISnowplowAnalyticsEvent
{

    @Override
    public String getName()
    {
        return "cam_start_game";
    }

    @Override
    public String getSnowplowName()
    {
        return "cam_start_game";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Null rather than an empty map, so the dev console adapter leaves the data lines blank.
        return null;
    }

}
