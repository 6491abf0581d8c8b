/*
 * Models the pk_training_plan_option_setup event for Snowplow, recording one option key and value
 * for a plan category. The constructor takes category, option key and option value in that order.
 * Each properties call copies the three strings into a new map under keys that match the field
 * names.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanOptionSetup  implements ISnowplowAnalyticsEvent {

    private String plan_category;
    private String plan_option_key;
    private String plan_option_value;

    public SHREventCustomPlanOptionSetup(String plan_category, String plan_option_key, String plan_option_value) {
        this.plan_category = plan_category;
        this.plan_option_key = plan_option_key;
        this.plan_option_value = plan_option_value;
    }

    @Override
    public String getName() {
        return "pk_training_plan_option_setup";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_option_setup";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Example: new SHREventCustomPlanOptionSetup("a", "b", "c") yields {plan_category=a,
        // plan_option_key=b, plan_option_value=c}. All three fields are Strings, so a numeric
        // option value must be converted by the caller.
        Map<String, Object> fields = new HashMap<>();
        fields.put("plan_category", plan_category);
        fields.put("plan_option_key", plan_option_key);
        fields.put("plan_option_value", plan_option_value);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
