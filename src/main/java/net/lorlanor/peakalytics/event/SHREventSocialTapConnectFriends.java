/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters. Despite its class
 * name, it reports the name "pk_social_add_friends_action", and it carries a screen identifier and
 * a button string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialTapConnectFriends implements ISnowplowAnalyticsEvent {

    // FIELDS

    private String screen_id;
    private String button;

    // METHODS

    public SHREventSocialTapConnectFriends( String screen_id , String button) {
        this.screen_id = screen_id;
        this.button = button;
    }

    public String getName(){
        return "pk_social_add_friends_action";
    }

    public String getSnowplowName(){
        return "pk_social_add_friends_action";
    }

    /**
     * Insertion order does not matter, since HashMap keeps no order. Null strings stay in the map
     * as null values.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("button", button);
        map.put("screen_id", screen_id);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
