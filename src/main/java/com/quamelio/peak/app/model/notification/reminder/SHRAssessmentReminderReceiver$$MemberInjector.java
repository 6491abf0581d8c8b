/*
 * Fills an SHRAssessmentReminderReceiver's injected fields from a scope. The base receiver's
 * injector runs first, so inherited fields are set before userService.
 */
package com.quamelio.peak.app.model.notification.reminder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAssessmentReminderReceiver$$MemberInjector implements MemberInjector<com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver> {

  private MemberInjector superMemberInjector = new com.quamelio.peak.app.model.notification.reminder.SHRBaseReminderReceiver$$MemberInjector();

  @Override public final void inject(com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    // The field is declared as IUserService but resolved by the concrete UserService class, so the
    // scope must be able to supply that class.
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.UserService.class);
  }
}
