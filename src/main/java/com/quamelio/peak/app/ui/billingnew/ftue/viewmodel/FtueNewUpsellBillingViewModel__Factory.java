/*
 * Builds a FtueNewUpsellBillingViewModel for the Toothpick injector. createInstance asks the scope
 * for each of the ten constructor dependencies in turn and hands them straight to the constructor.
 * No field injection follows. getTargetScope keeps the lookup in the scope that made the request.
 * All five annotation flags report false, so this factory ties nothing to a particular scope and
 * caches nothing.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase;
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager;
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper;
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase;
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleLifetimeProductUseCase;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueNewUpsellBillingViewModel__Factory implements Factory<FtueNewUpsellBillingViewModel> {
  @Override public FtueNewUpsellBillingViewModel createInstance(Scope scope) {
    // Every lookup below goes through getTargetScope rather than the raw argument, so changing
    // that one method moves where all ten dependencies are resolved.
    Scope targetScope = getTargetScope(scope);
    // Dependencies are fetched in constructor order. If any getInstance call throws, the
    // constructor is never reached and the caller gets no view model, only the exception.
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetNumberOfGamesUseCase getNumberOfGamesUseCase = targetScope.getInstance(GetNumberOfGamesUseCase.class);
    GetGoogleFreeTrialProductUseCase getGoogleFreeTrialProductUseCase = targetScope.getInstance(GetGoogleFreeTrialProductUseCase.class);
    GetGoogleLifetimeProductUseCase getGoogleLifetimeProductUseCase = targetScope.getInstance(GetGoogleLifetimeProductUseCase.class);
    GooglePlayBillingFlowManager googlePlayBillingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
    BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
    SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSuccessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
    // A new view model is created on each call, and the factory keeps no reference to it
    // afterwards.
    return new FtueNewUpsellBillingViewModel(application, coroutineDispatcherProvider, getNumberOfGamesUseCase, getGoogleFreeTrialProductUseCase, getGoogleLifetimeProductUseCase, googlePlayBillingFlowManager, billingErrorCodeMapper, networkConnectivityFlowUseCase, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSuccessUseCase);
  }
  /**
   * Handing back the given scope unchanged means the instance lives in whatever scope asked for
   * it, not in a named or root scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * With this and the four flags below all false, Toothpick treats the class as unscoped and
   * non-singleton and asks this factory again for every injection.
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
