/*
 * Builds an AdvancedTrainingUpsellViewModel for Toothpick. It resolves twelve collaborators from
 * the requesting scope and passes them positionally to the constructor, with no field injection
 * afterwards. The collaborators cover product families, the Google Play purchase flow,
 * connectivity, error mapping, family and registration checks, buyable products, purchase
 * analytics and the billing controller. getTargetScope returns the caller's scope, and every
 * annotation query is false. Toothpick therefore neither caches the result nor scopes it, and each
 * request constructs a new view model.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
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

public final class AdvancedTrainingUpsellViewModel__Factory implements Factory<AdvancedTrainingUpsellViewModel> {
  @Override public AdvancedTrainingUpsellViewModel createInstance(Scope scope) {
    // Every lookup uses this target scope, so the dependencies come from the same scope chain the
    // view model is being created for.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(GetProductFamilyUseCase.class);
    GooglePlayBillingFlowManager googlePlayBillingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
    // The family service is requested by its interface type. Whatever the scope binds to
    // IFamilyService is what the view model receives.
    IFamilyService familyService = targetScope.getInstance(IFamilyService.class);
    HasUserRegisteredUseCase hasUserRegisteredUseCase = targetScope.getInstance(HasUserRegisteredUseCase.class);
    GetBuyableProductsUseCase getBuyableProductsUseCase = targetScope.getInstance(GetBuyableProductsUseCase.class);
    SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
    SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSuccessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
    // The billing controller is resolved last. If it is missing, the eleven earlier lookups have
    // already run but no view model is built.
    SHRBillingController shrBillingController = targetScope.getInstance(SHRBillingController.class);
    // Argument order mirrors the constructor's parameter list. A dependency added to the
    // constructor needs both a lookup above and a slot here.
    return new AdvancedTrainingUpsellViewModel(application, coroutineDispatcherProvider, getProductFamilyUseCase, googlePlayBillingFlowManager, networkConnectivityFlowUseCase, billingErrorCodeMapper, familyService, hasUserRegisteredUseCase, getBuyableProductsUseCase, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSuccessUseCase, shrBillingController);
  }
  /**
   * No scope annotation is present, so the caller's scope becomes the target unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five false results mean no singleton caching and no release handling. Toothpick calls
   * createInstance again for each injection.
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
