/*
 * Names an event sent only through the ISnowplowAnalyticsEvent getters. It has no fields and
 * reports no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTapUpsellBanner implements ISnowplowAnalyticsEvent {

    public String getName(){
        return "pk_tap_upsell_banner";
    }

    public String getSnowplowName(){
        return "pk_tap_upsell_banner";
    }

    /**
     * Returns null rather than an empty map, since the event carries no data.
     */
    public Map< String, Object > getSnowplowProperties(){
        return null;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
