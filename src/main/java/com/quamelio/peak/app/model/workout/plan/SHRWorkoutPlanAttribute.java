/*
 * Flags a workout plan can carry, with a lookup from the string names used in plan configuration
 * to each flag.
 */
package com.quamelio.peak.app.model.workout.plan;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SHRWorkoutPlanAttribute {
    ENFORCE_ORDER,
    NOT_INTERRUPTIBLE,
    SUBSCRIPTION_NEEDED,
    BYPASS_SUMMARY,
    EDITABLE,
    SUMMARY_DISABLED;
    /**
     * Set holding all six constants.
     */
    public static final EnumSet<SHRWorkoutPlanAttribute> ALL_ATTRIBUTES = EnumSet.allOf(SHRWorkoutPlanAttribute.class);
    /**
     * Filled by the static block below with one key per constant; the registry ignores any
     * configured name not found here.
     */
    public static final Map<String, SHRWorkoutPlanAttribute> configAttributesMapping = new HashMap<>();

    static {
        configAttributesMapping.put("SHRWorkoutPlanAttributeEnforceOrder",ENFORCE_ORDER);
        configAttributesMapping.put("SHRWorkoutPlanAttributeNotInterruptible",NOT_INTERRUPTIBLE);
        configAttributesMapping.put("SHRWorkoutPlanAttributeSubscriptionNeeded",SUBSCRIPTION_NEEDED);
        configAttributesMapping.put("SHRWorkoutPlanAttributeBypassSummary",BYPASS_SUMMARY);
        configAttributesMapping.put("SHRWorkoutPlanAttributeEditable",EDITABLE);
        configAttributesMapping.put("SHRWorkoutPlanAttributeSummaryDisabled",SUMMARY_DISABLED);
    }
}
