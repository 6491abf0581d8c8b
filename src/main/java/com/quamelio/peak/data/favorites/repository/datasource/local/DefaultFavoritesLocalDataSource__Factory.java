/*
 * Creates a DefaultFavoritesLocalDataSource whose only dependency is a SharedPreferences instance
 * looked up in the requesting scope; the class reports no scope, singleton or releasable
 * annotation.
 */
package com.quamelio.peak.data.favorites.repository.datasource.local;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultFavoritesLocalDataSource__Factory implements Factory<DefaultFavoritesLocalDataSource> {
  @Override public DefaultFavoritesLocalDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup is by name as well as by type, so a module must bind SharedPreferences under
    // exactly this string, and an unnamed SharedPreferences binding will not satisfy it.
    SharedPreferences param1 = targetScope.getInstance(SharedPreferences.class, "DefaultFavoritesLocalDataSource.Preferences");
    DefaultFavoritesLocalDataSource instance = new DefaultFavoritesLocalDataSource(param1);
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
