/*
 * Gives an SHRStatsRequestManager Lazy handles to the user and analytics services.
 */
package com.quamelio.peak.app.rpc.stats;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRStatsRequestManager__MemberInjector implements MemberInjector<com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager> {
  @Override
  public void inject(com.quamelio.peak.app.rpc.stats.SHRStatsRequestManager target, Scope scope) {
    // Lazy handles defer resolving each service until the manager first calls get.
    target.userService = scope.getLazy(com.quamelio.peak.app.model.user.service.IUserService.class);
    target.analyticsService = scope.getLazy(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
  }
}
