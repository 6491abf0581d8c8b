/*
 * Builds a DefaultBrainteaserRepository for Toothpick by resolving a LocalBrainteaserDataSource
 * from the requesting scope and passing it to the constructor. Every flag method returns false, so
 * this factory adds no scope binding or caching for the repository.
 */
package com.quamelio.peak.data.brainteasers.repository;

import com.quamelio.peak.data.brainteasers.repository.datasource.local.LocalBrainteaserDataSource;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for DefaultBrainteaserRepository, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class DefaultBrainteaserRepository__Factory implements Factory<DefaultBrainteaserRepository> {
  @Override
  public DefaultBrainteaserRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The data source is requested by its declared type, so the repository receives whatever
    // implementation the scope binds to LocalBrainteaserDataSource.
    LocalBrainteaserDataSource localDataSource = targetScope.getInstance(LocalBrainteaserDataSource.class);
    return new DefaultBrainteaserRepository(localDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
