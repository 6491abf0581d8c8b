/*
 * Creates a FtueNewUpsellFragment through its no-argument constructor and relies on its member
 * injector for all dependencies. The requesting scope is used unchanged. Because every flag is
 * false, Toothpick builds a new fragment for each request rather than reusing one.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class FtueNewUpsellFragment__Factory implements Factory<FtueNewUpsellFragment> {
  private MemberInjector<FtueNewUpsellFragment> memberInjector = new FtueNewUpsellFragment__MemberInjector();

  @Override
  public FtueNewUpsellFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FtueNewUpsellFragment ftueNewUpsellFragment = new FtueNewUpsellFragment();
    // The fragment is returned only after its fields are injected, so it never reaches a caller
    // half-initialised.
    memberInjector.inject(ftueNewUpsellFragment, scope);
    return ftueNewUpsellFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
