/*
 * Creates a DefaultGameRatingsLocalDataSource whose only dependency is a named SharedPreferences
 * instance taken from the requesting scope; the class reports no scope, singleton or releasable
 * annotation.
 */
package com.quamelio.peak.data.games.repository.datasource.local;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultGameRatingsLocalDataSource__Factory implements Factory<DefaultGameRatingsLocalDataSource> {
  @Override public DefaultGameRatingsLocalDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The named lookup needs a SharedPreferences binding registered under this exact string, which
    // differs from the name the favorites local store asks for, so the two stores can be bound to
    // different SharedPreferences instances.
    SharedPreferences param1 = targetScope.getInstance(SharedPreferences.class, "DefaultGameRatingsLocalDataSource.Preferences");
    DefaultGameRatingsLocalDataSource instance = new DefaultGameRatingsLocalDataSource(param1);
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
