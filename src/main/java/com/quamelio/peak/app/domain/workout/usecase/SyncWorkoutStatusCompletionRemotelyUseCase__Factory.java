/*
 * Assembles a SyncWorkoutStatusCompletionRemotelyUseCase for Toothpick from four scope lookups:
 * the workout id helper, the session service, the session operation service and a
 * FinishDailyWorkoutUseCase. The last one is requested from the scope like the services. If the
 * scope creates it through FinishDailyWorkoutUseCase__Factory, the operation service is fetched
 * again for that use case.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncWorkoutStatusCompletionRemotelyUseCase__Factory implements Factory<SyncWorkoutStatusCompletionRemotelyUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SyncWorkoutStatusCompletionRemotelyUseCase createInstance(Scope scope) {
    // Lookups run in the order written against the caller's scope. Whether the two references to
    // the operation service are one object depends on how the scope binds that interface.
    Scope targetScope = getTargetScope(scope);
    WorkoutIdHelper workoutIdHelper = targetScope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class);
    IWorkoutSessionService iWorkoutSessionService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    IWorkoutSessionOperationService iWorkoutSessionOperationService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class);
    FinishDailyWorkoutUseCase finishDailyWorkoutUseCase = targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.FinishDailyWorkoutUseCase.class);
    SyncWorkoutStatusCompletionRemotelyUseCase syncWorkoutStatusCompletionRemotelyUseCase = new SyncWorkoutStatusCompletionRemotelyUseCase(workoutIdHelper, iWorkoutSessionService, iWorkoutSessionOperationService, finishDailyWorkoutUseCase);
    return syncWorkoutStatusCompletionRemotelyUseCase;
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
