/*
 * Toothpick factory that builds the workout session editor from the root scope, passing the game
 * service, user service and category factory in constructor order.
 */
package com.quamelio.peak.app.model.workout.session;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutSessionEditor__Factory implements Factory<com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionEditor> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionEditor createInstance(Scope scope) {
    // Resolving from the root scope means the editor and its three dependencies come from the top
    // of the scope tree, whatever scope asked for it.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionEditor provider = new com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionEditor(targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class), targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class), targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class));
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always the root scope, which matches the editor's singleton annotation so one shared
    // instance serves all child scopes.
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Reports the singleton annotation present on the editor class, so the instance is kept once
   * created.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
