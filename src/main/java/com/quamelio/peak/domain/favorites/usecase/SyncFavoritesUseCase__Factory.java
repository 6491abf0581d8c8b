/*
 * Builds a SyncFavoritesUseCase for Toothpick from a FavoritesRepository resolved in the
 * requesting scope.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SyncFavoritesUseCase__Factory implements Factory<SyncFavoritesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public SyncFavoritesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The same repository type also backs the get, is-favorite, add, remove, update and clear use
    // cases in this package, so all of them act on whichever FavoritesRepository the scope
    // provides.
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new SyncFavoritesUseCase(
    favoritesRepository);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With no scope annotation declared, Toothpick may create this use case in any scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
