/*
 * Toothpick factory for the Ftue upsell fragment. It creates the fragment with its no-argument
 * constructor, then runs the member injector in the caller's own scope.
 */
package com.quamelio.peak.app.ui.billing.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FtueNewUpsellFragment__Factory implements Factory<FtueNewUpsellFragment> {
  private MemberInjector<FtueNewUpsellFragment> memberInjector = new FtueNewUpsellFragment__MemberInjector();

  @Override
  public FtueNewUpsellFragment createInstance(Scope scope) {
    FtueNewUpsellFragment ftueNewUpsellFragment;
    // The scope passes through unchanged, so dependencies come from the caller's scope rather than
    // the root.
    scope = getTargetScope(scope);
    ftueNewUpsellFragment = new FtueNewUpsellFragment();
    // Injection happens only after construction, so the fragment's injected fields are still null
    // inside its constructor.
    memberInjector.inject(ftueNewUpsellFragment, scope);
    return ftueNewUpsellFragment;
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
