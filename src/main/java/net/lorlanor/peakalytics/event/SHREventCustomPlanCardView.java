/*
 * Models the pk_training_plan_selection_card_view event for Snowplow. It is built from a plan
 * category, which each properties call reports under plan_category.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanCardView  implements ISnowplowAnalyticsEvent {

    private String plan_category;

    public SHREventCustomPlanCardView(String plan_category) {
        this.plan_category = plan_category;
    }

    @Override
    public String getName() {
        // getName and getSnowplowName return the same literal, so keep them equal when renaming;
        // nothing in the class ties the two together.
        return "pk_training_plan_selection_card_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_selection_card_view";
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
