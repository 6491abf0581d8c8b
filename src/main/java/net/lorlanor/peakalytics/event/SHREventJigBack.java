/*
 * A Snowplow-only event with no fields for going back from the jig setup screen, so
 * getSnowplowProperties returns null instead of an empty map.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventJigBack implements ISnowplowAnalyticsEvent {
    public String getName() {
        return "pk_jig_setup_screen_back";
    }
    public String getSnowplowName() {
        return "pk_jig_setup_screen_back";
    }
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
