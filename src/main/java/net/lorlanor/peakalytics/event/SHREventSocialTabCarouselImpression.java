/*
 * Describes an event sent only through the ISnowplowAnalyticsEvent getters. It carries one int
 * page index fixed at construction and reports it under the key "page_id".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialTabCarouselImpression implements ISnowplowAnalyticsEvent {

    // FIELDS

    private int page_id;

    // METHODS

    public SHREventSocialTabCarouselImpression( int page_id ) {
        this.page_id = page_id;
    }

    public String getName(){
        return "pk_social_tab_carousel_impression";
    }

    public String getSnowplowName(){
        return "pk_social_tab_carousel_impression";
    }

    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        // The int is autoboxed. For example, new SHREventSocialTabCarouselImpression(2) produces
        // {page_id=2}, built fresh on every call.
        map.put("page_id", page_id);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
