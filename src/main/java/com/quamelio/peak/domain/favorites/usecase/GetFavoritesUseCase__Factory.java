/*
 * Lets Toothpick produce a GetFavoritesUseCase by resolving a FavoritesRepository from the
 * requesting scope and passing it to the constructor. The annotation queries all answer false, so
 * the factory marks the use case as neither singleton, scoped nor releasable, and each request
 * gets a new object.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GetFavoritesUseCase__Factory implements Factory<GetFavoritesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public GetFavoritesUseCase createInstance(Scope scope) {
    // The target scope is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new GetFavoritesUseCase(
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
