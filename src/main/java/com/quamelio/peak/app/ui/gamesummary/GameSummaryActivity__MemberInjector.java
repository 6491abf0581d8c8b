/*
 * Injects the dependencies of GameSummaryActivity from a Toothpick scope. inject first runs the
 * SHRBaseActivity injector on the same target and scope, so the fields declared by the base
 * activity are set before the activity's own fields. It then assigns each of the activity's own
 * fields, one per line, by asking the scope for an instance of that field's declared type:
 * engines, services, controllers, factories, helpers and use cases.
 */
package com.quamelio.peak.app.ui.gamesummary;

import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.FinishDailyWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.IsDailyWorkoutLimitAppliesUseCase;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryEngine;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.availability.SHRGameAvailabilityRuleEngine;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class GameSummaryActivity__MemberInjector implements MemberInjector<GameSummaryActivity> {
  /**
   * Injector for the inherited base-activity fields; it is created once with this injector and
   * reused by every inject call.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(GameSummaryActivity target, Scope scope) {
    // Runs before any of the assignments below, on the same scope; without this call the fields
    // inherited from SHRBaseActivity would stay unset.
    superMemberInjector.inject(target, scope);
    // Each assignment is one scope lookup keyed by the declared class or interface, made in the
    // order written; interface types such as IWorkoutSessionService can only be resolved when the
    // scope holds a binding for them.
    target.gameSummaryEngine = scope.getInstance(SHRGameSummaryEngine.class);
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.workoutSessionOperationService = scope.getInstance(IWorkoutSessionOperationService.class);
    target.workoutSessionController = scope.getInstance(SHRWorkoutSessionController.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameService = scope.getInstance(IGameService.class);
    target.adController = scope.getInstance(SHRAdController.class);
    target.gameAvailabilityRuleEngine = scope.getInstance(SHRGameAvailabilityRuleEngine.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.statisticsController = scope.getInstance(SHRStatisticsController.class);
    target.scoreCardService = scope.getInstance(ISHRGameScoreCardService.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    // The use-case fields are resolved the same way as the services above; each lookup reads only
    // the scope, so no assignment depends on an earlier one.
    target.shouldAskAdsChoiceUseCase = scope.getInstance(ShouldAskAdsChoiceUseCase.class);
    target.isDailyWorkoutLimitAppliesUseCase = scope.getInstance(IsDailyWorkoutLimitAppliesUseCase.class);
    target.finishDailyWorkoutUseCase = scope.getInstance(FinishDailyWorkoutUseCase.class);
    target.analyticsFlowIdGenerator = scope.getInstance(AnalyticsFlowIdGenerator.class);
    target.isUserCreationDayWithin = scope.getInstance(IsUserCreationDayWithin.class);
    target.isUserAccountFreeUseCase = scope.getInstance(IsUserAccountFreeUseCase.class);
    target.isUserNewWorkoutUseCase = scope.getInstance(IsUserNewWorkoutUseCase.class);
    target.featureConfigService = scope.getInstance(FeatureConfigService.class);
    // Last field set; once inject returns, both the inherited fields and the activity's own
    // injected fields hold values from the scope.
    target.isUserCreationDayGreaterOrEqual = scope.getInstance(IsUserCreationDayGreaterOrEqual.class);

  }
}
