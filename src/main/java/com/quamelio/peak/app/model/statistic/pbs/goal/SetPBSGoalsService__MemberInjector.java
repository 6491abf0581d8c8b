/*
 * Assigns the three @Inject fields of SetPBSGoalsService by asking the given scope for an
 * SHRCategoryFactory, an SHRStatisticsController and a PBSGoalRepository; its factory passes the
 * root scope.
 */
package com.quamelio.peak.app.model.statistic.pbs.goal;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SetPBSGoalsService__MemberInjector implements MemberInjector<SetPBSGoalsService> {
  @Override
  public void inject(SetPBSGoalsService target, Scope scope) {
    target.categoryFactory = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    target.statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) scope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    target.pbsGoalRepository = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) scope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
  }
}
