/*
 * Describes a Snowplow-only event that records which Peak Pro offer was viewed. The offer passed
 * to the constructor is turned into a one-entry property map each time properties are requested.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRPeakProOffer;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewPeakProOffer implements ISnowplowAnalyticsEvent {

    /**
     * Only its value field is read, and only when properties are built.
     */
    private SHRPeakProOffer offer;

    public SHREventViewPeakProOffer(SHRPeakProOffer offer) {
        this.offer = offer;
    }

    @Override
    public String getName() {
        return "pk_view_peakpro_offer";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_peakpro_offer";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // A null offer is accepted by the constructor but throws NullPointerException at this
        // point when value is read.
        properties.put("offer", offer.value);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
