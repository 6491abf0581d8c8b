/*
 * Provides AssessmentsViewModel instances to Toothpick. It fetches a dispatcher provider, the
 * assessments repository and an AssessmentConfigProvider from the scope and passes them to the
 * constructor in that order. The factory holds no fields. All annotation flags are false, so the
 * injector neither caches the result nor moves creation to another scope.
 */
package com.quamelio.peak.ui.feature.assessments.overview.model;

import com.quamelio.peak.app.model.assessments.AssessmentConfigProvider;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AssessmentsViewModel__Factory implements Factory<AssessmentsViewModel> {
  @Override
  public AssessmentsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in parameter order; if one throws, the later ones are skipped and no view model
    // is created.
    CoroutineDispatcherProvider param1 = (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    AssessmentsRepository param2 = (com.quamelio.peak.domain.assessments.repository.AssessmentsRepository) targetScope.getInstance(com.quamelio.peak.domain.assessments.repository.AssessmentsRepository.class);
    AssessmentConfigProvider param3 = (com.quamelio.peak.app.model.assessments.AssessmentConfigProvider) targetScope.getInstance(com.quamelio.peak.app.model.assessments.AssessmentConfigProvider.class);
    return new AssessmentsViewModel(param1, param2, param3);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  // Returning the given scope unchanged keeps both creation and dependency resolution in whichever
  // scope made the request.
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
