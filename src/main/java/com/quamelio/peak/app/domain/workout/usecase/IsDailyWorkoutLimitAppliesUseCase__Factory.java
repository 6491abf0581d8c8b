/*
 * Creates an IsDailyWorkoutLimitAppliesUseCase whose only dependency, IsUserAccountFreeUseCase, is
 * fetched from the Toothpick scope rather than constructed here.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class IsDailyWorkoutLimitAppliesUseCase__Factory implements Factory<IsDailyWorkoutLimitAppliesUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public IsDailyWorkoutLimitAppliesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving the inner use case through the scope lets the injector decide how it is created
    // and which bindings apply to it. A failure here propagates out of createInstance before the
    // outer constructor runs.
    IsUserAccountFreeUseCase isUserAccountFreeUseCase = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase.class);
    IsDailyWorkoutLimitAppliesUseCase isDailyWorkoutLimitUseCase = new IsDailyWorkoutLimitAppliesUseCase(isUserAccountFreeUseCase);
    return isDailyWorkoutLimitUseCase;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
