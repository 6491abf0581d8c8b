/*
 * Toothpick factory for GamesListFragment: createInstance makes a new fragment on each call and
 * has the paired member injector set its fields from the unchanged caller scope.
 */
package com.quamelio.peak.app.ui.games;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GamesListFragment__Factory implements Factory<GamesListFragment> {
  private MemberInjector<GamesListFragment> memberInjector =
      new GamesListFragment__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public GamesListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GamesListFragment gamesListFragment = new GamesListFragment();
    // Injection follows construction, so the fields are unset while the constructor runs.
    memberInjector.inject(gamesListFragment, targetScope);
    return gamesListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, Toothpick binds this type to no scope and keeps no singleton.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
