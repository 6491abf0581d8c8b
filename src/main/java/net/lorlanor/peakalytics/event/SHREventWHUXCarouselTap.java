/*
 * Describes a parameterless Snowplow event for a carousel tap, with fixed name and version and no
 * properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWHUXCarouselTap implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_whux_carousel_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_carousel_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null signals the event has no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
