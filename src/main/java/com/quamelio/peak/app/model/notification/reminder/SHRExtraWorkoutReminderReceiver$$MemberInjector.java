/*
 * Fills an SHRExtraWorkoutReminderReceiver's two injected fields from a scope, after first running
 * the base receiver's injector for inherited fields.
 */
package com.quamelio.peak.app.model.notification.reminder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRExtraWorkoutReminderReceiver$$MemberInjector implements MemberInjector<com.quamelio.peak.app.model.notification.reminder.SHRExtraWorkoutReminderReceiver> {

  private MemberInjector superMemberInjector = new com.quamelio.peak.app.model.notification.reminder.SHRBaseReminderReceiver$$MemberInjector();

  @Override public final void inject(com.quamelio.peak.app.model.notification.reminder.SHRExtraWorkoutReminderReceiver target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.UserService.class);
    // Resolves the concrete NotificationService class, the same type the field declares;
    // userService is instead resolved by UserService for an IUserService field.
    target.notificationService = scope.getInstance(com.quamelio.peak.app.model.notification.service.NotificationService.class);
  }
}
