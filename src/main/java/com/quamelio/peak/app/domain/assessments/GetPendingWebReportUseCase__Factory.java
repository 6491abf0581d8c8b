/*
 * Builds GetPendingWebReportUseCase for the Toothpick injector by resolving an
 * AssessmentsRepository and an IUserService from the requesting scope and passing them to the
 * constructor in that order.
 */
package com.quamelio.peak.app.domain.assessments;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetPendingWebReportUseCase__Factory implements Factory<GetPendingWebReportUseCase> {
  @Override
  public GetPendingWebReportUseCase createInstance(Scope scope) {
    // getTargetScope returns the caller's scope unchanged, so both dependencies resolve from
    // whatever scope asked for the use case.
    Scope targetScope = getTargetScope(scope);
    AssessmentsRepository assessmentsRepository = targetScope.getInstance(AssessmentsRepository.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new GetPendingWebReportUseCase(
        assessmentsRepository,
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
    // With every flag false, Toothpick caches nothing, so each injection runs createInstance again
    // and yields a new use case.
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
