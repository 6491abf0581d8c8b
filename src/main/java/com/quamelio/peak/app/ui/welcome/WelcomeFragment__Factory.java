/*
 * Produces welcome fragments for Toothpick. createInstance constructs the fragment directly, then
 * runs its member injector against the scope returned by getTargetScope, which is the scope passed
 * in.
 */
package com.quamelio.peak.app.ui.welcome;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class WelcomeFragment__Factory implements Factory<WelcomeFragment> {
  private MemberInjector<WelcomeFragment> memberInjector = new WelcomeFragment__MemberInjector();

  /**
   * A new fragment is built on every call; nothing is cached by this factory.
   */
  @Override public WelcomeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WelcomeFragment instance = new WelcomeFragment();
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The flags are all false, so the fragment carries no releasable, singleton or scope annotation.
   */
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
