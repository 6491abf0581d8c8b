/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters, tied to one screen.
 * The screen_id given at construction is the single property returned by getSnowplowProperties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialShareSheetImpression implements ISnowplowAnalyticsEvent {

    // FIELDS

    private String screen_id;

    // METHODS

    public SHREventSocialShareSheetImpression( String screen_id ) {
        this.screen_id = screen_id;
    }

    public String getName(){
        return "pk_social_share_sheet_impression";
    }

    public String getSnowplowName(){
        return "pk_social_share_sheet_impression";
    }

    /**
     * Builds a new map on each call. A null screen_id is stored as a null value rather than being
     * left out.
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
