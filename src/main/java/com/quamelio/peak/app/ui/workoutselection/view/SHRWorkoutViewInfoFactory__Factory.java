/*
 * Toothpick factory that constructs SHRWorkoutViewInfoFactory with its plan config repository,
 * session service and user service, each fetched by class from the given scope. getTargetScope
 * returns that scope unchanged, and every annotation query answers false, so nothing marks the
 * result for singleton or scoped reuse.
 */
package com.quamelio.peak.app.ui.workoutselection.view;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRWorkoutViewInfoFactory__Factory implements Factory<SHRWorkoutViewInfoFactory> {
  @Override 
  public SHRWorkoutViewInfoFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRWorkoutPlanConfigRepository workoutPlanConfigRepository = targetScope.getInstance(com.quamelio.peak.app.model.workout.plan.config.SHRWorkoutPlanConfigRepository.class);
    IWorkoutSessionService workoutSessionService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    IUserService userService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    // Arguments follow the constructor's order, and all three types must be resolvable in the
    // caller's scope.
    return new SHRWorkoutViewInfoFactory(workoutPlanConfigRepository, workoutSessionService, userService);
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override 
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
