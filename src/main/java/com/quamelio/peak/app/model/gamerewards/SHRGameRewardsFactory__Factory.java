/*
 * Builds the game rewards factory for Toothpick from a SocialService, an SHRGameColorHelper and a
 * GameService, all looked up in the root scope. The singleton and scope flags are true and the
 * target is always the root scope, so the object lives at the root and its three dependencies must
 * also be resolvable there.
 */
package com.quamelio.peak.app.model.gamerewards;

import com.quamelio.peak.app.model.social.SocialService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;

import com.quamelio.peak.app.model.game.GameService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameRewardsFactory__Factory implements Factory<SHRGameRewardsFactory> {

  @SuppressWarnings("unchecked")
  @Override
  public SHRGameRewardsFactory createInstance(Scope scope) {
    // Resolving through the root scope rather than the caller's scope keeps bindings made only in
    // a child scope out of this instance.
    Scope targetScope = getTargetScope(scope);
    SocialService param0 = (SocialService)targetScope.getInstance(SocialService.class);
    SHRGameColorHelper param1 = (SHRGameColorHelper)targetScope.getInstance(SHRGameColorHelper.class);
    GameService param2 = (GameService)targetScope.getInstance(GameService.class);
    SHRGameRewardsFactory instance = new SHRGameRewardsFactory(param0, param1, param2);;
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
