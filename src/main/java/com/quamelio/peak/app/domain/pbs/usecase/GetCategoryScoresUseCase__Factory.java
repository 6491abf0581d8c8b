/*
 * Builds GetCategoryScoresUseCase objects for the Toothpick injector by resolving a category
 * factory and a statistics controller from the requesting scope and handing them to the
 * constructor in that order. A new object is made on each createInstance call, and the flag
 * methods all return false, so no scope, singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.pbs.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetCategoryScoresUseCase}
 */
public final class GetCategoryScoresUseCase__Factory implements Factory<GetCategoryScoresUseCase> {
  @Override
  public GetCategoryScoresUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory categoryFactory = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    return new GetCategoryScoresUseCase(categoryFactory, statisticsController);
  }

  /**
   * Returns the given scope as is, so dependencies come from whichever scope asked for the use
   * case.
   */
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
