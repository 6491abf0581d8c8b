/*
 * Records one activity name as a "pk_activity_info" event whose sole property is "activity".
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventActivityInfo implements ISnowplowAnalyticsEvent {
    private String activity;

    public SHREventActivityInfo(String activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "pk_activity_info";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Builds a new single-key map on each call. A null activity is stored as a null value, not
        // omitted.
        Map<String, Object> properties = new HashMap<>();
        properties.put("activity", activity);
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_activity_info";
    }
}
