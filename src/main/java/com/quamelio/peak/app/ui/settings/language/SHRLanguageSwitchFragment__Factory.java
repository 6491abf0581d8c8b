/*
 * Creates SHRLanguageSwitchFragment objects for Toothpick by calling the no-argument constructor
 * and then filling the injected fields through the member injector. Every annotation query returns
 * false and getTargetScope passes the scope through unchanged, so the class is handled as unscoped
 * and not a singleton.
 */
package com.quamelio.peak.app.ui.settings.language;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRLanguageSwitchFragment__Factory implements Factory<SHRLanguageSwitchFragment> {
  private MemberInjector<SHRLanguageSwitchFragment> memberInjector =
      new SHRLanguageSwitchFragment__MemberInjector();

  @Override public SHRLanguageSwitchFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRLanguageSwitchFragment sHRLanguageSwitchFragment = new SHRLanguageSwitchFragment();
    // Fields are injected only after construction, so they are still null while the constructor
    // runs.
    memberInjector.inject(sHRLanguageSwitchFragment, scope);
    return sHRLanguageSwitchFragment;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
