/*
 * Toothpick factory for the upgrade fragment. It creates the fragment with its no-argument
 * constructor and then runs the member injector to set the game service, using the caller's scope
 * unchanged.
 */
package com.quamelio.peak.app.ui.billing;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRUpgradeToProFragment__Factory implements Factory<SHRUpgradeToProFragment> {
  private MemberInjector<SHRUpgradeToProFragment> memberInjector = new SHRUpgradeToProFragment__MemberInjector();

  @Override
  public SHRUpgradeToProFragment createInstance(Scope scope) {
    SHRUpgradeToProFragment sHRUpgradeToProFragment;
    // getTargetScope returns its argument here, so the game service resolves in whatever scope the
    // caller passes, not in the root.
    scope = getTargetScope(scope);
    sHRUpgradeToProFragment = new SHRUpgradeToProFragment();
    // Injection follows construction, so gameService is still null inside the fragment's
    // constructor.
    memberInjector.inject(sHRUpgradeToProFragment, scope);
    return sHRUpgradeToProFragment;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
