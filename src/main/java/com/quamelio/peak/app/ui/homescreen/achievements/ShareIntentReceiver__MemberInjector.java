/*
 * Sets the analytics and user service fields of a ShareIntentReceiver from the scope, analytics
 * first; no superclass injector runs, so these two fields are the only ones filled.
 */
package com.quamelio.peak.app.ui.homescreen.achievements;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ShareIntentReceiver__MemberInjector implements MemberInjector<ShareIntentReceiver> {
  @Override public void inject(ShareIntentReceiver target, Scope scope) {
    target.analyticsService = (IAnalyticsService) scope.getInstance(IAnalyticsService.class);
    target.userService = (IUserService) scope.getInstance(IUserService.class);
  }
}
