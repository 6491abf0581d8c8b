/*
 * Describes a reset of a tournament entitlement. It is reported through the
 * ISnowplowAnalyticsEvent and IAppboyAnalyticsEvent getters under one shared name. The single
 * event_id string from the constructor is the only property on both channels.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTournamentEntitlementReset implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {

    // FIELDS

    private String event_id;

    // METHODS

    public SHREventTournamentEntitlementReset( String event_id ) {
        this.event_id = event_id;
    }

    public String getAppboyName(){
        return "pk_tournament_entitlement_reset";
    }

    /**
     * event_id is already a String, so it goes into the String-valued Appboy map without
     * conversion. A null id is stored as a null value.
     */
    public Map< String, String > getAppboyProperties(){
        Map< String, String > map = new HashMap< String, String >();
        map.put("event_id", event_id);
        return map;
    }

    public String getName(){
        return "pk_tournament_entitlement_reset";
    }

    public String getSnowplowName(){
        return "pk_tournament_entitlement_reset";
    }

    /**
     * Builds a separate map with the same single entry as the Appboy map, newly allocated on each
     * call.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("event_id", event_id);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
