/*
 * Sets the dependency fields of a SHRBaseWorkoutSelectionActivity from a Toothpick Scope. inject
 * first delegates to the SHRBottomNavBarActivity__MemberInjector. It then assigns sixteen fields,
 * each with scope.getInstance for one type. SHRHomeWorkoutSelectionActivity__MemberInjector uses
 * this class as its super injector, so the home selection activity receives these sixteen fields
 * before its own ten.
 */
package com.quamelio.peak.app.ui.workoutselection;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity__MemberInjector;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.games.view.game.IGameController;

import com.quamelio.peak.core.domain.billing.helper.BillingHelper;
import com.quamelio.peak.core.domain.workout.session.WorkoutSessionService;
import com.quamelio.peak.core.domain.game.AdvGameService;
import com.quamelio.peak.core.domain.b2b.partner.controller.PartnerController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseWorkoutSelectionActivity__MemberInjector
  implements MemberInjector<SHRBaseWorkoutSelectionActivity>
{
  /**
   * The delegate is created once per injector object and shared across all inject calls. The chain
   * continues upward through it.
   */
  public MemberInjector superMemberInjector = new SHRBottomNavBarActivity__MemberInjector();
  
  @Override
  public void inject(SHRBaseWorkoutSelectionActivity target, Scope scope)
  {
    // This runs before the sixteen lookups, with the same target and scope, so the bottom-nav-bar
    // level fields are set first. An exception here leaves every field below unassigned.
    superMemberInjector.inject(target, scope);
    target.workoutSessionController = scope.getInstance(SHRWorkoutSessionController.class);
    target.workoutPlanGroupRegistry = scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    target.workoutPlanRegistry = scope.getInstance(SHRWorkoutPlanRegistry.class);
    target.workoutSessionService = scope.getInstance(WorkoutSessionService.class);
    target.workoutViewInfoFactory = scope.getInstance(SHRWorkoutViewInfoFactory.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.advGameController = scope.getInstance(IAdvGameController.class);
    target.advGameService = scope.getInstance(AdvGameService.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    target.gameController = scope.getInstance(IGameController.class);
    // The field named notificationService receives the BillingHelper binding. Further down,
    // gameService is resolved as the app-level GameService rather than the GameService2 that the
    // overview injector uses.
    target.notificationService = scope.getInstance(BillingHelper.class);
    target.competitionController = scope.getInstance(SHRCompetitionController.class);
    target.partnerController = scope.getInstance(PartnerController.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameService = scope.getInstance(GameService.class);
  }
}
