/*
 * Fills SHRSetGoalsService's three injected fields from the given scope: the category factory used
 * by updateGoal, the statistics controller that supplies averages, and the BrainmapGoalService
 * that loads and stores goals. No base-class injector runs first.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetGoalsService__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService> {
  @Override
  public void inject(com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsService target, Scope scope) {
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.brainmapGoalService = scope.getInstance(com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService.class);
  }
}
