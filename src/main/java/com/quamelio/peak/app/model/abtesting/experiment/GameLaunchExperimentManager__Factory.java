/*
 * Toothpick factory that builds a GameLaunchExperimentManager from the game service resolved in
 * the caller's scope. Neither the scope flag nor the singleton flag is set, so a new manager is
 * built for every request and it is not tied to the root scope.
 */
package com.quamelio.peak.app.model.abtesting.experiment;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class GameLaunchExperimentManager__Factory implements Factory<com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager createInstance(Scope scope) {
    Scope targetScope = scope;
    targetScope = getTargetScope(targetScope);
                                                          
    // The game service is looked up through the passed scope, so whichever IGameService that scope
    // or one of its parents binds is the one the manager receives.
    com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager gameLaunchExperimentManager = new com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager((com.quamelio.peak.app.model.game.IGameService)targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class));
    return gameLaunchExperimentManager;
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
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {return scope;}
}
