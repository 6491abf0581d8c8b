/*
 * Builds a FtueNewUpsellBillingViewModel for Toothpick by taking its eight constructor
 * dependencies from the scope it is given and passing them in constructor order. Each
 * createInstance call makes a new object, because every annotation flag reports false and nothing
 * here caches the result.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueNewUpsellBillingViewModel__Factory implements Factory<FtueNewUpsellBillingViewModel> {
  @Override
  public FtueNewUpsellBillingViewModel createInstance(Scope scope) {
    // getTargetScope returns the same scope, so every dependency below is resolved from the scope
    // that asked for the view model.
    Scope targetScope = getTargetScope(scope);
    Application param1 = targetScope.getInstance(Application.class);
    com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider param2 = targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase param3 = targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase.class);
    com.quamelio.peak.domain.product.usecase.GetGoogleFreeTrialProductUseCase param4 = targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetGoogleFreeTrialProductUseCase.class);
    com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager param5 = targetScope.getInstance(com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager.class);
    com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper param6 = targetScope.getInstance(com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper.class);
    com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase param7 = targetScope.getInstance(com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase.class);
    com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase param8 = targetScope.getInstance(com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase.class);
    // The arguments must stay in the same order as the view model constructor's parameters.
    return new FtueNewUpsellBillingViewModel(param1, param2, param3, param4, param5, param6, param7, param8);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // With no scope annotation there is no other scope to pick, so the instance is built in
    // whichever scope asked for it.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False means the injector does not keep this view model as a singleton, so each request gets
    // its own instance.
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
