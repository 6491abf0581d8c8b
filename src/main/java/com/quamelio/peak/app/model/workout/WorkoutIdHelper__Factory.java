/*
 * Builds a WorkoutIdHelper for Toothpick by fetching its five dependencies from the given scope
 * and passing them to its constructor. The scope is used unchanged, and every has…Annotation
 * method returns false, so the factory declares no scope, singleton or releasable behaviour. Each
 * call to createInstance constructs a new helper.
 */
package com.quamelio.peak.app.model.workout;

import com.quamelio.peak.app.domain.user.usecase.HasUserCompletedFtueUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WorkoutIdHelper__Factory implements Factory<WorkoutIdHelper> {
  @Override
  public WorkoutIdHelper createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency below is looked up in the scope the
    // caller passed in.
    Scope scopeWithScopeAnnotations = getTargetScope(scope);
    IUserService userService = (IUserService) scopeWithScopeAnnotations.getInstance(IUserService.class);
    IWorkoutSessionService workoutSessionService = (IWorkoutSessionService) scopeWithScopeAnnotations.getInstance(IWorkoutSessionService.class);
    SHRWorkoutPlanRegistry workoutPlanRegistry = (SHRWorkoutPlanRegistry) scopeWithScopeAnnotations.getInstance(SHRWorkoutPlanRegistry.class);
    IsUserAccountFreeUseCase isUserAccountFree = (IsUserAccountFreeUseCase) scopeWithScopeAnnotations.getInstance(IsUserAccountFreeUseCase.class);
    HasUserCompletedFtueUseCase hasUserCompletedFtue = (HasUserCompletedFtueUseCase) scopeWithScopeAnnotations.getInstance(HasUserCompletedFtueUseCase.class);
    // The argument order must match the WorkoutIdHelper constructor: user service, session
    // service, plan registry, then the two use cases.
    return new WorkoutIdHelper(userService, workoutSessionService, workoutPlanRegistry, isUserAccountFree, hasUserCompletedFtue);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
