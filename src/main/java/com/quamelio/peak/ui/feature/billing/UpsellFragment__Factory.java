/*
 * Produces UpsellFragment objects for Toothpick. createInstance builds the fragment with its
 * no-argument constructor and then runs UpsellFragment__MemberInjector against the passed scope.
 */
package com.quamelio.peak.ui.feature.billing;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpsellFragment__Factory implements Factory<UpsellFragment> {
  private MemberInjector<UpsellFragment> memberInjector = new UpsellFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  public UpsellFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UpsellFragment upsellFragment = new UpsellFragment();
    memberInjector.inject(upsellFragment, targetScope);
    return upsellFragment;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With this flag and the four that follow all false, Toothpick treats UpsellFragment as unscoped
   * and builds a new one on each request.
   */
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
