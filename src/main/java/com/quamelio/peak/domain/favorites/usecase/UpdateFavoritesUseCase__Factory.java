/*
 * Lets Toothpick create an UpdateFavoritesUseCase, handing its constructor the FavoritesRepository
 * found in the requesting scope. All five annotation flags are false, so no singleton, scope
 * binding or release rule applies to the use case.
 */
package com.quamelio.peak.domain.favorites.usecase;

import com.quamelio.peak.domain.favorites.repository.FavoritesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UpdateFavoritesUseCase__Factory implements Factory<UpdateFavoritesUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public UpdateFavoritesUseCase createInstance(Scope scope) {
    // Using the request scope unchanged keeps this lookup consistent with the other favorites
    // factories, which resolve from the scope they are given.
    Scope targetScope = getTargetScope(scope);
    FavoritesRepository favoritesRepository = (FavoritesRepository) targetScope.getInstance(FavoritesRepository.class);
    return new UpdateFavoritesUseCase(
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
