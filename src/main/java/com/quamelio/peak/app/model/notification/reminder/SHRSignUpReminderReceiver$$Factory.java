/*
 * Builds SHRSignUpReminderReceiver instances for Toothpick. createInstance takes the scope from
 * getTargetScope, which returns the given scope unchanged. It then constructs the receiver with
 * its no-argument constructor and has the member injector fill its @Inject fields. The annotation
 * queries all return false, so the binding reports no scope, singleton, releasable or provides
 * annotation.
 */
package com.quamelio.peak.app.model.notification.reminder;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSignUpReminderReceiver$$Factory implements Factory<com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver> {

  private MemberInjector<com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver> memberInjector = new com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver$$MemberInjector();

  @Override public final com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver shrSignUpReminderReceiver = new com.quamelio.peak.app.model.notification.reminder.SHRSignUpReminderReceiver();
    // The receiver's userService stays null until this injection completes.
    memberInjector.inject(shrSignUpReminderReceiver, targetScope);
    return shrSignUpReminderReceiver;
  }

  @Override public final Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public final boolean hasScopeAnnotation() {
    return false;
  }

  @Override public final boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
