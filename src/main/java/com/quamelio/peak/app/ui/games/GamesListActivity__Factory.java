/*
 * Builds a GamesListActivity for Toothpick. createInstance resolves the target scope, constructs
 * the activity with its no-arg constructor and hands it to the member injector, which fills its
 * fields from that scope. Every annotation query returns false and the target scope is the scope
 * passed in, so each call yields a new, unscoped instance.
 */
package com.quamelio.peak.app.ui.games;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GamesListActivity__Factory implements Factory<GamesListActivity> {
  public MemberInjector<GamesListActivity> memberInjector = new GamesListActivity__MemberInjector();

  @Override
  public GamesListActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GamesListActivity gamesListActivity = new GamesListActivity();
    memberInjector.inject(gamesListActivity, targetScope);
    return gamesListActivity;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
