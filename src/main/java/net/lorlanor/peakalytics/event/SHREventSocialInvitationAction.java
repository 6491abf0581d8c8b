/*
 * Records an answer to an invitation as an event sent only through the ISnowplowAnalyticsEvent
 * getters. It keeps the int given to the constructor and reports it under the key "accept".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialInvitationAction implements ISnowplowAnalyticsEvent {

    // FIELDS

    private int accept;

    // METHODS

    public SHREventSocialInvitationAction( int accept ) {
        this.accept = accept;
    }

    public String getName(){
        return "pk_social_invitation_action";
    }

    public String getSnowplowName(){
        return "pk_social_invitation_action";
    }

    /**
     * Builds a fresh single-entry map on each call. For example, new
     * SHREventSocialInvitationAction(1) yields {accept=1}.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("accept", accept);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
