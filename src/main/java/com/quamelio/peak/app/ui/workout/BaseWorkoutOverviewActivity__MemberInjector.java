/*
 * Fills the dependency fields shared by workout overview screens from a Toothpick scope. The base
 * activity's injector runs first, then sixteen services, registries, controllers and factories for
 * workouts, games, ads, billing and onboarding are each resolved by type from the same scope and
 * written straight into the target's fields. The injector for WorkoutOverviewActivity chains to
 * this class, so these fields are set before that subclass's own fields.
 */
package com.quamelio.peak.app.ui.workout;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BaseWorkoutOverviewActivity__MemberInjector implements MemberInjector<BaseWorkoutOverviewActivity> {
  /**
   * Parent-level injector; keeping it as a field lets this class delegate instead of repeating the
   * base activity's assignments.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(BaseWorkoutOverviewActivity target, Scope scope) {
    // Runs first, so the base activity's fields are filled before any workout-specific field
    // below.
    this.superMemberInjector.inject(target, scope);
    // Each of the following assignments resolves one type from the scope; none of the values is
    // read here, so their relative order matters only to which lookup happens first.
    target.gameAvailabilityRuleEngine = scope.getInstance(SHRGameAvailabilityRuleEngine.class);
    target.workoutPlanRegistry = scope.getInstance(SHRWorkoutPlanRegistry.class);
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.workoutSessionOperationService = scope.getInstance(IWorkoutSessionOperationService.class);
    target.workoutSessionController = scope.getInstance(SHRWorkoutSessionController.class);
    target.workoutPlanGroupRegistry = scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.workoutViewInfoFactory = scope.getInstance(SHRWorkoutViewInfoFactory.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.gameService = scope.getInstance(IGameService.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.onboardingController = scope.getInstance(SHROnboardingController.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
