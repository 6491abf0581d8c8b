/*
 * Describes a stats tab click reported through four channels: ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent and IAmplitudeAnalyticsEvent. Every name
 * getter returns "pk_stats_tab_click". The three property getters each build their own map holding
 * the same int index from the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventStatsTabClick implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    // FIELDS

    private int index;

    // METHODS

    public SHREventStatsTabClick ( int index ) {
        this.index = index;
    }

    public String getAmplitudeName(){
        return "pk_stats_tab_click";
    }

    /**
     * Builds a new map on each call. For example, index 2 yields {index=2}, the same content as
     * the Firebase and Snowplow maps.
     */
    public Map< String, Object > getAmplitudeProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("index", index);
        return map;
    }

    /**
     * Only a name is supplied for IApptimizeAnalyticsEvent, so no index reaches that channel.
     */
    public String getApptimizeName(){
        return "pk_stats_tab_click";
    }

    public String getFirebaseName(){
        return "pk_stats_tab_click";
    }

    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("index", index);
        return map;
    }

    public String getName(){
        return "pk_stats_tab_click";
    }

    public String getSnowplowName(){
        return "pk_stats_tab_click";
    }

    /**
     * Each property getter allocates its own map. Changing one returned map therefore leaves the
     * others and the event untouched.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("index", index);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
