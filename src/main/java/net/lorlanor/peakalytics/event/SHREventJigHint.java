/*
 * A Snowplow-only jig-hint event whose only data is the resource string, which is placed under the
 * key "resource" in a new map each time getSnowplowProperties runs.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventJigHint implements ISnowplowAnalyticsEvent {
    private String resource;
    public SHREventJigHint(String resource) {
        this.resource = resource;
    }
    public String getName() {
        return "pk_jig_hint";
    }
    public String getSnowplowName() {
        return "pk_jig_hint";
    }
    /**
     * A null resource still produces the key, with a null value.
     */
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("resource", this.resource);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
