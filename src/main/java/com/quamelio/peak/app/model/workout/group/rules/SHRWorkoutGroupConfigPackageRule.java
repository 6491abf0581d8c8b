/*
 * Selects the plans whose id begins with the configured package id, keeping input order and
 * returning a new list.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutGroupConfigPackageRule extends SHRBaseWorkoutGroupConfigRule {

    private String packageId;

    public SHRWorkoutGroupConfigPackageRule(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public List<SHRWorkoutPlan> apply(List<SHRWorkoutPlan> workoutPlans) {
        return new ArrayList<>(Collections2.filter(workoutPlans, new Predicate<SHRWorkoutPlan>() {
            @Override
            public boolean apply(SHRWorkoutPlan input) {
                // This is a prefix match: a package id "abc" keeps "abc1" and "abc.run" but drops
                // "xabc". Plans with a null id are excluded.
                return input.getId() != null && input.getId().startsWith(packageId);
            }
        }));
    }
}
