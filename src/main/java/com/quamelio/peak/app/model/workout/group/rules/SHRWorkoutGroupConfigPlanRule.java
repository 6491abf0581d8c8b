/*
 * Single-plan form of the plans rule, wrapping one plan id in a one-element include list.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.google.common.collect.Lists;

public class SHRWorkoutGroupConfigPlanRule extends SHRWorkoutGroupConfigPlansRule {

    public SHRWorkoutGroupConfigPlanRule(String planId) {
        super(Lists.newArrayList(planId));
    }
}
