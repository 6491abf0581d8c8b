/*
 * Toothpick member injector that fills the analyticsService and userService fields of a
 * SHRBaseReminderReceiver from the given scope. Both fields are assigned directly, so they must
 * stay visible to this package.
 */
package com.quamelio.peak.app.model.notification.reminder;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SHRBaseReminderReceiver__MemberInjector implements MemberInjector<SHRBaseReminderReceiver> {
  @Override public void inject(SHRBaseReminderReceiver target, Scope scope) {
    target.analyticsService = (IAnalyticsService) scope.getInstance(IAnalyticsService.class);
    target.userService = (IUserService) scope.getInstance(IUserService.class);
  }
}
