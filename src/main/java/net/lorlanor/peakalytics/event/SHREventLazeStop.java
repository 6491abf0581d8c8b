/*
 * A Snowplow-only laze-stop event with no fields. getName and getSnowplowName share one constant,
 * and the property getter returns null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLazeStop implements ISnowplowAnalyticsEvent {

    public String getName() {
        return "pk_laze_stop";
    }

    public String getSnowplowName() {
        return "pk_laze_stop";
    }

    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
