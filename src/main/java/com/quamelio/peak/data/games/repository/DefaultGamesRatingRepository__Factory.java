/*
 * Builds a DefaultGamesRatingRepository by resolving the remote ratings source, the local ratings
 * source and the dispatcher provider from the requesting scope, then handing them to the
 * constructor in that order. The remote source comes first here, whereas the favorites repository
 * takes its local source first, so each factory follows its own constructor's parameter order. The
 * flags mark no scope or singleton, so each createInstance call constructs a new repository.
 */
package com.quamelio.peak.data.games.repository;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.data.games.repository.datasource.GameRatingsLocalDataSource;
import com.quamelio.peak.data.games.repository.datasource.GameRatingsRemoteDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultGamesRatingRepository__Factory implements Factory<DefaultGamesRatingRepository> {
  @Override public DefaultGamesRatingRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependencies are requested as the GameRatingsRemoteDataSource and
    // GameRatingsLocalDataSource types from the datasource package, so whatever the scope binds
    // for those types decides the concrete classes used.
    GameRatingsRemoteDataSource param1 = targetScope.getInstance(GameRatingsRemoteDataSource.class);
    GameRatingsLocalDataSource param2 = targetScope.getInstance(GameRatingsLocalDataSource.class);
    CoroutineDispatcherProvider param3 = targetScope.getInstance(CoroutineDispatcherProvider.class);
    DefaultGamesRatingRepository instance = new DefaultGamesRatingRepository(param1, param2, param3);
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
