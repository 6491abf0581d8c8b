/*
 * A Snowplow-only laze-start event with no fields. Both name getters return the same constant, and
 * getSnowplowProperties returns null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLazeStart implements ISnowplowAnalyticsEvent {

    public String getName() {
        return "pk_laze_start";
    }
    public String getSnowplowName() {
        return "pk_laze_start";
    }
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
