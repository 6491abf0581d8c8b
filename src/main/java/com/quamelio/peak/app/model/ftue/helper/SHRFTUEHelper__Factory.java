/*
 * Builds the single SHRFTUEHelper through Toothpick, resolving each of its twenty constructor
 * dependencies from the root scope, whichever scope made the request. createInstance fetches every
 * dependency first and only then calls the constructor, so a missing binding throws before any
 * helper exists. The flags below tell Toothpick the helper is scoped and a singleton. No member
 * injector runs, so the helper gets everything through its constructor.
 */
package com.quamelio.peak.app.model.ftue.helper;

import android.content.Context;

import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider;
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService;
import com.quamelio.peak.app.model.referral.SHRReferralService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.rpc.SHRSessionManager;
import com.quamelio.peak.app.util.version.AppVersionHelper;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor;
import com.quamelio.peak.domain.games.usecase.LoadGameRatingsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRFTUEHelper__Factory implements Factory<SHRFTUEHelper> {
  /**
   * Lookups go through targetScope, not the requesting scope, so bindings that exist only in a
   * child scope are never seen here. Each getInstance may in turn build that dependency's own
   * graph.
   */
  @Override public SHRFTUEHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    SHRBillingController shrBillingController = targetScope.getInstance(SHRBillingController.class);
    SHRSessionManager shrSessionManager = targetScope.getInstance(SHRSessionManager.class);
    IAnalyticsService iAnalyticsService = targetScope.getInstance(IAnalyticsService.class);
    IAdvGameService iAdvGameService = targetScope.getInstance(IAdvGameService.class);
    ISHRPointsService ishrPointsService = targetScope.getInstance(ISHRPointsService.class);
    IABTestingDispatcher ABTestingDispatcher = targetScope.getInstance(IABTestingDispatcher.class);
    AppVersionHelper appVersionHelper = targetScope.getInstance(AppVersionHelper.class);
    IGameService iGameService = targetScope.getInstance(IGameService.class);
    SHRReferralService shrReferralService = targetScope.getInstance(SHRReferralService.class);
    FirebaseABTestProvider firebaseABTestProvider = targetScope.getInstance(FirebaseABTestProvider.class);
    LoadGameRatingsUseCase loadGameRatingsUseCase = targetScope.getInstance(LoadGameRatingsUseCase.class);
    IWorkoutSessionService workoutSessionService = targetScope.getInstance(IWorkoutSessionService.class);
    WorkoutIdHelper workoutIdHelper = targetScope.getInstance(WorkoutIdHelper.class);
    SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry = targetScope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    FavoritesInteractor favoritesInteractor = targetScope.getInstance(FavoritesInteractor.class);
    IsUserNewWorkoutUseCase isUserNewWorkoutUseCase = targetScope.getInstance(IsUserNewWorkoutUseCase.class);
    IManifestService iManifestService = targetScope.getInstance(IManifestService.class);
    LoadAssessmentsUseCase loadAssessmentsUseCase = targetScope.getInstance(LoadAssessmentsUseCase.class);
    // Arguments are passed by position, so they must follow the constructor's parameter order. If
    // a parameter is added or reordered there, this call and the lookups above must change with
    // it.
    return new SHRFTUEHelper(context, userService, shrBillingController, shrSessionManager, iAnalyticsService, iAdvGameService, ishrPointsService, ABTestingDispatcher, appVersionHelper, iGameService, shrReferralService, firebaseABTestProvider, loadGameRatingsUseCase, workoutSessionService, workoutIdHelper, workoutPlanGroupRegistry, favoritesInteractor, isUserNewWorkoutUseCase, iManifestService, loadAssessmentsUseCase);
  }

  /**
   * Returning the root scope puts the instance at the top of the scope tree. Together with the
   * singleton flag below, every child scope that asks for SHRFTUEHelper gets the same object.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  /**
   * True makes Toothpick keep the first instance it creates and return it on later requests
   * instead of calling createInstance again.
   */
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False means the cached helper is not marked releasable, so it stays for the life of the root
   * scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
