/*
 * Names an event sent only through the ISnowplowAnalyticsEvent getters. It has no fields and no
 * properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialSearchEmailTap implements ISnowplowAnalyticsEvent {

    // METHODS

    public String getName(){
        return "pk_social_search_email_tap";
    }

    public String getSnowplowName(){
        return "pk_social_search_email_tap";
    }

    public Map< String, Object > getSnowplowProperties(){
        // Returns null, not an empty map, to stand for the absence of properties.
        return null;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
