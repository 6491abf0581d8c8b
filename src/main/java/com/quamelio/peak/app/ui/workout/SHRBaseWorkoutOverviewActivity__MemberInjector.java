/*
 * Fills the dependency fields of a SHRBaseWorkoutOverviewActivity from a Toothpick Scope. inject
 * first passes the same target and scope to the SHRBaseActivity__MemberInjector held in
 * superMemberInjector. It then assigns twenty-two fields, each from a scope.getInstance lookup for
 * one class or interface. SHRWorkoutOverviewActivity__MemberInjector uses this class as its own
 * super injector, so every overview activity its factory builds passes through here before its own
 * four fields are set.
 */
package com.quamelio.peak.app.ui.workout;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.b2b.competition.SHRCompetitionController;
import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.pckg.SHRResourcePackageHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfoFactory;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver;
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.view.game.IGameController;

import com.quamelio.peak.core.domain.workout.session.WorkoutSessionService;
import com.quamelio.peak.core.domain.analytics.tracking.AnalyticsService;
import com.quamelio.peak.core.domain.game.GameService2;
import com.quamelio.peak.core.domain.b2b.partner.service.PartnerService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseWorkoutOverviewActivity__MemberInjector
  implements MemberInjector<SHRBaseWorkoutOverviewActivity>
{
  /**
   * One delegate is created per injector object and reused for every inject call. It handles the
   * superclass side of the target, so this class only assigns the fields listed below.
   */
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();
  
  @Override
  public void inject(SHRBaseWorkoutOverviewActivity target, Scope scope)
  {
    // This call must stay first. The inherited fields are then set before these lookups run, and
    // both levels resolve from the same scope. If it throws, none of the twenty-two assignments
    // below happen.
    superMemberInjector.inject(target, scope);
    // Each getInstance call asks the scope for whatever it binds to the given type. For interface
    // types such as IGameController, IAssetPackageResolver and IDictionaryPackageResolver, the
    // object the field gets depends entirely on that binding. The lookups run in the written
    // order.
    target.gameAvailabilityRuleEngine = scope.getInstance(SHRGameAvailabilityRuleEngine.class);
    target.workoutPlanRegistry = scope.getInstance(SHRWorkoutPlanRegistry.class);
    target.workoutSessionService = scope.getInstance(WorkoutSessionService.class);
    target.workoutSessionController = scope.getInstance(SHRWorkoutSessionController.class);
    target.workoutPlanGroupRegistry = scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.workoutViewInfoFactory = scope.getInstance(SHRWorkoutViewInfoFactory.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.gameService = scope.getInstance(GameService2.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.onboardingController = scope.getInstance(SHROnboardingController.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.assetPackageResolver = scope.getInstance(IAssetPackageResolver.class);
    target.dictionaryPackageResolver = scope.getInstance(IDictionaryPackageResolver.class);
    target.partnerService = scope.getInstance(PartnerService.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.resourcePackageHelper = scope.getInstance(SHRResourcePackageHelper.class);
    target.competitionController = scope.getInstance(SHRCompetitionController.class);
    target.billingStatusService = scope.getInstance(BillingStatusService.class);
  }
}
