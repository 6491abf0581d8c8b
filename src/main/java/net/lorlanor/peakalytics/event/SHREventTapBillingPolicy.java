/*
 * Describes a tap on the billing policy. It is reported through the ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent getters under one shared name. Its
 * SHRBillingSource is always reported, while the optional gamesource and workout_id strings appear
 * only when non-null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTapBillingPolicy implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private SHRBillingSource source;
    private String gamesource;
    private String workout_id;

    // METHODS

    public SHREventTapBillingPolicy( SHRBillingSource source, String gamesource, String workout_id ) {
        this.source = source;
        this.gamesource = gamesource;
        this.workout_id = workout_id;
    }

    public String getApptimizeName(){
        return "pk_billing_tap_policy";
    }

    public String getFirebaseName(){
        return "pk_billing_tap_policy";
    }

    /**
     * Null optional fields are left out instead of being stored as null. For example, workout_id
     * "w1" with a null gamesource yields only the source value and workout_id=w1.
     */
    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("source", source.value);
        if( workout_id != null ) map.put("workout_id", workout_id);
        if( gamesource != null ) map.put("gamesource", gamesource);
        return map;
    }

    public String getName(){
        return "pk_billing_tap_policy";
    }

    public String getSnowplowName(){
        return "pk_billing_tap_policy";
    }

    /**
     * Follows the same rules as the Firebase map, so the two channels always receive the same
     * keys.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("source", source.value);
        if( workout_id != null ) map.put("workout_id", workout_id);
        if( gamesource != null ) map.put("gamesource", gamesource);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
