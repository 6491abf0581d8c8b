/*
 * Describes an analytics event sent only through the ISnowplowAnalyticsEvent getters. It holds one
 * int switch value, fixed at construction, and reports it under the key "enabled" under a constant
 * name and version.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialFacebookSwitch implements ISnowplowAnalyticsEvent {

    // FIELDS

    private int enabled;

    // METHODS

    public SHREventSocialFacebookSwitch( int enabled ) {
        this.enabled = enabled;
    }

    public String getName(){
        return "pk_social_facebook_switch";
    }

    public String getSnowplowName(){
        return "pk_social_facebook_switch";
    }

    /**
     * Each call builds a new HashMap, so callers may change the result without affecting the
     * event. The int is autoboxed to Integer.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("enabled", enabled);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
