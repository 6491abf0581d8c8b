/*
 * Builds SHRAssessmentReminderReceiver instances for Toothpick. createInstance takes the scope
 * from getTargetScope, which returns the given scope unchanged. It then constructs the receiver
 * with its no-argument constructor and passes it to the member injector to fill its @Inject
 * fields. The annotation queries all return false, so the binding reports no scope, singleton,
 * releasable or provides annotation.
 */
package com.quamelio.peak.app.model.notification.reminder;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAssessmentReminderReceiver$$Factory implements Factory<com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver> {

  private MemberInjector<com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver> memberInjector = new com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver$$MemberInjector();

  @Override public final com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver shrAssessmentReminderReceiver = new com.quamelio.peak.app.model.notification.reminder.SHRAssessmentReminderReceiver();
    // Injection runs after construction, so the receiver's injected fields stay null until this
    // call returns.
    memberInjector.inject(shrAssessmentReminderReceiver, targetScope);
    return shrAssessmentReminderReceiver;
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
