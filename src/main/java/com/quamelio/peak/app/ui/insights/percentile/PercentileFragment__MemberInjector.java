/*
 * Fills a PercentileFragment's injected fields: SHRInsightsFragment's injector runs first, then
 * the statistics controller, category factory, analytics service, user service and guest login
 * controller are each fetched from the same scope and assigned directly to fields on the target.
 */
package com.quamelio.peak.app.ui.insights.percentile;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PercentileFragment__MemberInjector implements MemberInjector<PercentileFragment> {
  private MemberInjector<SHRInsightsFragment> superMemberInjector =
      new SHRInsightsFragment__MemberInjector();

  @Override
  public void inject(PercentileFragment target, Scope scope) {
    // Inherited insights-fragment fields are set before the five fields below, all from the one
    // scope passed in.
    this.superMemberInjector.inject(target, scope);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
    target.userService = scope.getInstance(IUserService.class);
    target.guestLoginController = scope.getInstance(GuestLoginController.class);
  }
}
