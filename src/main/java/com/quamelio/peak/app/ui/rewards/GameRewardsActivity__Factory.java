/*
 * Builds GameRewardsActivity objects for Toothpick. createInstance calls the no-argument
 * constructor, then hands the object to GameRewardsActivity__MemberInjector, which fills its
 * dependency fields from the same scope. Every annotation flag reports false, so the binding is
 * unscoped and each request makes a fresh activity.
 */
package com.quamelio.peak.app.ui.rewards;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class GameRewardsActivity__Factory implements Factory<GameRewardsActivity> {
  private MemberInjector<GameRewardsActivity> memberInjector = new GameRewardsActivity__MemberInjector();

  @Override
  public GameRewardsActivity createInstance(Scope scope) {
    scope = getTargetScope(scope);
    GameRewardsActivity gameRewardsActivity = new GameRewardsActivity();
    // Fields are filled only after construction, so none of the injected fields are set while the
    // constructor runs.
    memberInjector.inject(gameRewardsActivity, scope);
    return gameRewardsActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope comes back unchanged, so the member injector resolves dependencies from whichever
    // scope made the request.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
