/*
 * Creates DefaultUserRepository for Toothpick by fetching a UserRemoteDataSource and a
 * CoroutineDispatcherProvider from the scope and passing both to the constructor; every annotation
 * query answers false.
 */
package com.quamelio.peak.data.user.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultUserRepository__Factory implements Factory<DefaultUserRepository> {
  @Override
  @SuppressWarnings("unchecked")
  public DefaultUserRepository createInstance(Scope scope) {
    // Resolving the target scope first makes both dependencies come from the scope the repository
    // is built for, which here is simply the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // Java evaluates arguments left to right, so the remote data source is looked up before the
    // dispatcher provider.
    DefaultUserRepository target = new DefaultUserRepository((com.quamelio.peak.data.user.repository.datasource.UserRemoteDataSource) targetScope.getInstance(com.quamelio.peak.data.user.repository.datasource.UserRemoteDataSource.class), (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class));
    return target;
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
