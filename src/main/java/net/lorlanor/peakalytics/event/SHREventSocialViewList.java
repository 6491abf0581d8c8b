/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters. It carries a source
 * string and an int friend count from the constructor, and both are reported as properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialViewList implements ISnowplowAnalyticsEvent {

    // FIELDS

    private String source;
    private int friends;

    // METHODS

    public SHREventSocialViewList( String source, int friends ) {
        this.source = source;
        this.friends = friends;
    }

    public String getName(){
        return "pk_social_view_list";
    }

    public String getSnowplowName(){
        return "pk_social_view_list";
    }

    /**
     * Builds a new map on each call. For example, source "tab" with 5 friends yields {source=tab,
     * friends=5}.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("source", source);
        map.put("friends", friends);
        return map;
    }

    /**
     * Returns "1-1-0", while the other SHREvent classes beside it return "1-0-0".
     */
    public String getVersion(){
        return "1-1-0";
    }

}
