/*
 * Sets a receiver's notificationService field to the INotificationService instance resolved from
 * the given scope.
 */
package com.quamelio.peak.app.model.notification.reminder;

import com.quamelio.peak.app.model.notification.service.INotificationService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRDailyReminderReceiver__MemberInjector implements MemberInjector<SHRDailyReminderReceiver> {
  @Override public void inject(SHRDailyReminderReceiver target, Scope scope) {
    // Direct assignment requires the field to be visible from this package.
    target.notificationService =  (INotificationService) scope.getInstance(INotificationService.class);
  }
}
