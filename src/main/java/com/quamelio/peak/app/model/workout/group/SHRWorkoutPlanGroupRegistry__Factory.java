/*
 * Builds the workout plan group registry through Toothpick. createInstance first switches to the
 * root scope, then pulls an Android Context, the workout plan registry and the group rule factory
 * from it, and passes all three to the registry constructor. The annotation flags report a scoped
 * singleton that is not releasable, so the injector is told to keep one registry in the root
 * scope.
 */
package com.quamelio.peak.app.model.workout.group;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRWorkoutPlanGroupRegistry__Factory implements Factory<com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry> {

	@Override public com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry createInstance(Scope scope) {
		// Dependencies are looked up in the root scope, the same scope getTargetScope returns,
		// whichever child scope asked for the registry.
		scope = getTargetScope(scope);
		android.content.Context context = scope.getInstance(android.content.Context.class);
		com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry workoutPlanRegistry = (com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry) scope.getInstance(com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry.class);
		com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory shrWorkoutGroupConfigRuleFactory = (com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory) scope.getInstance(com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory.class);
		com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry registry = new com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry(context, workoutPlanRegistry, shrWorkoutGroupConfigRuleFactory);
		return registry;
	}

	@Override public Scope getTargetScope(Scope scope) {
		return scope.getRootScope();
	}

	@Override public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override public boolean hasScopeAnnotation() {
		return true;
	}

	@Override public boolean hasSingletonAnnotation() {
		return true;
	}

	@Override public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override public boolean hasReleasableAnnotation() {
		return false;
	}
}
