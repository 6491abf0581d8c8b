/*
 * Creates GameSummaryActivity objects for Toothpick by calling the no-argument constructor, then
 * running the member injector on the result.
 */
package com.quamelio.peak.app.ui.gamesummary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GameSummaryActivity__Factory implements Factory<GameSummaryActivity> {
  private MemberInjector<GameSummaryActivity> memberInjector = new GameSummaryActivity__MemberInjector();

  @Override public GameSummaryActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GameSummaryActivity gameSummaryActivity = new GameSummaryActivity();
    // Injection runs before the return, so callers never receive the activity with its fields
    // unset; with all annotation flags false and the scope unchanged, every call yields a new
    // object.
    memberInjector.inject(gameSummaryActivity, targetScope);
    return gameSummaryActivity;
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
