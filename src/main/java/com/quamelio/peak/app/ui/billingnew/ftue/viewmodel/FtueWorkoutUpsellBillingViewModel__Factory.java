/*
 * Builds a FtueWorkoutUpsellBillingViewModel for Toothpick. createInstance pulls nine
 * collaborators from the requesting scope, one after another, and passes them in that order to the
 * constructor. The list matches the other first-run billing view model's factory except for the
 * lifetime-product use case. Resolution never leaves the scope it is handed, and every annotation
 * query answers false, so each request yields a separate, uncached object.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase;
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager;
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper;
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueWorkoutUpsellBillingViewModel__Factory implements Factory<FtueWorkoutUpsellBillingViewModel> {
  @Override public FtueWorkoutUpsellBillingViewModel createInstance(Scope scope) {
    // Any binding missing from this scope or its parents makes getInstance throw here, before the
    // view model exists.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetNumberOfGamesUseCase getNumberOfGamesUseCase = targetScope.getInstance(GetNumberOfGamesUseCase.class);
    GetGoogleFreeTrialProductUseCase getGoogleFreeTrialProductUseCase = targetScope.getInstance(GetGoogleFreeTrialProductUseCase.class);
    GooglePlayBillingFlowManager googlePlayBillingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
    BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
    SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSuccessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
    // The arguments follow the constructor's parameter order exactly. Adding or removing a
    // dependency there means editing both the lookup list and this call.
    return new FtueWorkoutUpsellBillingViewModel(application, coroutineDispatcherProvider, getNumberOfGamesUseCase, getGoogleFreeTrialProductUseCase, googlePlayBillingFlowManager, billingErrorCodeMapper, networkConnectivityFlowUseCase, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSuccessUseCase);
  }
  /**
   * No scope annotation is declared, so the requesting scope itself is used as the target.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * These false answers keep Toothpick from storing the result or releasing it with a scope. Each
   * injection point therefore gets its own view model.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
