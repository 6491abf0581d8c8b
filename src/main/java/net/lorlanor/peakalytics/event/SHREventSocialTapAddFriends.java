/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters. It carries the
 * screen_id passed to the constructor and reports it as its only property.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialTapAddFriends implements ISnowplowAnalyticsEvent {

    private String screen_id;

    public SHREventSocialTapAddFriends( String screen_id ) {
        this.screen_id = screen_id;
    }

    public String getName(){
        return "pk_social_tap_add_friends";
    }

    public String getSnowplowName(){
        return "pk_social_tap_add_friends";
    }

    /**
     * Builds a new map on each call. A null screen_id is kept as a key mapped to null.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("screen_id", screen_id);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
