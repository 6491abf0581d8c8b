/*
 * Creates an AssessmentReportViewModel through its two-argument constructor rather than a member
 * injector. createInstance resolves a CoroutineDispatcherProvider and an AssessmentsRepository
 * from the passed scope and passes them in that order. Every flag returns false, so a new view
 * model is built for each request.
 */
package com.quamelio.peak.ui.feature.assessments.report.model;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AssessmentReportViewModel__Factory implements Factory<AssessmentReportViewModel> {
  @SuppressWarnings("unchecked")
  public AssessmentReportViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups finish before the constructor runs, so if either throws, no view model is
    // created at all.
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    AssessmentsRepository assessmentsRepository = targetScope.getInstance(AssessmentsRepository.class);
    return new AssessmentReportViewModel(coroutineDispatcherProvider, assessmentsRepository);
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
