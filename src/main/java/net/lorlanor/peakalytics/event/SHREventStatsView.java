/*
 * Describes a stats view. It is reported through the ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent and IFirebaseAnalyticsEvent getters. It holds a
 * SHRStatSource constant and an int panel. The Firebase and Snowplow maps carry both, while the
 * Appboy map carries only the source, converted to text.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRStatSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventStatsView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private SHRStatSource source;
    private int panel;

    // METHODS

    public SHREventStatsView( SHRStatSource source, int panel ) {
        this.source = source;
        this.panel = panel;
    }

    /**
     * Returns "view_stats" without the "pk_" prefix, while the other three name getters return
     * "pk_view_stats".
     */
    public String getAppboyName(){
        return "view_stats";
    }

    /**
     * The Appboy map has String values, so source.value goes through String.valueOf, and panel is
     * left out entirely.
     */
    public Map< String, String > getAppboyProperties(){
        Map< String, String > map = new HashMap< String, String >();
        map.put("source", String.valueOf(source.value));
        return map;
    }

    public String getApptimizeName(){
        return "pk_view_stats";
    }

    public String getFirebaseName(){
        return "pk_view_stats";
    }

    /**
     * Stores source.value unchanged and panel autoboxed. For example, panel 3 adds the entry
     * panel=3 beside the source value.
     */
    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("source", source.value);
        map.put("panel", panel);
        return map;
    }

    public String getName(){
        return "pk_view_stats";
    }

    public String getSnowplowName(){
        return "pk_view_stats";
    }

    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("source", source.value);
        map.put("panel", panel);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
