/*
 * Creates a PeakGameRatingsRemoteDataSource from a GameApi and a SessionProvider, both resolved in
 * the caller's scope and passed to the constructor in that order. No scope or singleton annotation
 * is reported, so each createInstance call yields a new data source.
 */
package com.quamelio.peak.data.games.repository.datasource.remote;

import com.quamelio.peak.domain.session.SessionProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class PeakGameRatingsRemoteDataSource__Factory implements Factory<PeakGameRatingsRemoteDataSource> {
  @Override public PeakGameRatingsRemoteDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GameApi param1 = targetScope.getInstance(GameApi.class);
    // SessionProvider is looked up by type alone, as in the favorites remote factory, so both data
    // sources receive whatever SessionProvider binding their scope exposes.
    SessionProvider param2 = targetScope.getInstance(SessionProvider.class);
    PeakGameRatingsRemoteDataSource instance = new PeakGameRatingsRemoteDataSource(param1, param2);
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
