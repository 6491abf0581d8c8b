package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.engine.rule.SHREngineRuleSequence;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;

/**
 * SHRWorkoutGroupConfig. Represents the rules to be applied to retrieve the list of WorkoutPlans corresponding to
 * a WorkoutGroup
 */

public class SHRWorkoutGroupConfig extends SHREngineRuleSequence<SHRWorkoutPlan> {

    @SafeVarargs
    public SHRWorkoutGroupConfig(SHREngineRule<SHRWorkoutPlan>... rules) {
        super(rules);
    }
}
