/*
 * Builds SHRWorkoutSessionAccessPolicy for the Toothpick dependency injection library: it resolves
 * IUserService, SHRAdController and SHRGameAvailabilityRuleEngine from the scope and passes them
 * to the constructor in that order.
 */
package com.quamelio.peak.app.model.workout.session;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutSessionAccessPolicy__Factory implements Factory<SHRWorkoutSessionAccessPolicy> {
  @Override
  public SHRWorkoutSessionAccessPolicy createInstance(Scope scope) {
    // The target scope is the one passed in, so the dependencies come from the caller's scope.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.user.service.IUserService arg0 = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.advertising.controller.SHRAdController arg1 = scope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class);
    com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine arg2 = scope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class);
    return new SHRWorkoutSessionAccessPolicy(arg0, arg1, arg2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag here reports false: the class carries no scope, singleton or releasable
   * annotation.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
