/*
 * Models the pk_training_plan_setup_complete event for Snowplow. The plan category passed to the
 * constructor is reported under plan_category in a new map on each properties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanSetupComplete  implements ISnowplowAnalyticsEvent {

    private String plan_category;

    /**
     * The category is stored as given, with no check or trimming, so an empty or null string goes
     * into the map unchanged.
     */
    public SHREventCustomPlanSetupComplete(String plan_category) {
        this.plan_category = plan_category;
    }

    @Override
    public String getName() {
        return "pk_training_plan_setup_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_setup_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("plan_category", plan_category);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
