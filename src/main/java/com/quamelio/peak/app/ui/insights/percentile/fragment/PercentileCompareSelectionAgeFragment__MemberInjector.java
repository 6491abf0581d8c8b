/*
 * Assigns a PercentileCompareSelectionAgeFragment's statistics and analytics services from a
 * Toothpick scope, after the SHRInsightsFragment injector has handled the inherited fields.
 */
package com.quamelio.peak.app.ui.insights.percentile.fragment;

import com.quamelio.peak.app.ui.insights.SHRInsightsFragment;
import com.quamelio.peak.app.ui.insights.SHRInsightsFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PercentileCompareSelectionAgeFragment__MemberInjector implements MemberInjector<PercentileCompareSelectionAgeFragment> {
  private MemberInjector<SHRInsightsFragment> superMemberInjector = new SHRInsightsFragment__MemberInjector();

  @Override public void inject(PercentileCompareSelectionAgeFragment target, Scope scope) {
    // Runs first, so the inherited fields are set before this class's two services are resolved
    // from the same scope.
    this.superMemberInjector.inject(target, scope);
    target.statisticsService = (com.quamelio.peak.app.model.statistic.IStatisticsService) scope.getInstance(com.quamelio.peak.app.model.statistic.IStatisticsService.class);
    target.analyticsService = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
