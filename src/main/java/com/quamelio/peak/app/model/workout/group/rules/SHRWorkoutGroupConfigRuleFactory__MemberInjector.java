/*
 * Fills the rule factory's injected field from a Toothpick scope.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRWorkoutGroupConfigRuleFactory__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory> {
  @Override public void inject(com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory target, Scope scope) {
    // The helper is resolved by its class in the given scope and written straight into the field.
    // A direct write is possible because both classes share a package and the field is not
    // private.
    target.workoutIdHelper = (com.quamelio.peak.app.model.workout.WorkoutIdHelper) scope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class);
  }
}
