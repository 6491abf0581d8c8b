/*
 * Toothpick factory that builds the SHRGameSummaryModuleFactory. createInstance first moves to the
 * root scope, then asks that scope for each of the seven dependencies and passes them to the
 * constructor. The flag methods tell Toothpick that the class carries scope and singleton
 * annotations and none for releasing.
 */
package com.quamelio.peak.app.model.gamesummary.module.factory;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRGameSummaryModuleFactory__Factory implements Factory<SHRGameSummaryModuleFactory> {
  @Override
  public SHRGameSummaryModuleFactory createInstance(Scope scope) {
    // Every lookup below is made on the root scope, not on the scope passed in, so the
    // dependencies are resolved from the root scope.
    scope = getTargetScope(scope);
    com.quamelio.peak.app.model.user.service.IUserService userService = scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.common.games.model.game.SHRGameFactory gameFactory = scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService gameScorecardService = scope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
    com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightService gameInsightService = scope.getInstance(com.quamelio.peak.app.model.gameinsight.service.SHRGameInsightService.class);
    com.quamelio.peak.app.model.gametip.SHRGameTipService gameTipService = scope.getInstance(com.quamelio.peak.app.model.gametip.SHRGameTipService.class);
    com.quamelio.peak.app.domain.games.rating.GameRatingInteractor gameRatingInteractor = scope.getInstance(com.quamelio.peak.app.domain.games.rating.GameRatingInteractor.class);
    com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider seasonalGameVariableProvider = scope.getInstance(com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider.class);
    // All dependencies are passed by position, so this order must match the constructor's
    // parameter order.
    return new SHRGameSummaryModuleFactory(userService, gameFactory, gameScorecardService, gameInsightService, gameTipService, gameRatingInteractor, seasonalGameVariableProvider);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  /**
   * Together with the root target scope, these flags lead Toothpick to keep one shared instance in
   * the root scope instead of building a new one on each request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With no releasable flag, releasing the scope does not clear the cached instance.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
