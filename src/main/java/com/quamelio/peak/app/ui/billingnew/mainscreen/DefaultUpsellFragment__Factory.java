/*
 * Creates a DefaultUpsellFragment for Toothpick. It calls the no-argument constructor, then has
 * the companion member injector fill the fragment's injectable fields from the same target scope.
 * Because injection happens only after construction, those fields are still unset while the
 * constructor runs. All annotation flags are false, so each request gives a new fragment.
 */
package com.quamelio.peak.app.ui.billingnew.mainscreen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DefaultUpsellFragment__Factory implements Factory<DefaultUpsellFragment> {
  /**
   * One injector instance is made per factory and reused on every createInstance call.
   */
  private MemberInjector<DefaultUpsellFragment> memberInjector = new DefaultUpsellFragment__MemberInjector();

  @Override public DefaultUpsellFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DefaultUpsellFragment defaultUpsellFragment = new DefaultUpsellFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot rely on
    // them.
    memberInjector.inject(defaultUpsellFragment, targetScope);
    return defaultUpsellFragment;
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
