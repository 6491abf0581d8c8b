/*
 * Toothpick factory for RegistrationFragment. It builds the fragment with its no-argument
 * constructor, then has the paired member injector fill its fields from the same scope.
 * getTargetScope returns the given scope and every annotation flag is false, so each request
 * produces a new fragment that is not cached.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegistrationFragment__Factory implements Factory<RegistrationFragment> {
  /**
   * The injector is built with the factory and reused for each fragment it creates.
   */
  private MemberInjector<RegistrationFragment> memberInjector =
      new com.quamelio.peak.app.ui.login.registrationflow.RegistrationFragment__MemberInjector();

  @Override
  public RegistrationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegistrationFragment registrationFragment = new RegistrationFragment();
    // Injection follows construction, so the constructor cannot use any injected field.
    memberInjector.inject(registrationFragment, targetScope);
    return registrationFragment;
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
