/*
 * Records an activity together with the SHRActivitySource it was opened from, as a
 * "pk_activity_open" event.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRActivitySource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventActivityOpen implements ISnowplowAnalyticsEvent {
    private String activity;
    private SHRActivitySource source;

    public SHREventActivityOpen(String activity, SHRActivitySource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_activity_open";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("activity", activity);
        properties.put("source", source.value);
        return properties;
    }

    @Override
    public String getSnowplowName() {
        return "pk_activity_open";
    }
}
