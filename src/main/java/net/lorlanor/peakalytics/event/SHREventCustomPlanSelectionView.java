/*
 * Models the pk_training_plan_selection_view event for Snowplow, tagged with an
 * SHRCustomTrainingPlanSelectionSource. The enum is kept as an object and turned into its value
 * field only when properties are requested.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRCustomTrainingPlanSelectionSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventCustomPlanSelectionView  implements ISnowplowAnalyticsEvent {

    private SHRCustomTrainingPlanSelectionSource source;

    public SHREventCustomPlanSelectionView(SHRCustomTrainingPlanSelectionSource source) {
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_training_plan_selection_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_training_plan_selection_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        // source.value is read without a null check, so the constructor must be given a non-null
        // source before this method is called.
        fields.put("source", source.value);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
