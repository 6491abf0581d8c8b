/*
 * Builds the developer console controller for the Toothpick dependency injector. The flag methods
 * describe the controller as a scoped singleton that cannot be released, and getTargetScope pins
 * it to the root scope. createInstance then resolves twenty collaborators from that root scope and
 * passes them to the constructor in a single call. Adding or removing a constructor parameter
 * means adding or removing the matching lookup here.
 */
package com.quamelio.peak.app.flowcontroller.devconsole;

import android.content.Context;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.SHRGameController;
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.advertising.service.IAdService;
import com.quamelio.peak.app.model.featured.SHRSeasonalGameService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.brainteasers.domain.usecases.ClearAllBrainteaserResultsUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRDevConsoleController__Factory implements Factory<SHRDevConsoleController> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * True, together with hasSingletonAnnotation, marks the controller as tied to one scope rather
   * than rebuilt for each request.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  /**
   * True, so the injector treats the created controller as a singleton within the target scope.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  /**
   * Ignores whichever scope made the request and returns its root, so the controller is bound to
   * the root scope even when a child scope asks for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public SHRDevConsoleController createInstance(Scope scope) {
    // Each dependency is looked up in the root scope, not in the scope passed in, so a binding
    // installed only in a child scope is not visible to these lookups.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    IGameService gameService = targetScope.getInstance(IGameService.class);
    SHRFTUEController ftueController = targetScope.getInstance(SHRFTUEController.class);
    IWorkoutSummaryService workoutSummaryService = targetScope.getInstance(IWorkoutSummaryService.class);
    SHRWorkoutPlanRegistry workoutPlanRegistry = targetScope.getInstance(SHRWorkoutPlanRegistry.class);
    IWorkoutSessionService workoutSessionService = targetScope.getInstance(IWorkoutSessionService.class);
    SHRWorkoutSessionController workoutSessionController = targetScope.getInstance(SHRWorkoutSessionController.class);
    IManifestService manifestService = targetScope.getInstance(IManifestService.class);
    IABTestingDispatcher abTestingDispatcher = targetScope.getInstance(IABTestingDispatcher.class);
    PBSGoalController pbsGoalController = targetScope.getInstance(PBSGoalController.class);
    SHRGameController webViewGameController = targetScope.getInstance(SHRGameController.class);
    CoroutineDispatcherProvider coroutineDispatchers = targetScope.getInstance(CoroutineDispatcherProvider.class);
    SHRWorkoutPlanGroupRegistry workoutPlanGroupRegistry = targetScope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    ClearAllBrainteaserResultsUseCase clearAllBrainteaserResultsUseCase = targetScope.getInstance(ClearAllBrainteaserResultsUseCase.class);
    AdsRefreshSettingsRepository repository = targetScope.getInstance(AdsRefreshSettingsRepository.class);
    IAdService adService = targetScope.getInstance(IAdService.class);
    SHROnboardingController onboardingController = targetScope.getInstance(SHROnboardingController.class);
    SHRSeasonalGameService seasonalGameService = targetScope.getInstance(SHRSeasonalGameService.class);
    SHRAdController adController = targetScope.getInstance(SHRAdController.class);
    // Arguments are positional and must follow the constructor's parameter order; the
    // SHRGameController goes in as webViewGameController and the AdsRefreshSettingsRepository as
    // repository.
    return new SHRDevConsoleController(context, userService, gameService, ftueController, workoutSummaryService, workoutPlanRegistry, workoutSessionService, workoutSessionController, manifestService, abTestingDispatcher, pbsGoalController, webViewGameController, coroutineDispatchers, workoutPlanGroupRegistry, clearAllBrainteaserResultsUseCase, repository, adService, onboardingController, seasonalGameService, adController);
  }
}
