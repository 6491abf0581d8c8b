/*
 * Snowplow analytics event with one fixed name for the generic and Snowplow channels, version
 * 1-0-0, carrying the new level passed to the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class CAMEventDifficultyChange
        implements ISnowplowAnalyticsEvent
{

    private int new_level;

    public CAMEventDifficultyChange(int new_level)
    {
        this.new_level = new_level;
    }

    @Override
    public String getName()
    {
        return "cam_change_difficulty";
    }

    @Override
    public String getSnowplowName()
    {
        return "cam_change_difficulty";
    }

    @Override
    public String getVersion()
    {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties()
    {
        // A new map per call with the single key new_level, so a level of 4 shows as "new_level:
        // 4" in the dev console.
        Map<String, Object> properties = new HashMap<>();
        properties.put("new_level", new_level);
        return properties;
    }

}
