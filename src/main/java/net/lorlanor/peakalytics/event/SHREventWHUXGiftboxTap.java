/*
 * Describes a parameterless Snowplow event for a gift box tap, with constant name, version and no
 * properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWHUXGiftboxTap implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_whux_giftbox_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_giftbox_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null stands for an empty property set.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
