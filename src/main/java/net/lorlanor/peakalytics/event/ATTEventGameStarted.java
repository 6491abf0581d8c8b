/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0, whose
 * only property is the start_game string given at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventGameStarted
        implements ISnowplowAnalyticsEvent
{

    private String start_game;

    public ATTEventGameStarted(String start_game)
    {
        this.start_game = start_game;
    }

    @Override
    public String getName()
    {
        return "c8_start_game";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_start_game";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // The key is start_game, unlike end_game in the end and exit events; a new map is built
        // each call, and a null value is kept.
        Map<String, Object> properties = new HashMap<>();
        properties.put("start_game", start_game);
        return properties;
    }

}
