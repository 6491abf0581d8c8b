/*
 * Records the selection of a resource within an activity, with an optional category, as a
 * "pk_activity_resource_select" event.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventActivityResourceSelect implements ISnowplowAnalyticsEvent {
    private String activity;
    private String category;
    private String resource;

    public SHREventActivityResourceSelect(String activity, String category, String resource) {
        this.activity = activity;
        this.category = category;
        this.resource = resource;
    }

    @Override
    public String getName() {
        return "pk_activity_resource_select";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("activity", activity);
        if (category != null) {
            properties.put("category", category);
        }
        properties.put("resource", resource);
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_activity_resource_select";
    }
}
