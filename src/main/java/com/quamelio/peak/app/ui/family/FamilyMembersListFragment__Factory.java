/*
 * Toothpick factory that creates a FamilyMembersListFragment with its no-arg constructor and
 * injects its members from the given scope. The target scope is the passed scope itself, and each
 * annotation check returns false, so the factory reports no scope, singleton or releasable
 * annotation.
 */
package com.quamelio.peak.app.ui.family;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FamilyMembersListFragment__Factory implements Factory<FamilyMembersListFragment> {

  public MemberInjector<FamilyMembersListFragment> memberInjector = new FamilyMembersListFragment__MemberInjector();

  @Override public FamilyMembersListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FamilyMembersListFragment familyMembersListFragment = new FamilyMembersListFragment();
    // Injection runs before the return, so callers get the fragment with assetLoadingConfig
    // already set.
    memberInjector.inject(familyMembersListFragment, targetScope);
    return familyMembersListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
