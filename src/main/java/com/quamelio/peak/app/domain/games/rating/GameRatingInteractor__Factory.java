/*
 * Builds a GameRatingInteractor for the Toothpick injector from a GamesRatingRepository and a
 * GameRatingAnalyticsService, both resolved in the requesting scope. With every flag false, the
 * injector does not keep the instance.
 */
package com.quamelio.peak.app.domain.games.rating;

import com.quamelio.peak.domain.games.repository.GamesRatingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GameRatingInteractor__Factory implements Factory<GameRatingInteractor> {
  @Override
  public GameRatingInteractor createInstance(Scope scope) {
    // Resolving through the requesting scope means a child scope's own bindings for the repository
    // or the analytics service are the ones used here.
    Scope toothpick_newScopeAnnotated = getTargetScope(scope);
    GamesRatingRepository gamesRatingRepository = toothpick_newScopeAnnotated.getInstance(GamesRatingRepository.class);
    GameRatingAnalyticsService gameRatingAnalyticsService = toothpick_newScopeAnnotated.getInstance(GameRatingAnalyticsService.class);
    // Repository first, then analytics service, matching the constructor.
    return new GameRatingInteractor(gamesRatingRepository, gameRatingAnalyticsService);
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
