/*
 * Analytics event with one fixed name for the generic and Snowplow channels, version 1-0-0, whose
 * only property is the end_game string given at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class ATTEventGameEnded
        implements ISnowplowAnalyticsEvent
{

    private String end_game;

    public ATTEventGameEnded(String end_game)
    {
        this.end_game = end_game;
    }

    @Override
    public String getName()
    {
        return "c8_end_game";
    }

    @Override
    public String getSnowplowName()
    {
        return "c8_end_game";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Builds a new map per call; a null end_game is kept as a null value, which the dev
        // console adapter prints as "end_game: null".
        Map<String, Object> properties = new HashMap<>();
        properties.put("end_game", end_game);
        return properties;
    }

}
