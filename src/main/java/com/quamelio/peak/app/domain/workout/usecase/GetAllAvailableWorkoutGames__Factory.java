/*
 * Supplies GetAllAvailableWorkoutGames to Toothpick by gathering five collaborators from the given
 * scope and passing them to the constructor in the order fetched. The collaborators are the
 * workout session service, the plan group registry, the workout id helper, the user service and
 * the IsUserCreationDayWithin use case. That use case is resolved through the same scope as the
 * services rather than built here.
 */
package com.quamelio.peak.app.domain.workout.usecase;

import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAllAvailableWorkoutGames__Factory implements Factory<GetAllAvailableWorkoutGames> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public GetAllAvailableWorkoutGames createInstance(Scope scope) {
    // The target scope is the scope passed in, so these five lookups run against it in the order
    // written. An exception from any lookup stops creation before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    IWorkoutSessionService iWorkoutSessionService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    SHRWorkoutPlanGroupRegistry sHRWorkoutPlanGroupRegistry = targetScope.getInstance(com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry.class);
    WorkoutIdHelper workoutIdHelper = targetScope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class);
    IUserService iUserService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    IsUserCreationDayWithin isUserCreationDayWithin = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin.class);
    GetAllAvailableWorkoutGames getAllAvailableWorkoutGames = new GetAllAvailableWorkoutGames(iWorkoutSessionService, sHRWorkoutPlanGroupRegistry, workoutIdHelper, iUserService, isUserCreationDayWithin);
    return getAllAvailableWorkoutGames;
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

  /**
   * All five flags return false, so Toothpick treats the result as unscoped and not shared, and
   * creates a new instance for each injection.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
