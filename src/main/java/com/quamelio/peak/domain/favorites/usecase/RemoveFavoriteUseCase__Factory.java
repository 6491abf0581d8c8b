/*
 * Supplies Toothpick with RemoveFavoriteUseCase objects built around a FavoritesRepository fetched
 * from the requesting scope. The factory neither binds the use case to a scope nor keeps it as a
 * singleton.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class RemoveFavoriteUseCase__Factory implements Factory<RemoveFavoriteUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public RemoveFavoriteUseCase createInstance(Scope scope) {
    // getTargetScope passes the scope through, so the repository lookup starts in the same scope
    // as the use case request.
    Scope targetScope = getTargetScope(scope);
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new RemoveFavoriteUseCase(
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
