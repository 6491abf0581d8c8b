/*
 * Builds an SHRAdController for Toothpick from fourteen dependencies resolved in the root scope.
 * createInstance resolves the target scope once, looks each dependency up by its class, and passes
 * them to the constructor in its parameter order. It then runs the member injector on the new
 * object before returning it, so fields injected by the member injector are filled before any
 * caller gets the controller. The flags mark it scope-bound and singleton, so Toothpick keeps one
 * controller in the root scope.
 */
package com.quamelio.peak.app.model.advertising.controller;

import android.content.Context;

import com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase;
import com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase;
import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual;
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase;
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.ads.AdsConfigProvider;
import com.quamelio.peak.app.model.advertising.service.IAdService;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRAdController__Factory implements Factory<com.quamelio.peak.app.model.advertising.controller.SHRAdController> {
  /**
   * Created once with the factory and reused for every controller it builds; it fills the
   * controller's field-injected members after the constructor has run.
   */
  private MemberInjector<com.quamelio.peak.app.model.advertising.controller.SHRAdController> memberInjector = new com.quamelio.peak.app.model.advertising.controller.SHRAdController__MemberInjector();

  @Override
  @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.model.advertising.controller.SHRAdController createInstance(Scope scope) {
    // Resolved once so every lookup below and the member injection use the same root scope, not
    // the scope the request came from.
    Scope targetScope = getTargetScope(scope);
    // Each dependency is looked up by its class in the root scope; adding a constructor parameter
    // means adding a lookup here and passing it at the matching position in the constructor call.
    Context context = (Context) targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.model.advertising.service.IAdService iAdService = (com.quamelio.peak.app.model.advertising.service.IAdService) targetScope.getInstance(com.quamelio.peak.app.model.advertising.service.IAdService.class);
    com.quamelio.peak.app.model.user.service.IUserService iUserService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    com.quamelio.peak.app.model.game.IGameService iGameService = (com.quamelio.peak.app.model.game.IGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
    com.quamelio.peak.app.flowcontroller.billing.SHRBillingController shrBillingController = (com.quamelio.peak.app.flowcontroller.billing.SHRBillingController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase isUserAccountFreeUseCase = (com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual isUserCreationDayGreaterOrEqual = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual.class);
    com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase sendAdsAnalyticsUseCase = (com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.ads.usecase.SendAdsAnalyticsUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase isUserNewWorkoutUseCase = (com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase.class);
    com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase storeAdsChoiceDayIdUseCase = (com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.ads.usecase.StoreAdsChoiceDayIdUseCase.class);
    com.quamelio.peak.app.model.advertising.service.SHRAdConsentService shrAdConsentService = (com.quamelio.peak.app.model.advertising.service.SHRAdConsentService) targetScope.getInstance(com.quamelio.peak.app.model.advertising.service.SHRAdConsentService.class);
    com.quamelio.peak.app.model.ads.AdsConfigProvider adsConfigProvider = (com.quamelio.peak.app.model.ads.AdsConfigProvider) targetScope.getInstance(com.quamelio.peak.app.model.ads.AdsConfigProvider.class);
    com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig sharedPreferenceWorkoutConfig = (com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig) targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig.class);
    com.quamelio.peak.app.domain.games.usecase.FeatureConfigService featureConfigService = (com.quamelio.peak.app.domain.games.usecase.FeatureConfigService) targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class);
    // Arguments are positional and must follow the constructor's parameter order; the fourteen
    // lookups above supply them in that same order.
    com.quamelio.peak.app.model.advertising.controller.SHRAdController shrAdController = new com.quamelio.peak.app.model.advertising.controller.SHRAdController(context, iAdService, iUserService, iGameService, shrBillingController, isUserAccountFreeUseCase, isUserCreationDayGreaterOrEqual, sendAdsAnalyticsUseCase, isUserNewWorkoutUseCase, storeAdsChoiceDayIdUseCase, shrAdConsentService, adsConfigProvider, sharedPreferenceWorkoutConfig, featureConfigService);
    // Member injection runs after construction and in the same root scope, so fields it sets are
    // not yet available while the constructor itself runs.
    memberInjector.inject(shrAdController, targetScope);
    return shrAdController;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Together with the singleton flag below, this lets Toothpick keep one controller in the target
   * scope and hand it out on later requests instead of calling createInstance again.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Always the root scope, whatever scope asked, so the controller and all fourteen dependencies
    // are taken from, and kept in, the root.
    return scope.getRootScope();
  }
}
