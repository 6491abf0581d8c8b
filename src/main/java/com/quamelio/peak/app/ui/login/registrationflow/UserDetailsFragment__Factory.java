/*
 * Toothpick factory for UserDetailsFragment. It calls the no-argument constructor and then lets
 * the paired member injector fill the fragment's fields from the same scope. With getTargetScope
 * returning its argument and every annotation flag false, each request yields a new, uncached
 * fragment.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserDetailsFragment__Factory implements Factory<UserDetailsFragment> {
  /**
   * Created once with the factory and shared across every fragment instance it injects.
   */
  private MemberInjector<UserDetailsFragment> memberInjector =
      new com.quamelio.peak.app.ui.login.registrationflow.UserDetailsFragment__MemberInjector();

  @Override
  public UserDetailsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserDetailsFragment userDetailsFragment = new UserDetailsFragment();
    // Fields are set only after the constructor returns, so the constructor cannot depend on them.
    memberInjector.inject(userDetailsFragment, targetScope);
    return userDetailsFragment;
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
