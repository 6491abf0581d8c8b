/*
 * Constructs a GetDailyRecommendedWorkoutUseCase for Toothpick by taking a WorkoutIdHelper and the
 * workout session service from the supplied scope and passing them to the constructor, helper
 * first.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDailyRecommendedWorkoutUseCase__Factory implements Factory<GetDailyRecommendedWorkoutUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public GetDailyRecommendedWorkoutUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkoutIdHelper workoutIdHelper = targetScope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class);
    IWorkoutSessionService iWorkoutSessionService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    // The local is named getDailyWorkoutUseCase but holds the GetDailyRecommendedWorkoutUseCase
    // built here. No caching flag is set, so every call yields a new object built from whatever
    // the scope returns for the two lookups above.
    GetDailyRecommendedWorkoutUseCase getDailyWorkoutUseCase = new GetDailyRecommendedWorkoutUseCase(workoutIdHelper, iWorkoutSessionService);
    return getDailyWorkoutUseCase;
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
