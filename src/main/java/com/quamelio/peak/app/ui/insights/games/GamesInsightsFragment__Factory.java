/*
 * Builds GamesInsightsFragment instances for Toothpick. createInstance constructs the fragment
 * with its no-argument constructor and then fills its fields through the member injector, using
 * the passed scope unchanged as the target scope. Every flag method returns false, so the factory
 * reports no scope, singleton or releasable annotation.
 */
package com.quamelio.peak.app.ui.insights.games;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class GamesInsightsFragment__Factory implements Factory<GamesInsightsFragment> {

  private MemberInjector<GamesInsightsFragment> memberInjector = new GamesInsightsFragment__MemberInjector();

@Override public GamesInsightsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GamesInsightsFragment gamesInsightsFragment = new GamesInsightsFragment();
    memberInjector.inject(gamesInsightsFragment, targetScope);
    return gamesInsightsFragment;
  }
@Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
@Override public boolean hasReleasableAnnotation() {
    return false;
  }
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
}
