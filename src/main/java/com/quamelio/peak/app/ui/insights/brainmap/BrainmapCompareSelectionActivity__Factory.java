/*
 * Lets Toothpick build a BrainmapCompareSelectionActivity: createInstance makes one with the
 * no-argument constructor, then fills its injected fields through
 * BrainmapCompareSelectionActivity__MemberInjector using the target scope.
 */
package com.quamelio.peak.app.ui.insights.brainmap;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionActivity__Factory implements Factory<BrainmapCompareSelectionActivity> {
  private MemberInjector<BrainmapCompareSelectionActivity> memberInjector =
      new BrainmapCompareSelectionActivity__MemberInjector();

  @Override public BrainmapCompareSelectionActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BrainmapCompareSelectionActivity brainmapCompareSelectionActivity = new BrainmapCompareSelectionActivity();
    memberInjector.inject(brainmapCompareSelectionActivity, targetScope);
    return brainmapCompareSelectionActivity;
  }

  /**
   * All five annotation checks return false, so the type carries no scope, singleton or releasable
   * marking and is not tied to any scope.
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
   * The target scope is the caller's scope, unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
