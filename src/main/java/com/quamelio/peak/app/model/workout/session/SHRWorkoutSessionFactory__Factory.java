/*
 * Toothpick factory that builds a new SHRWorkoutSessionFactory in the requesting scope, giving it
 * the game service resolved from that same scope.
 */
package com.quamelio.peak.app.model.workout.session;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutSessionFactory__Factory implements Factory<com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory provider = new com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory(targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class));
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Uses the scope it is called with, not the root, so the game service comes from the caller's
    // scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // No scope or singleton annotation is reported, so the session factory is not tied to a scope
    // or kept as a single shared instance.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
