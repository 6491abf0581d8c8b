/*
 * Reports a view of an achievement screen with an identifier and an optional source enum. Snowplow
 * and Amplitude receive identical two-key or one-key maps, while Apptimize receives only the name.
 * The source key appears only when the source is non-null, and its value is the enum's value
 * field.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRAchievementDetailSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewAchievementScreen implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAmplitudeAnalyticsEvent
{
    private String identifier;
    /**
     * May be null. Both property builders check it before reading .value, so a null source just
     * leaves the "source" key out.
     */
    private SHRAchievementDetailSource source;
    
    public SHREventViewAchievementScreen(String identifier, SHRAchievementDetailSource source)
    {
        this.identifier = identifier;
        this.source = source;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_view_achief_screen";
    }

    /**
     * With a null source the map has one key, identifier. With a source set it has two.
     */
    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("identifier", this.identifier);

        // The null check is on the field directly here and on this.source in the Snowplow builder.
        // Both read the same field.
        if (source != null) {
            map.put("source", this.source.value);
        }
        return map;
    }
    
    /**
     * Only a name goes to Apptimize. There is no Apptimize property method in this class.
     */
    @Override
    public String getApptimizeName() {
        return "pk_view_achief_screen";
    }
    
    @Override
    public String getName()
    {
        return "pk_view_achief_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_achief_screen";
    }

    /**
     * Mirrors getAmplitudeProperties key for key. Adding a property to one destination needs the
     * same change in the other.
     */
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("identifier", this.identifier);
        
        if (this.source != null) {
            map.put("source", this.source.value);
        }
        return map;
    }
    
    @Override
    public String getVersion() {
        // Returns "1-0-1", which is not the "1-0-0" default used by most events here.
        return "1-0-1";
    }
}
