/*
 * Records an activity together with a category as a "pk_activity_category" event, with those two
 * strings as its properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventActivityCategory implements ISnowplowAnalyticsEvent {
    private String activity;
    private String category;

    public SHREventActivityCategory(String activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public String getName() {
        return "pk_activity_category";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("activity", activity);
        properties.put("category", category);

        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_activity_category";
    }
}
