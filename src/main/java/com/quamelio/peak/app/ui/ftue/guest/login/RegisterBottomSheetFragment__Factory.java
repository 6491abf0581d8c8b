/*
 * Creates RegisterBottomSheetFragment instances for Toothpick. It constructs the fragment with its
 * no-argument constructor, injects its fields from the requesting scope, and returns it.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterBottomSheetFragment__Factory implements Factory<RegisterBottomSheetFragment> {
  /**
   * This one injector is reused for every fragment the factory builds.
   */
  private MemberInjector<RegisterBottomSheetFragment> memberInjector = new RegisterBottomSheetFragment__MemberInjector();

  @Override public RegisterBottomSheetFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RegisterBottomSheetFragment registerBottomSheetFragment = new RegisterBottomSheetFragment();
    // The repository field is set only here, after construction, so the fragment's constructor
    // cannot use it.
    memberInjector.inject(registerBottomSheetFragment, targetScope);
    return registerBottomSheetFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the fragment is unscoped and a new one is created per request.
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
