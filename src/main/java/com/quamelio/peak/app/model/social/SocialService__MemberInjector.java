/*
 * Fills SocialService's injected fields from a scope. userService, sessionManager and
 * analyticsService receive Lazy wrappers that resolve on first get, while requestManager is
 * resolved at once.
 */
package com.quamelio.peak.app.model.social;

import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.rpc.social.SHRSocialRequestManager;

import user.UserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SocialService__MemberInjector implements MemberInjector<SocialService> {

  @Override public void inject(SocialService target, Scope scope) {
    target.userService = scope.getLazy(UserService.class);
    target.sessionManager = scope.getLazy(SHRSessionManager.class);
    target.requestManager = scope.getInstance(SHRSocialRequestManager.class);
    target.analyticsService = scope.getLazy(analytics.AnalyticsService.class);
  }

}
