/*
 * Marks a click on the pro offer for Snowplow only. It has no fields, and its property getter
 * returns null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPeakProOfferClick implements ISnowplowAnalyticsEvent {

    public SHREventPeakProOfferClick() {
        // empty constructor
    }

    @Override
    public String getName() {
        return "pk_peakpro_offer_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_peakpro_offer_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null instead of an empty map because this event has no data.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
