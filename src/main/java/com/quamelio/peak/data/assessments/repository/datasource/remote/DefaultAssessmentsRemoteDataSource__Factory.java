/*
 * Toothpick factory for DefaultAssessmentsRemoteDataSource that pulls AssessmentsApi and
 * SessionProvider from the calling scope and passes them to the constructor in that order.
 */
package com.quamelio.peak.data.assessments.repository.datasource.remote;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultAssessmentsRemoteDataSource__Factory implements Factory<DefaultAssessmentsRemoteDataSource> {
  @Override public DefaultAssessmentsRemoteDataSource createInstance(Scope scope) {
    // Both lookups go through getTargetScope, which returns the scope passed in, so AssessmentsApi
    // and SessionProvider must be bound there or in a parent scope.
    AssessmentsApi instance = getTargetScope(scope).getInstance(AssessmentsApi.class);
    com.quamelio.peak.domain.session.SessionProvider instance2 = getTargetScope(scope).getInstance(com.quamelio.peak.domain.session.SessionProvider.class);
    return new DefaultAssessmentsRemoteDataSource(instance, instance2);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With no scope or singleton annotation, a new remote data source is created on every request.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
