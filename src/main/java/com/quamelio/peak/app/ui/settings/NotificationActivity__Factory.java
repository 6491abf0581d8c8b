/*
 * Creates NotificationActivity instances for the injection scope. createInstance calls the
 * no-argument constructor and then has NotificationActivity__MemberInjector fill the injected
 * fields, using the scope returned by getTargetScope, which is the caller's scope unchanged. Every
 * annotation flag returns false, so no singleton, releasable or scope binding is declared.
 */
package com.quamelio.peak.app.ui.settings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationActivity__Factory implements Factory<NotificationActivity> {
  /**
   * A single injector instance is created with the factory and reused for every createInstance
   * call.
   */
  private MemberInjector<NotificationActivity> memberInjector = new NotificationActivity__MemberInjector();

  @Override public NotificationActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NotificationActivity notificationActivity = new NotificationActivity();
    // Injection happens right after construction, before the instance is returned.
    memberInjector.inject(notificationActivity, targetScope);
    return notificationActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
