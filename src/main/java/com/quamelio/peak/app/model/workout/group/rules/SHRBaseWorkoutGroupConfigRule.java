/*
 * Shared base type for group config rules, each an engine rule over workout plans.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlan;

public abstract class SHRBaseWorkoutGroupConfigRule implements SHREngineRule<SHRWorkoutPlan> {
}
