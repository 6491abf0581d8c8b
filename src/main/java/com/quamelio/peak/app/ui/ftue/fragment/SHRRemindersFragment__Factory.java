/*
 * Creates SHRRemindersFragment instances for Toothpick. It constructs the fragment with its
 * no-argument constructor and then runs the fragment's member injector against the target scope,
 * which is the requesting scope itself.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRRemindersFragment__Factory implements Factory<com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment> {
  /**
   * A single injector instance is shared by every fragment that this factory creates.
   */
  private MemberInjector<SHRRemindersFragment> memberInjector = new SHRRemindersFragment__MemberInjector();

  @Override public com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment sHRRemindersFragment = new com.quamelio.peak.app.ui.ftue.fragment.SHRRemindersFragment();
    // Fields are injected after the constructor has run, so they are still unset during
    // construction.
    memberInjector.inject(sHRRemindersFragment, targetScope);
    return sHRRemindersFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the fragment is not cached in any scope and each lookup builds a new
   * one.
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
