/*
 * Builds a GameLaunchExperimentManager from an ExperimentProvider and a FeedDispatcher taken from
 * the requesting scope, and passes them to the constructor in that order. All annotation flags are
 * false, so each request returns a new manager rather than a shared one.
 */
package com.quamelio.peak.app.model.abtesting.experiment.apptimize;

import dispatcher.FeedDispatcher;

import experiment.ExperimentProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class GameLaunchExperimentManager__Factory implements Factory<GameLaunchExperimentManager> {
  @Override
  public GameLaunchExperimentManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExperimentProvider scopeGameLaunchExperimentManager = targetScope.getInstance(ExperimentProvider.class);
    FeedDispatcher scopeGameLaunchExperimentManager2 = targetScope.getInstance(FeedDispatcher.class);
    return new GameLaunchExperimentManager(scopeGameLaunchExperimentManager, scopeGameLaunchExperimentManager2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in whichever scope requests the manager, so an ExperimentProvider
    // binding in a child scope takes precedence over one in a parent scope.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
