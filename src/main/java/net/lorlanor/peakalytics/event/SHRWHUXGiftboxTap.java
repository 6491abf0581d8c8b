/*
 * Marks a gift box tap as a Snowplow-only event with no fields; getName and getSnowplowName share
 * one constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRWHUXGiftboxTap implements ISnowplowAnalyticsEvent {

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
        // Returns null instead of an empty map, because the event carries no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
