/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0,
 * carrying the end_game string and elapsed time passed to the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventGameExit
        implements ISnowplowAnalyticsEvent
{

    private String end_game;
    private int elapsed_time;

    public ATTEventGameExit(String end_game, int elapsed_time)
    {
        this.end_game = end_game;
        this.elapsed_time = elapsed_time;
    }

    @Override
    public String getName()
    {
        return "c8_exit_game";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_exit_game";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // HashMap keeps no insertion order, so the two keys may appear in either order in the dev
        // console; a new map is built per call.
        Map<String, Object> properties = new HashMap<>();
        properties.put("end_game", end_game);
        properties.put("elapsed_time", elapsed_time);
        return properties;
    }

}
