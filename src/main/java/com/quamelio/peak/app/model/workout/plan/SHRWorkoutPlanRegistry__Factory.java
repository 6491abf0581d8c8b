/*
 * Toothpick factory for the registry: it resolves the config repository and rule factory from the
 * root scope and passes them to the constructor.
 */
package com.quamelio.peak.app.model.workout.plan;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutPlanRegistry__Factory implements Factory<com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry> {
  @Override
  public com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository param1 = targetScope.getInstance(com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository.class);
    com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigRuleFactory param2 = targetScope.getInstance(com.quamelio.peak.app.model.workout.plan.rules.SHRWorkoutConfigRuleFactory.class);
    return new com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always resolves in the root scope, so the registry and its dependencies come from there
    // whichever scope asks.
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // These flags tell Toothpick the class carries a scope annotation and is a singleton, matching
    // its @Singleton marker.
    return true;
  }
}
