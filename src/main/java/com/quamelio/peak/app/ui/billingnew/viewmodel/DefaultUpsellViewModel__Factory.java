/*
 * Builds a DefaultUpsellViewModel for Toothpick in two phases. First it resolves twenty
 * dependencies from the requesting scope and passes them to the constructor in a fixed positional
 * order. The dependencies cover payment providers, per-month and per-week pricing, the Google Play
 * and PayPal purchase flows, the billing repository, the first-run controller, analytics and the
 * active subscription purchase. It then runs the member injector on the finished object, which
 * adds a lazily resolved session manager that the constructor does not take. The target scope is
 * the caller's, and every annotation flag is false, so nothing is cached between requests.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase;
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerWeekUseCase;
import com.quamelio.peak.app.domain.billing.usecase.provider.GetAvailablePaymentProvidersUseCase;
import com.quamelio.peak.app.domain.billing.usecase.provider.GetDefaultPaymentProviderUseCase;
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase;
import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager;
import com.quamelio.peak.app.flowcontroller.billing.PaypalBillingFlowManager;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class DefaultUpsellViewModel__Factory implements Factory<DefaultUpsellViewModel> {
  /**
   * One member injector is created with the factory and reused for every view model it builds.
   */
  private MemberInjector<DefaultUpsellViewModel> memberInjector = new DefaultUpsellViewModel__MemberInjector();

  @Override public DefaultUpsellViewModel createInstance(Scope scope) {
    // All lookups below and the later member injection share this one scope, so constructor and
    // field dependencies come from the same place.
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetAvailablePaymentProvidersUseCase getAvailablePaymentProvidersUseCase = targetScope.getInstance(GetAvailablePaymentProvidersUseCase.class);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(GetProductFamilyUseCase.class);
    GetDefaultPaymentProviderUseCase getDefaultPaymentProviderUseCase = targetScope.getInstance(GetDefaultPaymentProviderUseCase.class);
    GetProductPricePerMonthUseCase getProductPricePerMonthUseCase = targetScope.getInstance(GetProductPricePerMonthUseCase.class);
    GetProductPricePerWeekUseCase getProductPricePerWeekUseCase = targetScope.getInstance(GetProductPricePerWeekUseCase.class);
    GooglePlayBillingFlowManager googlePlayBillingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
    PaypalBillingFlowManager paypalBillingFlowManager = targetScope.getInstance(PaypalBillingFlowManager.class);
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
    HasUserRegisteredUseCase hasUserRegisteredUseCase = targetScope.getInstance(HasUserRegisteredUseCase.class);
    GooglePlayBillingRepository googlePlayBillingRepository = targetScope.getInstance(GooglePlayBillingRepository.class);
    IFamilyService familyService = targetScope.getInstance(IFamilyService.class);
    GetBuyableProductsUseCase getBuyableProductsUseCase = targetScope.getInstance(GetBuyableProductsUseCase.class);
    // The controller resolved here is passed on under this variable name as the sixteenth
    // constructor argument.
    SHRFTUEController shrFtueProcessController = targetScope.getInstance(SHRFTUEController.class);
    SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
    SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSuccessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
    SHRBillingController shrBillingController = targetScope.getInstance(SHRBillingController.class);
    GetActiveSubscriptionPurchaseUseCase getActiveSubscriptionPurchaseUseCase = targetScope.getInstance(GetActiveSubscriptionPurchaseUseCase.class);
    // The argument order must match the constructor exactly. The list is long, so inserting a
    // dependency means placing it at the same position here as in the constructor.
    DefaultUpsellViewModel defaultUpsellViewModel = new DefaultUpsellViewModel(application, coroutineDispatcherProvider, getAvailablePaymentProvidersUseCase, getProductFamilyUseCase, getDefaultPaymentProviderUseCase, getProductPricePerMonthUseCase, getProductPricePerWeekUseCase, googlePlayBillingFlowManager, paypalBillingFlowManager, networkConnectivityFlowUseCase, billingErrorCodeMapper, hasUserRegisteredUseCase, googlePlayBillingRepository, familyService, getBuyableProductsUseCase, shrFtueProcessController, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSuccessUseCase, shrBillingController, getActiveSubscriptionPurchaseUseCase);
    // Field injection runs only after the constructor returns. The constructor therefore sees the
    // session manager field unset and must not touch it.
    memberInjector.inject(defaultUpsellViewModel, targetScope);
    // The caller receives the object only after both phases have completed.
    return defaultUpsellViewModel;
  }
  /**
   * Returning the argument unchanged keeps the view model in the requesting scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * These false flags mark the class as unscoped and non-singleton, so every injection asks this
   * factory for a new instance.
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
