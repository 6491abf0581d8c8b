/*
 * Injects the dependencies of SHRGameRewardsActivity from a Toothpick scope. inject first
 * delegates to the base activity's injector so inherited fields are filled, then assigns sixteen
 * services, controllers and helpers, each resolved by its class from the scope passed in.
 */
package com.quamelio.peak.app.ui.gamerewards;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Members injector for {@link com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity}.
 * <p>
 */
public final class SHRGameRewardsActivity__MemberInjector implements MemberInjector<com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity> {
  /**
   * Handles fields declared on SHRBaseActivity; it is created once per injector and reused.
   */
  public MemberInjector superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity target, Scope scope) {
    // Runs first so base-class fields are filled before this class's own; both use the same scope.
    this.superMemberInjector.inject(target, scope);

    // Each getInstance call resolves the binding for that class in scope; if a lookup throws, the
    // fields above it stay assigned and the rest stay unset.
    target.userService = scope.getInstance(com.quamelio.peak.app.model.user.service.UserService.class);
    target.analyticsService = scope.getInstance(com.quamelio.peak.app.model.analytics.service.AnalyticsService.class);
    target.gameService = scope.getInstance(com.quamelio.peak.app.model.game.GameService.class);
    target.workoutSessionService = scope.getInstance(com.quamelio.peak.app.model.workout.service.WorkoutSessionService.class);
    target.gameAvailabilityRuleEngine = scope.getInstance(com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine.class);
    target.workoutSessionController = scope.getInstance(com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController.class);
    target.ftueController = scope.getInstance(com.quamelio.peak.app.flowcontroller.SHRFTUEController.class);
    target.testingDispatcher = scope.getInstance(com.quamelio.peak.app.model.ab.service.TestingDispatcher.class);
    // gameController is requested by its interface type, so the scope decides which implementation
    // is supplied.
    target.gameController = scope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class);
    target.gameRewardsFactory = scope.getInstance(com.quamelio.peak.app.model.gamerewards.SHRGameRewardsFactory.class);
    target.gameFactory = scope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    target.competitionController = scope.getInstance(com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController.class);
    target.soundManager = scope.getInstance(com.quamelio.peak.common.games.utils.sound.SHRSoundManager.class);
    target.gameColorHelper = scope.getInstance(com.quamelio.peak.app.util.colors.SHRGameColorHelper.class);
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.billingStatusService = scope.getInstance(com.quamelio.peak.app.model.billing.service.BillingStatusService.class);
  }
}
