/*
 * Creates the group rule factory through Toothpick. createInstance targets the root scope, calls
 * the no-argument constructor, then runs the member injector to fill the injected field. The flags
 * report a scoped singleton that is not releasable.
 */
package com.quamelio.peak.app.model.workout.group.rules;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRWorkoutGroupConfigRuleFactory__Factory implements Factory<com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory> {
  /**
   * One member injector instance is reused for every instance this factory creates.
   */
  private MemberInjector<com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory> memberInjector =
      new SHRWorkoutGroupConfigRuleFactory__MemberInjector();

  @Override public com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory factory = new com.quamelio.peak.app.model.workout.group.rules.SHRWorkoutGroupConfigRuleFactory();
    // Injection must follow construction because the constructor sets nothing. Without it,
    // workoutIdHelper stays null and the featured and carousel rules built later receive null.
    memberInjector.inject(factory, scope);
    return factory;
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
