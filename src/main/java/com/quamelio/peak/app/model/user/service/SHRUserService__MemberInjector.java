/*
 * Sets two SHRUserService fields to Toothpick Lazy wrappers. The analytics service and the A/B
 * testing dispatcher are resolved only on first access, not when the service is created.
 */
package com.quamelio.peak.app.model.user.service;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRUserService__MemberInjector implements MemberInjector<SHRUserService> {
  @Override
  public void inject(SHRUserService target, Scope scope) {
    target.analyticsService = scope.getLazy(IAnalyticsService.class);
    target.testingDispatcher = scope.getLazy(IABTestingDispatcher.class);
  }
}
