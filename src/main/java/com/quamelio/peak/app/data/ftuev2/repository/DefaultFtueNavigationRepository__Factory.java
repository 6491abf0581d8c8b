/*
 * Builds DefaultFtueNavigationRepository for the Toothpick injector, passing it the
 * FtueNavigationDatasource bound in the requesting scope. The scope is used as given and every
 * annotation query answers false, so no scope, singleton or releasable rule is applied to the
 * repository.
 */
package com.quamelio.peak.app.data.ftuev2.repository;

import com.quamelio.peak.app.data.ftuev2.repository.datasource.FtueNavigationDatasource;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DefaultFtueNavigationRepository__Factory implements Factory<DefaultFtueNavigationRepository> {
   @SuppressWarnings("unchecked")
  
  public DefaultFtueNavigationRepository createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Requested by the datasource type, so the binding in the scope picks which implementation the
    // repository receives.
    FtueNavigationDatasource provideFtueNavigationDataSource = targetScope.getInstance(FtueNavigationDatasource.class);
    return new DefaultFtueNavigationRepository(provideFtueNavigationDataSource);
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
