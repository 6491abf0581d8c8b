/*
 * Toothpick factory for EmailVerifyActivity. It calls the no-argument constructor and then hands
 * the new object to the paired member injector, which fills its fields from the same scope.
 * getTargetScope returns the scope unchanged, and every annotation flag reports false, so each
 * request yields a new, uncached activity.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class EmailVerifyActivity__Factory implements Factory<EmailVerifyActivity> {
  /**
   * A single injector is created with the factory and reused for every instance it builds.
   */
  private MemberInjector<EmailVerifyActivity> memberInjector =
      new com.quamelio.peak.app.ui.login.registrationflow.EmailVerifyActivity__MemberInjector();

  @Override
  public EmailVerifyActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EmailVerifyActivity emailVerifyActivity = new EmailVerifyActivity();
    // Fields are injected only after construction finishes, so the constructor cannot rely on any
    // of them.
    memberInjector.inject(emailVerifyActivity, targetScope);
    return emailVerifyActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
