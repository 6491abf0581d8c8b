/*
 * Lets Toothpick create an AddFavoriteUseCase whose only dependency, a FavoritesRepository, is
 * fetched from the requesting scope. No annotation flag is set, so the use case is not pinned to a
 * scope or kept as a singleton.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AddFavoriteUseCase__Factory implements Factory<AddFavoriteUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public AddFavoriteUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // FavoritesInteractor's factory requests this use case from its own scope, so the repository
    // comes from there too.
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new AddFavoriteUseCase(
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
