/*
 * Builds a SHRFTUEIntroFragment for Toothpick by calling its no-argument constructor and then
 * running SHRFTUEIntroFragment__MemberInjector on it. Each annotation query returns false, so the
 * class is reported as unscoped and non-singleton, and each call creates a new fragment.
 */
package com.quamelio.peak.app.ui.ftue.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEIntroFragment__Factory implements Factory<SHRFTUEIntroFragment> {
  @Override public SHRFTUEIntroFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRFTUEIntroFragment fragment = new SHRFTUEIntroFragment();
    // The scope is the one passed in, because getTargetScope returns it unchanged.
    memberInjector.inject(fragment, targetScope);
    return fragment;
  }

  public MemberInjector<SHRFTUEIntroFragment> memberInjector = new SHRFTUEIntroFragment__MemberInjector();

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
