/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters for sharing an invite
 * link. It stores a channel string and a screen identifier from the constructor, and
 * getSnowplowProperties copies both into a new map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialInviteLinkShare implements ISnowplowAnalyticsEvent {

    // FIELDS

    private String channel;
    private String screen_id;

    // METHODS

    public SHREventSocialInviteLinkShare( String channel, String screen_id ) {
        this.channel = channel;
        this.screen_id = screen_id;
    }

    public String getName(){
        return "pk_social_invite_link_share";
    }

    public String getSnowplowName(){
        return "pk_social_invite_link_share";
    }

    /**
     * Both strings go in unchecked. A null channel or screen_id still appears as a key mapped to
     * null, which HashMap allows.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("channel", channel);
        map.put("screen_id", screen_id);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
