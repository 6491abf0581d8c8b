/*
 * Lets Toothpick build a DevFTUEHelper by passing six services from the requesting scope into its
 * constructor. Every annotation flag is false, so nothing is cached and each request gets a new
 * helper.
 */
package com.quamelio.peak.app.flowcontroller;

import toothpick.Factory;
import toothpick.Scope;

public final class DevFTUEHelper__Factory implements Factory<DevFTUEHelper> {
  @Override
  @SuppressWarnings("unchecked")
  public DevFTUEHelper createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so dependencies resolve from whichever scope
    // asked, including bindings that only that child scope holds.
    scope = getTargetScope(scope);
    return new DevFTUEHelper(
        scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class),
        scope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class),
        scope.getInstance(
            com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class),
        scope.getInstance(
            com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class),
        scope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class),
        scope.getInstance(
            com.quamelio.peak.app.model.ftue.actions.FtueActionsSequence.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
