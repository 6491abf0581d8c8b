/*
 * Builds IsFreeTrialPeriodUseCase objects for the Toothpick injector by resolving an
 * IsUserCreationDayWithin check from the requesting scope and passing it to the constructor. Each
 * createInstance call returns a new object, and every flag method returns false, so no scope,
 * singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link IsFreeTrialPeriodUseCase}
 */
public final class IsFreeTrialPeriodUseCase__Factory implements Factory<IsFreeTrialPeriodUseCase> {
  @Override
  public IsFreeTrialPeriodUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The creation-day check is resolved from the caller's scope, which getTargetScope returns
    // unchanged.
    com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin isUserCreationDayWithin = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin.class);
    return new IsFreeTrialPeriodUseCase(isUserCreationDayWithin);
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
