/*
 * Fills the dependency fields of a BasePregameActivity from a Toothpick scope. It first runs the
 * SHRBaseActivity injector so the inherited fields are set. It then asks the scope for one
 * instance per field type and assigns it directly to the target's field. These cover factories,
 * game and workout services, ad and interstitial controllers, onboarding, favorites, analytics and
 * feature-config services, and several user-status use cases. Subclass injectors call this one
 * first in turn, so every pregame activity gets these fields before its own.
 */
package com.quamelio.peak.app.ui.gameloop.pregame;

import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase;
import com.quamelio.peak.app.domain.analytics.generator.AnalyticsFlowIdGenerator;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.pregame.usecase.ShouldShowFavoritesTooltipUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.pregame.engine.SHRPregameModuleEngine;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.workout.viewmodel.WorkoutOverviewSwitchViewModel;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("all")
public final class BasePregameActivity__MemberInjector implements MemberInjector<BasePregameActivity> {
    /**
     * One injector per instance, reused for each inject call on the base part.
     */
    private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

    /**
     * Sets fields, not constructor arguments, so the target must already exist; the fields it
     * writes are assigned directly and so must be visible from this package.
     */
    @Override public void inject(BasePregameActivity target,  Scope scope) {
        // Runs before the assignments below, so base-class fields are filled first and are already
        // in place when this class's fields are set.
        this.superMemberInjector.inject(target, scope);
        // Each lookup is by class key and the cast matches that key; which instance comes back
        // depends on how the scope binds the type.
        target.gameFactory = (SHRGameFactory)scope.getInstance(SHRGameFactory.class);
        target.categoryFactory = (SHRCategoryFactory)scope.getInstance(SHRCategoryFactory.class);
        target.gameService = (IGameService)scope.getInstance(IGameService.class);
        target.adController = (SHRAdController)scope.getInstance(SHRAdController.class);
        target.gameController = (IGameController)scope.getInstance(IGameController.class);
        target.pregameModuleEngine = (SHRPregameModuleEngine)scope.getInstance(SHRPregameModuleEngine.class);
        target.gameColorHelper = (SHRGameColorHelper)scope.getInstance(SHRGameColorHelper.class);
        // Interface types such as IWorkoutSessionService resolve to whatever implementation the
        // scope binds for them.
        target.workoutSessionService = (IWorkoutSessionService)scope.getInstance(IWorkoutSessionService.class);
        target.onboardingController = (SHROnboardingController)scope.getInstance(SHROnboardingController.class);
        target.shouldAskAdsChoiceUseCase = (ShouldAskAdsChoiceUseCase)scope.getInstance(ShouldAskAdsChoiceUseCase.class);
        target.interstitialAdController = (SHRInterstitialAdController)scope.getInstance(SHRInterstitialAdController.class);
        target.shouldShowFavoritesTooltipUseCase = (ShouldShowFavoritesTooltipUseCase)scope.getInstance(ShouldShowFavoritesTooltipUseCase.class);
        target.favoritesInteractor = (FavoritesInteractor)scope.getInstance(FavoritesInteractor.class);
        target.analyticsFlowIdGenerator = (AnalyticsFlowIdGenerator)scope.getInstance(AnalyticsFlowIdGenerator.class);
        // The view model is fetched from the scope like any other dependency rather than created
        // here.
        target.switchViewModel = (WorkoutOverviewSwitchViewModel)scope.getInstance(WorkoutOverviewSwitchViewModel.class);
        target.workoutPlanRegistry = (SHRWorkoutPlanRegistry)scope.getInstance(SHRWorkoutPlanRegistry.class);
        target.workoutSessionController = (SHRWorkoutSessionController)scope.getInstance(SHRWorkoutSessionController.class);
        target.isUserCreationDayWithin = (IsUserCreationDayWithin)scope.getInstance(IsUserCreationDayWithin.class);
        target.isUserAccountPremiumUseCase = (IsUserAccountPremiumUseCase)scope.getInstance(IsUserAccountPremiumUseCase.class);
        target.isUserNewWorkoutUseCase = (IsUserNewWorkoutUseCase)scope.getInstance(IsUserNewWorkoutUseCase.class);
        target.featureConfigService = (FeatureConfigService)scope.getInstance(FeatureConfigService.class);
        // Last field set; nothing runs after the assignments, so the target is fully injected when
        // this returns.
        target.isUserCreationDayGreaterOrEqual = (IsUserCreationDayGreaterOrEqual)scope.getInstance(IsUserCreationDayGreaterOrEqual.class);
    }
}
