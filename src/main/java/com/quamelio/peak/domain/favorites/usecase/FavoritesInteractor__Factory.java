/*
 * Lets Toothpick build a FavoritesInteractor from seven favorites use cases, covering get,
 * is-favorite, add, remove, update, sync and clear. Each is fetched from the requesting scope and
 * passed to the constructor. All seven can be built by the sibling factories in this package, each
 * of which pulls a FavoritesRepository from the scope it is given.
 */
package com.quamelio.peak.domain.favorites.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class FavoritesInteractor__Factory implements Factory<FavoritesInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public FavoritesInteractor createInstance(Scope scope) {
    // The interactor and its use cases resolve against this same scope, so all seven look up
    // FavoritesRepository from it.
    Scope targetScope = getTargetScope(scope);
    GetFavoritesUseCase getFavoritesUseCase = (GetFavoritesUseCase) targetScope.getInstance(GetFavoritesUseCase.class);
    IsFavoriteUseCase isFavoriteUseCase = (IsFavoriteUseCase) targetScope.getInstance(IsFavoriteUseCase.class);
    AddFavoriteUseCase addFavoriteUseCase = (AddFavoriteUseCase) targetScope.getInstance(AddFavoriteUseCase.class);
    RemoveFavoriteUseCase removeFavoriteUseCase = (RemoveFavoriteUseCase) targetScope.getInstance(RemoveFavoriteUseCase.class);
    UpdateFavoritesUseCase updateFavoritesUseCase = (UpdateFavoritesUseCase) targetScope.getInstance(UpdateFavoritesUseCase.class);
    SyncFavoritesUseCase syncFavoritesUseCase = (SyncFavoritesUseCase) targetScope.getInstance(SyncFavoritesUseCase.class);
    ClearFavoritesUseCase clearFavoritesUseCase = (ClearFavoritesUseCase) targetScope.getInstance(ClearFavoritesUseCase.class);
    // Arguments are positional and must match the constructor's parameter order.
    return new FavoritesInteractor(
    getFavoritesUseCase,
    isFavoriteUseCase,
    addFavoriteUseCase,
    removeFavoriteUseCase,
    updateFavoritesUseCase,
    syncFavoritesUseCase,
    clearFavoritesUseCase);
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
   * False means Toothpick keeps no single interactor, so each request builds a new one.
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
