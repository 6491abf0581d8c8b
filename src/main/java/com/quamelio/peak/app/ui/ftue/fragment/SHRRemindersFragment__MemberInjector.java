/*
 * Fills three fields of SHRRemindersFragment from a Toothpick scope: the notification service, the
 * Firebase analytics logger and the dynamic screen config provider.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger;
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider;
import com.quamelio.peak.app.model.notification.service.INotificationService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRemindersFragment__MemberInjector
    implements MemberInjector<com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment> {
  @Override public void inject(SHRRemindersFragment target, Scope scope) {
    // No superclass injector runs here, unlike the activity and dialog injectors, so only these
    // three fields are set, each from the given scope.
    target.notificationService = scope.getInstance(INotificationService.class);
    target.firebaseAnalyticsLogger = scope.getInstance(FirebaseAnalyticsLogger.class);
    target.dynamicScreenConfigProvider = scope.getInstance(AndroidDynamicScreenConfigProvider.class);
  }
}
