/*
 * Reports viewing a given achievement level with an identifier, sending the same two properties to
 * Snowplow and Amplitude. Each property method builds its own new map from the two fields set at
 * construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewAchievementLevel implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    private int level;
    private String identifier;
    
    public SHREventViewAchievementLevel(int level, String identifier)
    {
        this.level = level;
        this.identifier = identifier;
    }

    /**
     * The Amplitude name matches getName and getSnowplowName exactly, so the event lines up across
     * destinations only while all three literals stay identical.
     */
    @Override
    public String getAmplitudeName() {
        return "pk_view_achief_level";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // identifier is put without a null check, and level is boxed from int. So both keys always
        // exist, and level 0 is sent as 0.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("identifier", this.identifier);
        map.put("level", this.level);
        return map;
    }
    
    @Override
    public String getName()
    {
        return "pk_view_achief_level";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_achief_level";
    }

    /**
     * Gives the same content as getAmplitudeProperties but builds a separate map, so changing one
     * map leaves the other unchanged.
     */
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("identifier", this.identifier);
        map.put("level", this.level);

        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
