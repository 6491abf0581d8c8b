/*
 * Sets SHRSocialService's dependency fields from a Toothpick scope. Three are Lazy handles that
 * resolve on their first get.
 */
package com.quamelio.peak.app.model.social;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSocialService__MemberInjector implements MemberInjector<SHRSocialService> {
  @Override
  public void inject(SHRSocialService target, Scope scope) {
    target.userService = scope.getLazy(peak.shared.app.core.model.user.service.UserService.class);
    target.sessionManager = scope.getLazy(com.quamelio.peak.app.rpc.SHRSessionManager.class);
    // The request manager is an exception: it is fetched at once, during injection.
    target.requestManager = scope.getInstance(com.quamelio.peak.app.rpc.social.SHRSocialRequestManager.class);
    target.analyticsService = scope.getLazy(peak.shared.app.core.model.analytics.service.AnalyticsService.class);
  }
}
