/*
 * Builds LoadStatisticsUseCase objects for the Toothpick injector by resolving one statistics
 * controller from the requesting scope and passing it to the constructor. Every createInstance
 * call makes a new object, and the five flag methods all return false, so no scope, singleton or
 * releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.pbs.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link LoadStatisticsUseCase}
 */
public final class LoadStatisticsUseCase__Factory implements Factory<LoadStatisticsUseCase> {
  @Override
  public LoadStatisticsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the caller's scope, since getTargetScope returns it unchanged.
    com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    return new LoadStatisticsUseCase(statisticsController);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
