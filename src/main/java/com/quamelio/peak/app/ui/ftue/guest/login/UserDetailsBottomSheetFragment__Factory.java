/*
 * Creates UserDetailsBottomSheetFragment instances for Toothpick. It builds the fragment with its
 * no-argument constructor and then injects its fields from the requesting scope, which
 * getTargetScope returns unchanged.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserDetailsBottomSheetFragment__Factory implements Factory<UserDetailsBottomSheetFragment> {
  /**
   * This one injector is shared by every fragment that this factory creates.
   */
  private MemberInjector<UserDetailsBottomSheetFragment> memberInjector = new UserDetailsBottomSheetFragment__MemberInjector();

  @Override public UserDetailsBottomSheetFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserDetailsBottomSheetFragment userDetailsBottomSheetFragment = new UserDetailsBottomSheetFragment();
    // Fields are filled after construction, so they are unset while the constructor runs.
    memberInjector.inject(userDetailsBottomSheetFragment, targetScope);
    return userDetailsBottomSheetFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the fragment is unscoped and every lookup builds a new one.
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
