/*
 * Toothpick member injector that fills the dialog activity's four @Inject fields from a scope. It
 * first hands the target to the SHRBaseActivity injector so the inherited fields are set, then
 * looks up each service by its class in that same scope.
 */
package com.quamelio.peak.app.ui.workout.error;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRWorkoutErrorDialogActivity__MemberInjector implements MemberInjector<SHRWorkoutErrorDialogActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override 
  public void inject(SHRWorkoutErrorDialogActivity target, Scope scope) {
    // Superclass fields are injected before this class's own fields, using the same scope.
    this.superMemberInjector.inject(target, scope);
    // Each lookup uses the declared field type, so the scope must be able to supply
    // SHRWorkoutPlanRegistry, IWorkoutSessionService, SHRWorkoutViewInfoFactory and IUserService.
    target.workoutPlanRegistry = (com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry) scope.getInstance(com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry.class);
    target.workoutSessionService = (com.quamelio.peak.app.model.workout.session.IWorkoutSessionService) scope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    target.workoutViewInfoFactory = (com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory) scope.getInstance(com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory.class);
    target.userService = (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
  }
}
