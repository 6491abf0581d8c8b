/*
 * Creates a FinishDailyWorkoutUseCase from a Toothpick scope by fetching the user service and the
 * workout session operation service and passing them to its constructor. No singleton or scope
 * flag is set, so each call makes a fresh use case.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;

import toothpick.Factory;
import toothpick.Scope;

public final class FinishDailyWorkoutUseCase__Factory implements Factory<FinishDailyWorkoutUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public FinishDailyWorkoutUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService iUserService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    IWorkoutSessionOperationService iWorkoutSessionOperationService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class);
    // Argument order must match the constructor: user service first, then the operation service.
    // Both are requested by their interface class, so the scope must supply an instance for each.
    FinishDailyWorkoutUseCase finishDailyWorkoutUseCase = new FinishDailyWorkoutUseCase(iUserService, iWorkoutSessionOperationService);
    return finishDailyWorkoutUseCase;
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
