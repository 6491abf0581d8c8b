/*
 * Builds RanksExplanationFragment objects for Toothpick: createInstance calls the no-argument
 * constructor, then passes the fragment to the member injector, which fills its injected fields
 * from the scope. Every annotation check returns false and the target scope is the scope passed
 * in, so each call yields a new instance.
 */
package com.quamelio.peak.app.ui.games;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RanksExplanationFragment__Factory implements Factory<RanksExplanationFragment> {
  private MemberInjector<RanksExplanationFragment> memberInjector = new RanksExplanationFragment__MemberInjector();

  @Override public RanksExplanationFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RanksExplanationFragment ranksExplanationFragment = new RanksExplanationFragment();
    memberInjector.inject(ranksExplanationFragment, targetScope);
    return ranksExplanationFragment;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
