/*
 * Creates SHRRegistrationReminderActivity instances for Toothpick. It calls the no-argument
 * constructor, then runs the activity's member injector against the requesting scope, which also
 * fills the SHRBaseActivity fields.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRegistrationReminderActivity__Factory implements Factory<SHRRegistrationReminderActivity> {
  /**
   * A single injector is reused across every activity this factory creates.
   */
  private MemberInjector<SHRRegistrationReminderActivity> memberInjector = new SHRRegistrationReminderActivity__MemberInjector();

  @Override public SHRRegistrationReminderActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRRegistrationReminderActivity sHRRegistrationReminderActivity = new SHRRegistrationReminderActivity();
    // Injection follows construction, so the constructor cannot read any injected field.
    memberInjector.inject(sHRRegistrationReminderActivity, targetScope);
    return sHRRegistrationReminderActivity;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so nothing is cached and each request yields a fresh activity.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
