/*
 * Builds LoadAssessmentsUseCase for the Toothpick injector by resolving an AssessmentsRepository,
 * an ILocaleService and an IUserService from the requesting scope and passing them to the
 * constructor in that same order.
 */
package com.quamelio.peak.app.domain.assessments;

import com.quamelio.peak.app.model.language.ILocaleService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class LoadAssessmentsUseCase__Factory implements Factory<LoadAssessmentsUseCase> {
  @Override
  public LoadAssessmentsUseCase createInstance(Scope scope) {
    // The target scope is the caller's own scope, so all three services come from wherever the use
    // case is injected.
    Scope targetScope = getTargetScope(scope);
    AssessmentsRepository assessmentsRepository = targetScope.getInstance(AssessmentsRepository.class);
    ILocaleService localeService = targetScope.getInstance(ILocaleService.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new LoadAssessmentsUseCase(
        assessmentsRepository,
        localeService,
        userService
    );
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
  public boolean hasSingletonAnnotation() {
    // All flags stay false, so Toothpick keeps no instance and every injection repeats the three
    // lookups and builds a new use case.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
