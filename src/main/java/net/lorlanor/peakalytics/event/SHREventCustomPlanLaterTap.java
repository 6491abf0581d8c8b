/*
 * Models the pk_training_plan_selection_later_click event for Snowplow. It holds no state, so
 * every instance reports the same name and version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanLaterTap  implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_training_plan_selection_later_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_selection_later_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null rather than an empty map, so this event supplies no property map at all.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
