package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

import ui.AnalyticsService;

@SuppressWarnings("unchecked")
public final class DevAnalyticsDebuggerActivity__MemberInjector implements MemberInjector<DevAnalyticsDebuggerActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevAnalyticsDebuggerActivity target, Scope scope) {
    // Base-activity fields are injected first, so they are already set when analyticsService is
    // assigned.
    superMemberInjector.inject(target, scope);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
