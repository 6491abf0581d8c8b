/*
 * Makes PreAssessmentTestViewModel instances for Toothpick. createInstance resolves a dispatcher
 * provider and the assessments repository from the given scope and passes them to the constructor.
 * Because all annotation flags return false, results are not cached and each request builds a new
 * view model in the requesting scope.
 */
package com.quamelio.peak.ui.feature.assessments.pretest.model;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class PreAssessmentTestViewModel__Factory implements Factory<PreAssessmentTestViewModel> {
  @Override
  public PreAssessmentTestViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are looked up before construction, so a failed lookup throws here and no
    // view model is constructed.
    CoroutineDispatcherProvider param1 = (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    AssessmentsRepository param2 = (com.quamelio.peak.domain.assessments.repository.AssessmentsRepository) targetScope.getInstance(com.quamelio.peak.domain.assessments.repository.AssessmentsRepository.class);
    return new PreAssessmentTestViewModel(param1, param2);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
