/*
 * Sets the observer's package-visible analytics field from the given scope, so it runs after the
 * no-argument constructor and before any event is handled.
 */
package com.quamelio.peak.app.navigation;

import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "unused"}) public final class SHRNavigationObserver__MemberInjector implements MemberInjector<SHRNavigationObserver> {
  @Override public void inject(SHRNavigationObserver target, Scope scope) {
    target.analyticsService = scope.getInstance(IAnalyticsService.class);
  }
}
