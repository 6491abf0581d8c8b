/*
 * Keeps only the plans whose id is in the include list, returning them in input order as a new
 * list.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutGroupConfigPlansRule extends SHRBaseWorkoutGroupConfigRule {

    private List<String> includePlans;

    public SHRWorkoutGroupConfigPlansRule(List<String> includePlans) {
        this.includePlans = includePlans;
    }

    @Override
    public List<SHRWorkoutPlan> apply(List<SHRWorkoutPlan> workoutPlans) {
        return new ArrayList<>(Collections2.filter(workoutPlans, new Predicate<SHRWorkoutPlan>() {
            @Override
            public boolean apply(SHRWorkoutPlan input) {
                // This is an exact id match. With an include list of "b","a", plans "a","c","b"
                // become "a","b", because output follows input order.
                return includePlans.contains(input.getId());
            }
        }));
    }
}
