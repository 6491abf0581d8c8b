/*
 * Fills the injectable fields of a HistoryFragment from a Toothpick scope. The injector for
 * SHRInsightsFragment handles the inherited fields first, then five services are looked up by
 * exact class and assigned straight to the fragment's fields.
 */
package com.quamelio.peak.app.ui.insights.history;

import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class HistoryFragment__MemberInjector implements MemberInjector<HistoryFragment> {
  /**
   * Created once with this injector and reused for every target it injects.
   */
  private MemberInjector<SHRInsightsFragment> superMemberInjector = new SHRInsightsFragment__MemberInjector();

  @Override public void inject(HistoryFragment target, Scope scope) {
    // Runs before the subclass assignments, so inherited fields are set first. Every lookup below
    // resolves from this same scope, and if one throws, the fields after it stay unset.
    this.superMemberInjector.inject(target, scope);
    target.statisticsController = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) scope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    target.statisticsService = (com.quamelio.peak.app.model.statistic.IStatisticsService) scope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    target.categoryFactory = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) scope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    target.userService = (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.testingDispatcher = (com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher) scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
  }
}
