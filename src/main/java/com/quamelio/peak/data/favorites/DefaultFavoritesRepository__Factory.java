/*
 * Builds a DefaultFavoritesRepository for Toothpick by pulling its local data source, remote data
 * source and dispatcher provider out of the requesting scope and passing them to the constructor
 * in that order. Every annotation flag reports false, so the class carries no scope or singleton
 * marking, and each createInstance call constructs a new repository in the scope it was handed.
 */
package com.quamelio.peak.data.favorites;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultFavoritesRepository__Factory implements Factory<DefaultFavoritesRepository> {
  @Override public DefaultFavoritesRepository createInstance(Scope scope) {
    // Lookups happen in the target scope, which here is the caller's own scope, so bindings
    // installed there or in its parent scopes decide which implementations are supplied.
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.data.favorites.repository.datasource.local.FavoritesLocalDataSource param1 = targetScope.getInstance(com.quamelio.peak.data.favorites.repository.datasource.local.FavoritesLocalDataSource.class);
    com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesRemoteDataSource param2 = targetScope.getInstance(com.quamelio.peak.data.favorites.repository.datasource.remote.FavoritesRemoteDataSource.class);
    com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider param3 = targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    DefaultFavoritesRepository instance = new DefaultFavoritesRepository(param1, param2, param3);
    return instance;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
