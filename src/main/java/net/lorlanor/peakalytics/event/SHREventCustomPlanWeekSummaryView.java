/*
 * Models the pk_training_plan_summary_view event for Snowplow, carrying one week number.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanWeekSummaryView  implements ISnowplowAnalyticsEvent {

    private int week;

    public SHREventCustomPlanWeekSummaryView(int week) {
        this.week = week;
    }

    @Override
    public String getName() {
        return "pk_training_plan_summary_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_summary_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        // The int is autoboxed to an Integer, so the map holds a number rather than text; for
        // example, week 3 becomes {week=3}. Any int is accepted unchecked, including zero or a
        // negative value.
        fields.put("week", week);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
