/*
 * Builds GameRewardsActivity instances for Toothpick. It calls the no-argument constructor, then
 * hands the new object to GameRewardsActivity__MemberInjector to fill its fields from the scope.
 */
package com.quamelio.peak.app.ui.gamerewards;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameRewardsActivity__Factory implements Factory<GameRewardsActivity> {
  private MemberInjector<GameRewardsActivity> memberInjector = new GameRewardsActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public GameRewardsActivity createInstance(Scope scope) {
    // The scope comes back unchanged, so injection uses the caller's scope.
    scope = getTargetScope(scope);
    GameRewardsActivity instance = new GameRewardsActivity();
    // Injection runs before the return, so callers never receive an unfilled instance.
    memberInjector.inject(instance, scope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Every annotation check returns false, and each createInstance call constructs a fresh
    // object.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
