/*
 * Builds StartUpDependenciesUseCase objects for the Toothpick injector by resolving a statistics
 * service and an FTUE helper from the requesting scope and passing them to the constructor in that
 * order. Each createInstance call returns a new object, and all flag methods return false, so no
 * scope, singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.startup.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link StartUpDependenciesUseCase}
 */
public final class StartUpDependenciesUseCase__Factory implements Factory<StartUpDependenciesUseCase> {
  @Override
  public StartUpDependenciesUseCase createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so both lookups run against the caller's scope.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.statistic.IStatisticsService statisticsService = (com.quamelio.peak.app.model.statistic.IStatisticsService) targetScope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper ftueHelper = (com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper) targetScope.getInstance(com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper.class);
    return new StartUpDependenciesUseCase(statisticsService, ftueHelper);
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
