/*
 * Analytics event sent to both Snowplow and Amplitude under one fixed name, version 1-0-0,
 * carrying a new level and a new block. Both channels receive the same two keys with the same
 * values.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class INTEventDifficultyChange
        implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent
{

    private int new_level;
    private int new_block;

    /**
     * Block comes first in the arguments but level comes first in the fields and maps, so
     * INTEventDifficultyChange(2, 7) means block 2 and level 7.
     */
    public INTEventDifficultyChange(int new_block, int new_level)
    {
        this.new_block = new_block;
        this.new_level = new_level;
    }

    @Override
    public String getName()
    {
        return "int_change_difficulty";
    }

    @Override
    public String getSnowplowName()
    {
        return "int_change_difficulty";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // Each getter builds its own new map, so a change to the Snowplow map does not reach the
        // Amplitude one, or the other way round.
        Map<String, Object> properties = new HashMap<>();
        properties.put("new_level", new_level);
        properties.put("new_block", new_block);
        return properties;
    }

    @Override
    public String getAmplitudeName()
    {
        return "int_change_difficulty";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties()
    {
        Map<String, Object> properties = new HashMap<>();
        properties.put("new_level", new_level);
        properties.put("new_block", new_block);
        return properties;
    }

}
