/*
 * Creates GameRewardsUtils for Toothpick through its three-argument constructor, after resolving a
 * Context, a GameService and an SHRGameColorHelper from the scope. getTargetScope returns the
 * scope it was given, so these lookups use the caller's scope. The annotation flags are all false,
 * so no instance is cached and each request builds a new one.
 */
package com.quamelio.peak.app.ui.rewards;

import android.content.Context;

import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;

import toothpick.Factory;
import toothpick.Scope;

public final class GameRewardsUtils__Factory implements Factory<GameRewardsUtils> {
  @Override
  public GameRewardsUtils createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    GameService gameService = scope.getInstance(GameService.class);
    SHRGameColorHelper gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    // The argument order has to match the constructor's parameters: context, then game service,
    // then color helper.
    return new GameRewardsUtils(context, gameService, gameColorHelper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
