/*
 * Builds an UpsellViewModel from a Toothpick scope. createInstance resolves each of the thirteen
 * constructor dependencies from the scope and calls the constructor. It then hands the new object
 * to UpsellViewModel__MemberInjector to fill its field-injected members. Every annotation flag
 * reports false, and the lookups use the scope the caller passes in.
 */
package com.quamelio.peak.ui.feature.billing.viewmodel;

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase;
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase;
import com.quamelio.peak.app.domain.billing.usecase.provider.GetAvailablePaymentProvidersUseCase;
import com.quamelio.peak.app.domain.billing.usecase.provider.GetDefaultPaymentProviderUseCase;
import com.quamelio.peak.app.domain.upsell.usecase.GetUpsellPlansUseCase;
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase;
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager;
import com.quamelio.peak.app.flowcontroller.billing.PaypalBillingFlowManager;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UpsellViewModel__Factory implements Factory<UpsellViewModel> {
    /**
     * Kept by the factory and reused for every view model it creates; it only sets fields on an
     * already-built object.
     */
    private MemberInjector<UpsellViewModel> memberInjector = new UpsellViewModel__MemberInjector();

    @Override public UpsellViewModel createInstance(Scope scope) {
        // getTargetScope returns the caller's scope unchanged, so every lookup below runs against
        // that scope and, through Toothpick's normal resolution, its parents.
        Scope targetScope = this.getTargetScope(scope);
        // All dependencies are resolved before the constructor runs, so a lookup that throws stops
        // creation before any view model exists.
        CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
        GetAvailablePaymentProvidersUseCase getAvailablePaymentProvidersUseCase = targetScope.getInstance(GetAvailablePaymentProvidersUseCase.class);
        GetDefaultPaymentProviderUseCase getDefaultPaymentProviderUseCase = targetScope.getInstance(GetDefaultPaymentProviderUseCase.class);
        GooglePlayBillingFlowManager googlePlayBillingFlowManager = targetScope.getInstance(GooglePlayBillingFlowManager.class);
        PaypalBillingFlowManager paypalBillingFlowManager = targetScope.getInstance(PaypalBillingFlowManager.class);
        NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
        BillingErrorCodeMapper billingErrorCodeMapper = targetScope.getInstance(BillingErrorCodeMapper.class);
        HasUserRegisteredUseCase hasUserRegisteredUseCase = targetScope.getInstance(HasUserRegisteredUseCase.class);
        IFamilyService familyService = targetScope.getInstance(IFamilyService.class);
        SendBillingProductBuyAnalyticsUseCase sendBillingProductBuyAnalyticsUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsUseCase.class);
        SendBillingProductBuyAnalyticsSuccessUseCase sendBillingProductBuyAnalyticsSucessUseCase = targetScope.getInstance(SendBillingProductBuyAnalyticsSuccessUseCase.class);
        SHRBillingController shrBillingController = targetScope.getInstance(SHRBillingController.class);
        GetUpsellPlansUseCase getUpsellPlansUseCase = targetScope.getInstance(GetUpsellPlansUseCase.class);
        // Arguments are positional and must match the order of UpsellViewModel's constructor
        // parameters, so adding or reordering a parameter means changing both this call and the
        // lookups above.
        UpsellViewModel upsellViewModel = new UpsellViewModel(coroutineDispatcherProvider, getAvailablePaymentProvidersUseCase, getDefaultPaymentProviderUseCase, googlePlayBillingFlowManager, paypalBillingFlowManager, networkConnectivityFlowUseCase, billingErrorCodeMapper, hasUserRegisteredUseCase, familyService, sendBillingProductBuyAnalyticsUseCase, sendBillingProductBuyAnalyticsSucessUseCase, shrBillingController, getUpsellPlansUseCase);
        // Field injection happens only after the constructor returns, so code inside the
        // constructor cannot yet read sessionManager.
        memberInjector.inject(upsellViewModel, targetScope);
        return upsellViewModel;
    }

    /**
     * Passing the scope through means the view model lives in whichever scope asked for it, not in
     * a fixed named scope.
     */
    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * With the singleton and releasable flags all false, each createInstance call builds a fresh
     * view model and none is cached or released.
     */
    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    /**
     * False here agrees with getTargetScope passing the requesting scope through.
     */
    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasSingletonAnnotation() {
        return false;
    }
}
