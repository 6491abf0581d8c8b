/*
 * Builds SHRGameController for Toothpick in two stages. First it fetches seventeen constructor
 * dependencies from the requesting scope. Then the member injector sets the featureConfigService
 * field on the new object. Every flag is false, so nothing is cached and each request yields a new
 * controller tied to the scope that asked for it.
 */
package com.quamelio.peak.app.flowcontroller;

import android.content.Context;

import com.quamelio.peak.app.rpc.SHRSessionManager;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRGameController__Factory implements Factory<SHRGameController> {
  /**
   * One member injector is kept per factory and reused for each controller it builds; the injector
   * shown has no fields of its own.
   */
  @SuppressWarnings("unchecked")
  private MemberInjector memberInjector = new SHRGameController__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public SHRGameController createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Arguments must stay in the constructor's parameter order. The Context is resolved from the
    // same scope as the services, so it has to be bound there or in a parent scope.
    SHRGameController shrGameController =
        new SHRGameController(scope.getInstance(Context.class),
            scope.getInstance(com.quamelio.peak.app.model.game.IGameService.class),
            scope.getInstance(
                com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class),
            scope.getInstance(
                com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class),
            scope.getInstance(com.quamelio.peak.app.model.goal.service.IGoalService.class),
            scope.getInstance(com.quamelio.peak.app.model.dailydata.points.ISHRPointsService.class),
            scope.getInstance(com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService.class),
            scope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class),
            scope.getInstance(SHRSessionManager.class),
            scope.getInstance(com.quamelio.peak.app.model.history.service.IHistoryService.class),
            scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class),
            scope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class),
            scope.getInstance(
                com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController.class),
            scope.getInstance(
                com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper.class),
            scope.getInstance(
                com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class),
            scope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class),
            scope.getInstance(
                com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig.class));
    // This injection runs after the constructor returns, so featureConfigService is still null
    // while the constructor runs and code there must not read it.
    memberInjector.inject(shrGameController, scope);
    return shrGameController;
  }

  /**
   * Returning the given scope keeps resolution in the caller's scope rather than moving it to the
   * root.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
