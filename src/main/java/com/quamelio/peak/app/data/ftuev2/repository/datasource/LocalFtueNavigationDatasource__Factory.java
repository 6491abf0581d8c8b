/*
 * Builds LocalFtueNavigationDatasource for the Toothpick injector from a SharedPreferences
 * instance found in the requesting scope. The scope is returned unchanged and every annotation
 * query answers false, so no scope, singleton or releasable rule is attached to the datasource.
 */
package com.quamelio.peak.app.data.ftuev2.repository.datasource;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LocalFtueNavigationDatasource__Factory implements Factory<LocalFtueNavigationDatasource> {
   @SuppressWarnings("unchecked")
  
  public LocalFtueNavigationDatasource createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The lookup uses a named SharedPreferences binding, so this string must match the name the
    // binding was registered under.
    SharedPreferences provideFtueNavigationLocalDataSourcePreferences = targetScope.getInstance(SharedPreferences.class, "FtueNavigationDataSource.Preferences");
    return new LocalFtueNavigationDatasource(provideFtueNavigationLocalDataSourcePreferences);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
