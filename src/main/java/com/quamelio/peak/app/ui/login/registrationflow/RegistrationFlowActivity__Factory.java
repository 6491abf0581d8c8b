/*
 * Toothpick factory for RegistrationFlowActivity. It creates the activity with the no-argument
 * constructor and passes it to the paired member injector with the same scope. Every annotation
 * flag reports false, so nothing is cached and each request builds a new activity.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationFlowActivity__Factory implements Factory<RegistrationFlowActivity> {
  /**
   * One injector instance is kept for the factory's lifetime and reused on every createInstance
   * call.
   */
  private MemberInjector<RegistrationFlowActivity> memberInjector =
      new com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity__MemberInjector();

  @Override
  public RegistrationFlowActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegistrationFlowActivity registrationFlowActivity = new RegistrationFlowActivity();
    // Fields are filled after construction, so the constructor cannot see any injected dependency.
    memberInjector.inject(registrationFlowActivity, targetScope);
    return registrationFlowActivity;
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
