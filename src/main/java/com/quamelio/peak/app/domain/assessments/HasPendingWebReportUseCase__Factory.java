/*
 * Builds HasPendingWebReportUseCase for the Toothpick injector, looking up an
 * AssessmentsRepository and an IUserService in the requesting scope and handing them to the
 * constructor in that order.
 */
package com.quamelio.peak.app.domain.assessments;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class HasPendingWebReportUseCase__Factory implements Factory<HasPendingWebReportUseCase> {
  @Override
  public HasPendingWebReportUseCase createInstance(Scope scope) {
    // Since getTargetScope returns its argument, lookups happen in the scope that requested the
    // instance rather than the root.
    Scope targetScope = getTargetScope(scope);
    AssessmentsRepository assessmentsRepository = targetScope.getInstance(AssessmentsRepository.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new HasPendingWebReportUseCase(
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
    // No singleton or scope flag is set, so each request constructs a new instance with its own
    // two lookups.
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
