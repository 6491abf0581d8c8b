/*
 * Toothpick factory that builds a ComeBackTomorrowService in the root scope. It resolves all of
 * the service's inputs from the root scope: an Android Context, the user and workout session
 * services, the plan and plan group registries, and a workout id helper. The scope and singleton
 * flags let Toothpick hold a single instance there.
 */
package com.quamelio.peak.app.model.abtesting;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class ComeBackTomorrowService__Factory implements Factory<com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService> {
  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService createInstance(Scope scope) {
    Scope targetScope = scope;
    // getTargetScope returns the root scope, so the lookups below never use bindings that exist
    // only in a child scope.
    targetScope = getTargetScope(targetScope);
                                                          
    // Because the Context is looked up in the root scope, the service gets the context bound there
    // and not one bound only in a child scope.
    com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService comeBackTomorrowService = new com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService((android.content.Context)targetScope.getInstance(android.content.Context.class),(com.quamelio.peak.app.model.user.service.IUserService)targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class),(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService)targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class),(com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry)targetScope.getInstance(com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry.class),(com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry)targetScope.getInstance(com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry.class),(com.quamelio.peak.app.model.workout.WorkoutIdHelper)targetScope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class));
    return comeBackTomorrowService;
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
    return true;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override
  public Scope getTargetScope(Scope scope) {return scope.getRootScope();}
}
