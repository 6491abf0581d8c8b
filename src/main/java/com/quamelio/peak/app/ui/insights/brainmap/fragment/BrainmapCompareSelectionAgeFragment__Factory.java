/*
 * Lets Toothpick build a BrainmapCompareSelectionAgeFragment: createInstance calls the no-argument
 * constructor, then injects fields through BrainmapCompareSelectionAgeFragment__MemberInjector
 * with the target scope, which is the passed scope itself.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionAgeFragment__Factory implements Factory<BrainmapCompareSelectionAgeFragment> {
  private MemberInjector<BrainmapCompareSelectionAgeFragment> memberInjector =
      new BrainmapCompareSelectionAgeFragment__MemberInjector();

  @Override public BrainmapCompareSelectionAgeFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrainmapCompareSelectionAgeFragment brainmapCompareSelectionAgeFragment = new BrainmapCompareSelectionAgeFragment();
    // Injection runs before the instance is returned, so a caller of createInstance gets a
    // fragment whose injected fields are already set.
    memberInjector.inject(brainmapCompareSelectionAgeFragment, targetScope);
    return brainmapCompareSelectionAgeFragment;
  }

  /**
   * Every annotation check here returns false, so Toothpick treats the fragment as unscoped, with
   * no singleton or releasable handling.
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
