/*
 * A Snowplow-only technical loading event whose reported name differs from its class name: it is
 * reported under pk_tech_loading with a single int duration.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLoadingComplete implements ISnowplowAnalyticsEvent {
    private int duration;
    public SHREventLoadingComplete(int duration) {
        this.duration = duration;
    }
    public String getName() {
        return "pk_tech_loading";
    }
    public String getSnowplowName() {
        return "pk_tech_loading";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // The int is autoboxed with no unit or range check, so zero or negative values pass
        // through unchanged.
        props.put("duration", this.duration);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
