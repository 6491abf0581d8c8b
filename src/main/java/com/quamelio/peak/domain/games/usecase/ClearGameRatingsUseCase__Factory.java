/*
 * Builds a ClearGameRatingsUseCase for the Toothpick injector. createInstance takes the scope it
 * is given, resolves the one GamesRatingRepository dependency there and passes it to the
 * constructor. The has...Annotation methods all answer false, so Toothpick sees no singleton,
 * scope or releasable marking on the class.
 */
package com.quamelio.peak.domain.games.usecase;

import com.quamelio.peak.domain.games.repository.GamesRatingRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class ClearGameRatingsUseCase__Factory implements Factory<ClearGameRatingsUseCase> {
  @Override
  public ClearGameRatingsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is resolved before construction because the use case receives it only through
    // its constructor.
    GamesRatingRepository gamesRatingRepository = targetScope.getInstance(com.quamelio.peak.domain.games.repository.GamesRatingRepository.class);
    return new ClearGameRatingsUseCase(gamesRatingRepository);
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
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is returned unchanged, so the repository is looked up wherever the
    // request was made.
    return scope;
  }
}
