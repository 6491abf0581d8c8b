/*
 * Creates IsFavoriteUseCase instances for Toothpick, each wrapping a FavoritesRepository looked up
 * in the scope that asked for the use case.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class IsFavoriteUseCase__Factory implements Factory<IsFavoriteUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public IsFavoriteUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // FavoritesInteractor's factory asks for this use case from its own scope, so this repository
    // comes from there too.
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new IsFavoriteUseCase(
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

  /**
   * Returning false leaves the use case uncached, so it is rebuilt on each request.
   */
  @Override
  public boolean hasSingletonAnnotation() {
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
