/*
 * Creates an IsAboutToRankUpUseCase for Toothpick on each request. It resolves the game service
 * and the score card service from the calling scope and passes them to the constructor in that
 * order.
 */
package com.quamelio.peak.app.model.pregame.engine;

import toothpick.Factory;
import toothpick.Scope;

public final class IsAboutToRankUpUseCase__Factory implements Factory<IsAboutToRankUpUseCase> {
  @Override
  public IsAboutToRankUpUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.game.IGameService iGameService = (com.quamelio.peak.app.model.game.IGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    @SuppressWarnings("unchecked")
    com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService iSHRGameScoreCardService = (com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService) targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    return new IsAboutToRankUpUseCase(iGameService, iSHRGameScoreCardService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used as it is, so the dependencies come from that scope or its
    // parents instead of being forced to the root.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton or scope annotation is reported, so Toothpick builds a new instance for each
    // injection.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
