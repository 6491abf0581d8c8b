/*
 * Builds GetFreeTrialTimeLeftUseCase objects for the Toothpick injector by resolving a
 * GetUserCreationDayUseCase from the requesting scope and passing it to the constructor. Each
 * createInstance call makes a new object, and every flag method returns false, so no scope,
 * singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetFreeTrialTimeLeftUseCase}
 */
public final class GetFreeTrialTimeLeftUseCase__Factory implements Factory<GetFreeTrialTimeLeftUseCase> {
  @Override
  public GetFreeTrialTimeLeftUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the caller's scope, because getTargetScope returns that scope unchanged.
    com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase getUserCreationDayUseCase = (com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase.class);
    return new GetFreeTrialTimeLeftUseCase(getUserCreationDayUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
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
