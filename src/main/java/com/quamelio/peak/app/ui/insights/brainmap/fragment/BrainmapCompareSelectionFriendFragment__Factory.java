/*
 * Lets Toothpick create a BrainmapCompareSelectionFriendFragment by calling its no-argument
 * constructor and running BrainmapCompareSelectionFriendFragment__MemberInjector on the new object
 * before returning it.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionFriendFragment__Factory implements Factory<BrainmapCompareSelectionFriendFragment> {
  private MemberInjector<BrainmapCompareSelectionFriendFragment> memberInjector =
      new BrainmapCompareSelectionFriendFragment__MemberInjector();

  @Override public BrainmapCompareSelectionFriendFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrainmapCompareSelectionFriendFragment brainmapCompareSelectionFriendFragment = new BrainmapCompareSelectionFriendFragment();
    memberInjector.inject(brainmapCompareSelectionFriendFragment, targetScope);
    return brainmapCompareSelectionFriendFragment;
  }

  /**
   * All five annotation checks are false, so the fragment is unscoped and not a singleton. Each
   * createInstance call builds a fresh object.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The passed scope is used as is, so the injector resolves the services from the caller's own
   * scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
