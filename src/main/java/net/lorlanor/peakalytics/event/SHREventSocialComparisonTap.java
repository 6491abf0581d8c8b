/*
 * Describes the pk_social_comparison_tap event for Snowplow, Apptimize and Firebase, whose one
 * property comes from an SHRSocialComparisonTabs enum. The Firebase and Snowplow methods each put
 * the enum's value field under the tab_id key of a new map, and Apptimize receives only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSocialComparisonTabs;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialComparisonTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRSocialComparisonTabs tab_id;

    public SHREventSocialComparisonTap(SHRSocialComparisonTabs tab_id) {
        this.tab_id = tab_id;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        // The field holds the enum rather than its value, so the value is read on each call, and a
        // null tab_id surfaces as a NullPointerException here rather than in the constructor.
        map.put("tab_id", this.tab_id.value);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("tab_id", this.tab_id.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_social_comparison_tap";
    }

    @Override
    public String getApptimizeName() {
        return "pk_social_comparison_tap";
    }

    @Override
    public String getFirebaseName() {
        return "pk_social_comparison_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_social_comparison_tap";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
