/*
 * Builds PBSGoalRepository instances for Toothpick by resolving a Context, an SHRCategoryFactory,
 * an IAnalyticsService and an IUserService from the root scope and passing them to the
 * constructor. The flag methods report a scoped singleton with no releasable or provider
 * annotations, so Toothpick can keep one repository for the root scope.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal;

import toothpick.Factory;
import toothpick.Scope;

public final class PBSGoalRepository__Factory implements Factory<PBSGoalRepository> {
  @Override
  public PBSGoalRepository createInstance(Scope scope) {
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository pBSGoalRepository = new com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository((android.content.Context) scope.getInstance(android.content.Context.class), (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class), (com.quamelio.peak.domain.analytics.service.IAnalyticsService) scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class), (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class));
    return pBSGoalRepository;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Redirecting to the root scope means the four constructor dependencies are looked up in the
    // root even when a child scope asks for the repository.
    return scope.getRootScope();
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
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
