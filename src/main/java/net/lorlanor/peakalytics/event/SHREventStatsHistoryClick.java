/*
 * Describes a click on a history period. It is sent through the ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent getters under one shared name. It holds a
 * SHRHistoryFragmentOnClick constant, and its value field becomes the "selected_period" property
 * in both property maps.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRHistoryFragmentOnClick;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventStatsHistoryClick implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private SHRHistoryFragmentOnClick selected_period;

    // METHODS

    public SHREventStatsHistoryClick ( SHRHistoryFragmentOnClick selected_period ) {
        this.selected_period = selected_period;
    }

    /**
     * For IApptimizeAnalyticsEvent this class supplies only a name, with no property getter.
     */
    public String getApptimizeName(){
        return "pk_stats_history_click";
    }

    public String getFirebaseName(){
        return "pk_stats_history_click";
    }

    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        // Stores the constant's value field, not the enum constant itself. The Snowplow getter
        // below builds an identical map.
        map.put("selected_period", selected_period.value);
        return map;
    }

    public String getName(){
        return "pk_stats_history_click";
    }

    public String getSnowplowName(){
        return "pk_stats_history_click";
    }

    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("selected_period", selected_period.value);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
