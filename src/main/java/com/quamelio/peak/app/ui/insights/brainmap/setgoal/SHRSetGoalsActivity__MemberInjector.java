/*
 * Injects SHRSetGoalsActivity, setting inherited SHRBaseActivity fields first and then
 * SHRSetGoalsService and AnalyticsService from the given scope. SHRSetGoalsService's factory
 * targets the root scope, so every activity instance receives the same service and the same goal
 * map.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import modules.main.core.app.data.analytics.service.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSetGoalsActivity__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(com.quamelio.peak.app.ui.insights.brainmap.setgoal.SHRSetGoalsActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.setGoalsService = scope.getInstance(SHRSetGoalsService.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }

}
