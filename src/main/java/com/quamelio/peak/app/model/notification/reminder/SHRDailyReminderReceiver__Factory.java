/*
 * Toothpick factory for SHRDailyReminderReceiver that builds the receiver with its no-argument
 * constructor, then runs SHRDailyReminderReceiver__MemberInjector against the same scope to fill
 * its injected fields. All flags are false and the given scope is used unchanged, so every call
 * returns a new, injected receiver.
 */
package com.quamelio.peak.app.model.notification.reminder;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("rawtypes")
public final class SHRDailyReminderReceiver__Factory implements Factory<SHRDailyReminderReceiver> {
  /**
   * One injector instance is created with the factory and reused on every createInstance call.
   */
  private MemberInjector<SHRDailyReminderReceiver> memberInjector = new SHRDailyReminderReceiver__MemberInjector();

  @Override public SHRDailyReminderReceiver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRDailyReminderReceiver shrDailyReminderReceiver = new SHRDailyReminderReceiver();
    memberInjector.inject(shrDailyReminderReceiver, targetScope);
    return shrDailyReminderReceiver;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
