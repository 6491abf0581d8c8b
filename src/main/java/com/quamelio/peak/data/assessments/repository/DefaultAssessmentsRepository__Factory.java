/*
 * Toothpick factory for DefaultAssessmentsRepository. It fetches the remote and local assessment
 * data sources, the coroutine dispatcher provider and the Android Application from the calling
 * scope, in that order, and passes them to the constructor in the same positions. All five flags
 * are false, so the repository is neither cached nor tied to a named scope.
 */
package com.quamelio.peak.data.assessments.repository;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultAssessmentsRepository__Factory implements Factory<DefaultAssessmentsRepository> {
  @Override public DefaultAssessmentsRepository createInstance(Scope scope) {
    com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsRemoteDataSource instance = getTargetScope(scope).getInstance(com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsRemoteDataSource.class);
    com.quamelio.peak.data.assessments.repository.datasource.local.AssessmentsLocalDataSource instance2 = getTargetScope(scope).getInstance(com.quamelio.peak.data.assessments.repository.datasource.local.AssessmentsLocalDataSource.class);
    com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider instance3 = getTargetScope(scope).getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    // Application must already be bound in this scope or in one of its parents, or getInstance
    // fails and no repository is built.
    android.app.Application instance4 = getTargetScope(scope).getInstance(android.app.Application.class);
    return new DefaultAssessmentsRepository(instance, instance2, instance3, instance4);
  }

  /**
   * Returning the given scope means each dependency is looked up from where the request started
   * rather than from the root scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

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
