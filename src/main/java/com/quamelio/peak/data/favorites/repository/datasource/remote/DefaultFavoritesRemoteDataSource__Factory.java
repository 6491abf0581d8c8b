/*
 * Assembles a DefaultFavoritesRemoteDataSource from a FavoritesApi and a SessionProvider, both
 * fetched from the scope that asked for it, in the order the constructor takes them. No annotation
 * flag is set, so the scope passed in is returned unchanged as the target.
 */
package com.quamelio.peak.data.favorites.repository.datasource.remote;

import com.quamelio.peak.domain.session.SessionProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultFavoritesRemoteDataSource__Factory implements Factory<DefaultFavoritesRemoteDataSource> {
  @Override public DefaultFavoritesRemoteDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // FavoritesApi and SessionProvider are looked up by type alone, so each must be resolvable
    // from this scope or one of its parents.
    FavoritesApi param1 = targetScope.getInstance(FavoritesApi.class);
    SessionProvider param2 = targetScope.getInstance(SessionProvider.class);
    DefaultFavoritesRemoteDataSource instance = new DefaultFavoritesRemoteDataSource(param1, param2);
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
