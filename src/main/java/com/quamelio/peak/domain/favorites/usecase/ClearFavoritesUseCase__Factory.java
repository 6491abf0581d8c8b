/*
 * Supplies Toothpick with ClearFavoritesUseCase instances, each built around a FavoritesRepository
 * taken from the scope that asked. The factory returns false for every annotation query, so
 * nothing here makes the use case a singleton, scoped or releasable.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ClearFavoritesUseCase__Factory implements Factory<ClearFavoritesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public ClearFavoritesUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the lookup starts where the request was made.
    Scope targetScope = getTargetScope(scope);
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new ClearFavoritesUseCase(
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
