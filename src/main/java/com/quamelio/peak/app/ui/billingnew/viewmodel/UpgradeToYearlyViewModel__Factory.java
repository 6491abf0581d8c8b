/*
 * Builds an UpgradeToYearlyViewModel for Toothpick by taking all fourteen of its constructor
 * dependencies from the scope it is given and passing them straight to the constructor. Nothing is
 * set on the view model after it is built. Every flag method returns false, and getTargetScope
 * hands back the caller's scope unchanged. Together these mean the view model is not tied to a
 * scope or cached as a singleton, and its dependencies come from whichever scope asked for it.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase;
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerWeekUseCase;
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase;
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class UpgradeToYearlyViewModel__Factory implements Factory<UpgradeToYearlyViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public UpgradeToYearlyViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so each getInstance call below resolves its type
    // from the scope that requested the view model.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(GetProductFamilyUseCase.class);
    GetProductPricePerMonthUseCase getProductPricePerMonthUseCase = targetScope.getInstance(GetProductPricePerMonthUseCase.class);
    GetProductPricePerWeekUseCase getProductPricePerWeekUseCase = targetScope.getInstance(GetProductPricePerWeekUseCase.class);
    GooglePlayBillingFlowManager billingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
    HasUserRegisteredUseCase hasUserRegisteredUseCase = targetScope.getInstance(HasUserRegisteredUseCase.class);
    IFamilyService familyService = targetScope.getInstance(IFamilyService.class);
    GetBuyableProductsUseCase getBuyableProductsUseCase = targetScope.getInstance(GetBuyableProductsUseCase.class);
    SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
    SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSuccessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
    SHRBillingController billingController = targetScope.getInstance(SHRBillingController.class);
    // Arguments must follow the constructor's parameter order exactly. If a dependency is added to
    // or removed from the view model's constructor, this call and the lookups above must change
    // with it.
    return new UpgradeToYearlyViewModel(application, coroutineDispatcherProvider, getProductFamilyUseCase, getProductPricePerMonthUseCase, getProductPricePerWeekUseCase, billingFlowManager, networkConnectivityFlowUseCase, billingErrorCodeMapper, hasUserRegisteredUseCase, familyService, getBuyableProductsUseCase, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSuccessUseCase, billingController);
  }

  /**
   * With every annotation flag false, Toothpick treats the view model as unscoped and
   * non-releasable, so each createInstance call builds a fresh one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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

  /**
   * Returns the scope unchanged, so no parent or named scope is picked instead.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
