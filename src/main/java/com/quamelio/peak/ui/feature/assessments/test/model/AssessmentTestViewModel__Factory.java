/*
 * Builds an AssessmentTestViewModel by constructor injection. It resolves the same two
 * dependencies as the report view model factory, a CoroutineDispatcherProvider and an
 * AssessmentsRepository, then calls the constructor with them. The flags all report false, so
 * nothing is cached between calls.
 */
package com.quamelio.peak.ui.feature.assessments.test.model;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AssessmentTestViewModel__Factory implements Factory<AssessmentTestViewModel> {
  @SuppressWarnings("unchecked")
  public AssessmentTestViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    AssessmentsRepository assessmentsRepository = targetScope.getInstance(AssessmentsRepository.class);
    // The argument order must match the constructor's parameter order, dispatcher provider first
    // and repository second.
    return new AssessmentTestViewModel(coroutineDispatcherProvider, assessmentsRepository);
  }

  public Scope getTargetScope(Scope scope) {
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
