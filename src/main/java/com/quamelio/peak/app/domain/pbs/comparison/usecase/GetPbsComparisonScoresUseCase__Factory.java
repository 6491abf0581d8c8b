/*
 * Builds GetPbsComparisonScoresUseCase objects for the Toothpick injector. It resolves a
 * statistics service and then a user service from the requesting scope and passes them to the
 * constructor in that order. Each createInstance call returns a new object, and every flag method
 * returns false, so the factory declares no scope, singleton or releasable annotation for the
 * class.
 */
package com.quamelio.peak.app.domain.pbs.comparison.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetPbsComparisonScoresUseCase}
 */
public final class GetPbsComparisonScoresUseCase__Factory implements Factory<GetPbsComparisonScoresUseCase> {
  @Override
  public GetPbsComparisonScoresUseCase createInstance(Scope scope) {
    // Both lookups below use this scope, which is the caller's scope unchanged.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.statistic.IStatisticsService statisticsService = (com.quamelio.peak.app.model.statistic.IStatisticsService) targetScope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new GetPbsComparisonScoresUseCase(statisticsService, userService);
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
