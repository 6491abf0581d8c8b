/*
 * Lets Toothpick build a BrainmapCompareSelectionJobFragment: createInstance resolves the target
 * scope, which is just the passed scope, constructs the fragment, and injects it through
 * BrainmapCompareSelectionJobFragment__MemberInjector before returning it.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionJobFragment__Factory implements Factory<BrainmapCompareSelectionJobFragment> {
  private MemberInjector<BrainmapCompareSelectionJobFragment> memberInjector =
      new BrainmapCompareSelectionJobFragment__MemberInjector();

  @Override public BrainmapCompareSelectionJobFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrainmapCompareSelectionJobFragment brainmapCompareSelectionJobFragment = new BrainmapCompareSelectionJobFragment();
    memberInjector.inject(brainmapCompareSelectionJobFragment, targetScope);
    return brainmapCompareSelectionJobFragment;
  }

  /**
   * No scope, singleton or releasable annotations are reported, so Toothpick does not keep the
   * instance, and each createInstance builds a new fragment.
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
