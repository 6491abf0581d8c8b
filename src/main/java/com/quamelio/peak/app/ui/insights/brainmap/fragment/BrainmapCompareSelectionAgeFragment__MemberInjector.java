/*
 * Fills BrainmapCompareSelectionAgeFragment's injected fields from a Toothpick scope, starting
 * with those declared for SHRInsightsFragment and then three of its own.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionAgeFragment__MemberInjector implements MemberInjector<BrainmapCompareSelectionAgeFragment> {
  private MemberInjector<SHRInsightsFragment> superMemberInjector =
      new SHRInsightsFragment__MemberInjector();

  @Override public void inject(BrainmapCompareSelectionAgeFragment target, Scope scope) {
    // The SHRInsightsFragment injector runs first, so base fields are set before
    // statisticsController, analyticsService and guestLoginController are looked up, in that
    // order, in the same scope.
    superMemberInjector.inject(target, scope);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
    target.guestLoginController = scope.getInstance(GuestLoginController.class);
  }
}
