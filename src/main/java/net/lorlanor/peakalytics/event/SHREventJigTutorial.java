/*
 * A Snowplow-only jig-tutorial event that carries one resource string, and both of its name
 * getters return the same constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventJigTutorial implements ISnowplowAnalyticsEvent {
    private String resource;
    public SHREventJigTutorial(String resource) {
        this.resource = resource;
    }
    public String getName() {
        return "pk_jig_tutorial";
    }
    public String getSnowplowName() {
        return "pk_jig_tutorial";
    }
    /**
     * Each call returns a new single-entry map keyed "resource", and a null resource is kept as a
     * null value rather than dropped.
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
