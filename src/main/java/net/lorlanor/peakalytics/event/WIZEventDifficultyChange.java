/*
 * Records a difficulty change for the Snowplow and Amplitude sinks, holding only the new level
 * passed to the constructor. Every name getter returns the same constant, and both property
 * getters produce equal maps.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class WIZEventDifficultyChange implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    private int new_level;

    public WIZEventDifficultyChange(int new_level){
        this.new_level = new_level;
    }
    
    @Override
    public String getAmplitudeName() {
        return "wiz_change_difficulty";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Built on each call with the single key new_level as a boxed Integer, e.g. {new_level=3};
        // the Snowplow getter below builds an equal but separate map.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("new_level", new_level);
        return properties;
    }

    @Override
    public String getName() {
        return "wiz_change_difficulty";
    }

    @Override
    public String getSnowplowName() {
        return "wiz_change_difficulty";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("new_level", new_level);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
