/*
 * Keeps only the plans whose ids appear in the special id list from the parent rule, in input
 * order, as a new list.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutGroupConfigFeaturedRule extends SHRWorkoutGroupConfigSpecialRule {

    public SHRWorkoutGroupConfigFeaturedRule(WorkoutIdHelper workoutIdHelper) {
        super(workoutIdHelper);
    }

    @Override
    public List<SHRWorkoutPlan> apply(List<SHRWorkoutPlan> workoutPlans) {
        // The id list is fetched once per call, before filtering, so every plan is checked against
        // the same list.
        final List<String> specialWorkoutPlanIds = getSpecialWorkoutPlanIds();
        return new ArrayList<>(Collections2.filter(workoutPlans, new Predicate<SHRWorkoutPlan>() {
            @Override
            public boolean apply(SHRWorkoutPlan input) {
                // Null plans and plans without an id are dropped.
                return input != null && input.getId() != null && specialWorkoutPlanIds.contains(input.getId());
            }
        }));
    }
}
