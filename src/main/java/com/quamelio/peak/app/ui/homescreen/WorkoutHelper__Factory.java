/*
 * Builds WorkoutHelper by constructor injection: createInstance resolves nine dependencies from
 * the scope and passes them to the constructor in the order they were fetched. The factory keeps
 * no state and reports no singleton, scope or releasable flag, so every dependency comes from the
 * scope passed in.
 */
package com.quamelio.peak.app.ui.homescreen;

import android.content.Context;

import com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkoutHelper__Factory
    implements Factory<WorkoutHelper> {

  @Override 
  @SuppressWarnings("unchecked")
  public WorkoutHelper createInstance(Scope scopeParam) {
    Scope scope =
        getTargetScope(scopeParam);
    Context context =
        scope.getInstance(Context.class);
    IUserService userService =
        scope.getInstance(IUserService.class);
    // IWorkoutSessionService is fetched here and again below for a second constructor parameter.
    // Both use the same class key, so whether they are one object depends on how the scope binds
    // that type.
    IWorkoutSessionService workoutSessionService =
        scope.getInstance(IWorkoutSessionService.class);
    SHRWorkoutPlanRegistry workoutPlanRegistry =
        scope.getInstance(SHRWorkoutPlanRegistry.class);
    SHRWorkoutViewInfoFactory shrWorkoutViewInfoFactory =
        scope.getInstance(SHRWorkoutViewInfoFactory.class);
    SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry =
        scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    // Second lookup of the same key, passed as the seventh constructor argument.
    IWorkoutSessionService workoutSessionPeristenceService =
        scope.getInstance(IWorkoutSessionService.class);
    WorkoutIdHelper workoutIdHelper =
        scope.getInstance(WorkoutIdHelper.class);
    GetDailyRecommendedWorkoutUseCase getDailyRecommendedWorkoutUseCase =
        scope.getInstance(GetDailyRecommendedWorkoutUseCase.class);
    // Arguments are positional and must follow the constructor's parameter order; the two
    // IWorkoutSessionService values share a type, so swapping them would still compile.
    return new WorkoutHelper(context, userService, workoutSessionService, workoutPlanRegistry, shrWorkoutViewInfoFactory, workoutPlanGroupRegistry, workoutSessionPeristenceService, workoutIdHelper, getDailyRecommendedWorkoutUseCase);
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

}
