/*
 * Builds a HomeListViewModel for the Toothpick injector by fetching each of its 38 constructor
 * dependencies from a scope, one lookup per type, and passing them to the constructor in a fixed
 * order. The scope used is the one the caller passes in, returned unchanged by getTargetScope. The
 * remaining methods tell the injector that HomeListViewModel carries no scope, singleton or
 * releasable annotation, so nothing here asks for the instance to be cached or tied to a scope.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Implements Toothpick's Factory contract for HomeListViewModel: the injector calls createInstance
 * when it needs an instance and reads the annotation flags below to decide how to treat it.
 */
@SuppressWarnings("unchecked")
public final class HomeListViewModel__Factory implements Factory<HomeListViewModel> {
  /**
   * All dependencies are resolved first and the view model is constructed only at the end; if any
   * lookup throws, the lookups after it are skipped and no view model is built.
   */
  @Override
  public HomeListViewModel createInstance(Scope scope) {
    // Every lookup goes through targetScope rather than scope, so getTargetScope alone decides
    // where dependencies come from; here the two are the same object.
    Scope targetScope = getTargetScope(scope);
    // Each lookup is keyed by class alone, with no name qualifier, so the scope supplies one value
    // per class; the lookups run top to bottom in this order.
    com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider coroutineDispatcherProvider_ = (com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider) targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    // The Context also comes from the scope, not from a view or activity, so which Context the
    // view model holds depends on what the scope binds for that class.
    android.content.Context context_ = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory shrCategoryFactory_ = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    // An interface type like this one resolves to whatever implementation the scope binds to that
    // interface.
    com.quamelio.peak.app.model.workout.session.IWorkoutSessionService workoutSessionService_ = (com.quamelio.peak.app.model.workout.session.IWorkoutSessionService) targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController shrStatisticsController_ = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
    com.quamelio.peak.app.model.activity.service.IActivityService activityService_ = (com.quamelio.peak.app.model.activity.service.IActivityService) targetScope.getInstance(com.quamelio.peak.app.model.activity.service.IActivityService.class);
    com.quamelio.peak.app.ui.homescreen.WorkoutHelper workoutHelper_ = (com.quamelio.peak.app.ui.homescreen.WorkoutHelper) targetScope.getInstance(com.quamelio.peak.app.ui.homescreen.WorkoutHelper.class);
    com.quamelio.peak.app.model.notification.service.INotificationService notificationService_ = (com.quamelio.peak.app.model.notification.service.INotificationService) targetScope.getInstance(com.quamelio.peak.app.model.notification.service.INotificationService.class);
    com.quamelio.peak.app.model.featured.SHRGameOfTheDayService shrGameOfTheDayService_ = (com.quamelio.peak.app.model.featured.SHRGameOfTheDayService) targetScope.getInstance(com.quamelio.peak.app.model.featured.SHRGameOfTheDayService.class);
    com.quamelio.peak.app.model.user.service.IUserService userService_ = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.game.GameService gameService_ = (com.quamelio.peak.app.model.game.GameService) targetScope.getInstance(com.quamelio.peak.app.model.game.GameService.class);
    com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController shrWorkoutSessionController_ = (com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController.class);
    com.quamelio.peak.app.navigation.games.IGameNavigation gameNavigation_ = (com.quamelio.peak.app.navigation.games.IGameNavigation) targetScope.getInstance(com.quamelio.peak.app.navigation.games.IGameNavigation.class);
    com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService comeBackTomorrowService_ = (com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService) targetScope.getInstance(com.quamelio.peak.app.model.abtesting.ComeBackTomorrowService.class);
    com.quamelio.peak.app.model.adFree.AdFreeExperienceService adFreeExperienceService_ = (com.quamelio.peak.app.model.adFree.AdFreeExperienceService) targetScope.getInstance(com.quamelio.peak.app.model.adFree.AdFreeExperienceService.class);
    com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService underageManagementService_ = (com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService) targetScope.getInstance(com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService.class);
    // The local name differs from the type's name; the constructor receives it by position, so
    // only its place in the argument list matters.
    com.quamelio.peak.app.flowcontroller.billing.SHRBillingController billingController_ = (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager gameLaunchExperimentManager_ = (com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager) targetScope.getInstance(com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager.class);
    com.quamelio.peak.domain.analytics.service.IAnalyticsService analyticsService_ = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
    com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader workoutListViewDataLoader_ = (com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader) targetScope.getInstance(com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader.class);
    // Each of the goal use cases below is a separate type with its own lookup and its own
    // constructor position.
    com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase areGoalsSetUpUseCase_ = (com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.goal.usecase.AreGoalsSetUpUseCase.class);
    com.quamelio.peak.app.domain.goal.usecase.IsPBSGoalAchievedUseCase isPBSGoalAchievedUseCase_ = (com.quamelio.peak.app.domain.goal.usecase.IsPBSGoalAchievedUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.goal.usecase.IsPBSGoalAchievedUseCase.class);
    com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase getPbsGoalUseCase_ = (com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase.class);
    // IsUserCreationDayWithin and IsUserCreationDayWithinRange are distinct types, resolved
    // separately and passed separately.
    com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin isUserCreationDayWithin_ = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithin.class);
    com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithinRange isUserCreationDayWithinRange_ = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithinRange) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayWithinRange.class);
    com.quamelio.peak.app.ui.redeem.RedeemPresenter redeemPresenter_ = (com.quamelio.peak.app.ui.redeem.RedeemPresenter) targetScope.getInstance(com.quamelio.peak.app.ui.redeem.RedeemPresenter.class);
    com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase_ = (com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase) targetScope.getInstance(com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase.class);
    com.quamelio.peak.app.domain.startup.usecase.StartUpDependenciesUseCase startUpDependenciesUseCase_ = (com.quamelio.peak.app.domain.startup.usecase.StartUpDependenciesUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.startup.usecase.StartUpDependenciesUseCase.class);
    com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController shrInterstitialAdController_ = (com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController.class);
    // The variable incompleteWorkoutSyncUseCase_ holds a
    // SyncWorkoutStatusCompletionRemotelyUseCase; only its type drives the lookup.
    com.quamelio.peak.app.domain.workout.usecase.SyncWorkoutStatusCompletionRemotelyUseCase incompleteWorkoutSyncUseCase_ = (com.quamelio.peak.app.domain.workout.usecase.SyncWorkoutStatusCompletionRemotelyUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.SyncWorkoutStatusCompletionRemotelyUseCase.class);
    com.quamelio.peak.app.model.article.provider.ArticleProvider articleProvider_ = (com.quamelio.peak.app.model.article.provider.ArticleProvider) targetScope.getInstance(com.quamelio.peak.app.model.article.provider.ArticleProvider.class);
    com.quamelio.peak.common.games.model.game.SHRGameFactory shrGameFactory_ = (com.quamelio.peak.common.games.model.game.SHRGameFactory) targetScope.getInstance(com.quamelio.peak.common.games.model.game.SHRGameFactory.class);
    com.quamelio.peak.app.model.featured.SHRSeasonalGameService shrSeasonalGameService_ = (com.quamelio.peak.app.model.featured.SHRSeasonalGameService) targetScope.getInstance(com.quamelio.peak.app.model.featured.SHRSeasonalGameService.class);
    com.quamelio.peak.app.util.colors.SHRGameColorHelper shrGameColorHelper_ = (com.quamelio.peak.app.util.colors.SHRGameColorHelper) targetScope.getInstance(com.quamelio.peak.app.util.colors.SHRGameColorHelper.class);
    com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService shrManifestService_ = (com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService) targetScope.getInstance(com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService.class);
    com.quamelio.peak.app.flowcontroller.DeepLinkingController deepLinkingController_ = (com.quamelio.peak.app.flowcontroller.DeepLinkingController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.DeepLinkingController.class);
    com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger firebaseAnalyticsLogger_ = (com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger) targetScope.getInstance(com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger.class);
    // Last lookup; the constructor call follows with all 38 resolved values.
    com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory billingSkuDetailsFactory_ = (com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory) targetScope.getInstance(com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory.class);
    // Arguments must follow the constructor's parameter order, so adding or removing a dependency
    // there needs a matching lookup above and a matching position here.
    return new HomeListViewModel(coroutineDispatcherProvider_, context_, shrCategoryFactory_, workoutSessionService_, shrStatisticsController_, activityService_, workoutHelper_, notificationService_, shrGameOfTheDayService_, userService_, gameService_, shrWorkoutSessionController_, gameNavigation_, comeBackTomorrowService_, adFreeExperienceService_, underageManagementService_, billingController_, gameLaunchExperimentManager_, analyticsService_, workoutListViewDataLoader_, areGoalsSetUpUseCase_, isPBSGoalAchievedUseCase_, getPbsGoalUseCase_, isUserCreationDayWithin_, isUserCreationDayWithinRange_, redeemPresenter_, networkConnectivityFlowUseCase_, startUpDependenciesUseCase_, shrInterstitialAdController_, incompleteWorkoutSyncUseCase_, articleProvider_, shrGameFactory_, shrSeasonalGameService_, shrGameColorHelper_, shrManifestService_, deepLinkingController_, firebaseAnalyticsLogger_, billingSkuDetailsFactory_);
  }

  /**
   * This flag and the four below all return false, telling the injector the class carries none of
   * those annotations.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False, so nothing here asks the injector to share one provided instance between requests.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False, so the view model is not pinned to a particular scope and getTargetScope can hand back
   * the caller's scope as is.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returns the incoming scope unchanged, so dependencies come from whichever scope asked for the
   * view model.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
