/*
 * Fills nine injected fields of an already built SHRStatisticsController, each with what the given
 * scope returns for that field's type. The target must exist before this runs, and nothing is
 * created for the controller itself.
 */
package com.quamelio.peak.app.flowcontroller.statistics;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRStatisticsController__MemberInjector implements MemberInjector<com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController> {
  @Override
  public void inject(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController target, Scope scope) {
    // Fields are assigned directly, so each one must stay visible to this package. The scope is
    // used as given, not swapped for the root, so child-scope bindings apply. Assignments run in
    // this order, and if a later lookup throws, the earlier fields stay set.
    target.statisticsService = scope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    target.categoryFactory = scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    target.gameFactory = scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    target.scoreCardService = scope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.assetLoadingConfig = scope.getInstance(com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig.class);
    target.pbsGoalRepository = scope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
    target.testingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
  }
}
