/*
 * Fills FtueRemindersFragment in two steps: the shared FTUE fields come from
 * BaseFtueFragment__MemberInjector, then come the notification service, the Firebase analytics
 * logger and the dynamic screen config provider.
 */
package com.quamelio.peak.app.ui.ftuev2.screens;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.notification.service.INotificationService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FtueRemindersFragment__MemberInjector implements MemberInjector<FtueRemindersFragment> {
  private MemberInjector<BaseFtueFragment> superMemberInjector = new BaseFtueFragment__MemberInjector();

  @Override public void inject(FtueRemindersFragment target, Scope scope) {
    // Running the base injector first means the screen provider, testing dispatcher and analytics
    // use case are set before the reminder-specific fields.
    this.superMemberInjector.inject(target, scope);
    target.notificationService = (INotificationService) scope.getInstance(INotificationService.class);
    target.firebaseAnalyticsLogger = (FirebaseAnalyticsLogger) scope.getInstance(FirebaseAnalyticsLogger.class);
    target.dynamicScreenConfigProvider = (AndroidDynamicScreenConfigProvider) scope.getInstance(AndroidDynamicScreenConfigProvider.class);
  }
}
