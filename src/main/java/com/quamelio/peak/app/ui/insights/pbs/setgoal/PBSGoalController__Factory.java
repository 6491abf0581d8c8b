/*
 * Builds a PBSGoalController by resolving its six constructor dependencies from the root of
 * whatever scope is passed in. It then calls the constructor with them in parameter order. The
 * flags report a singleton with a scope annotation and nothing releasable, so Toothpick shares one
 * controller in the root scope.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PBSGoalController__Factory implements Factory<PBSGoalController> {
  @Override public PBSGoalController createInstance(Scope scope)  {
    // Every lookup goes through the root scope rather than the caller's scope, so a dependency
    // bound only in a child scope is not visible here.
    Scope currentScope = getTargetScope(scope);
    Context context = (android.content.Context) currentScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository pbsGoalRepository = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) currentScope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) currentScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory categoryFactory = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) currentScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) currentScope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    // Arguments must stay in the constructor's parameter order; the analytics service is resolved
    // inline as the sixth argument.
    return new PBSGoalController(context,
        pbsGoalRepository,
        userService,
        categoryFactory,
        statisticsController,
        (com.quamelio.peak.domain.analytics.service.IAnalyticsService) currentScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class));
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Together with hasScopeAnnotation returning true, this marks the controller as a single
   * instance bound to the scope that getTargetScope returns.
   */
  @Override public boolean hasSingletonAnnotation()  {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation()  {
    return true;
  }

  /**
   * Returns the top of the scope tree, so requests from any child scope end up with the same
   * controller.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
