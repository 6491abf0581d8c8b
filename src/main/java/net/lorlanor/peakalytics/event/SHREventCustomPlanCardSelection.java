/*
 * Models the pk_training_plan_selection event for Snowplow. The constructor stores a plan
 * category, and each properties call reports it under the key plan_category.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanCardSelection  implements ISnowplowAnalyticsEvent {

    private String plan_category;

    public SHREventCustomPlanCardSelection(String plan_category) {
        this.plan_category = plan_category;
    }

    @Override
    public String getName() {
        return "pk_training_plan_selection";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_selection";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A new HashMap is built on every call, so callers never share one stored map. A null
        // category is put in as a null value.
        Map<String, Object> fields = new HashMap<>();
        fields.put("plan_category", plan_category);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
