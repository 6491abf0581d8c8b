/*
 * Creates an SHRAdConsentService for Toothpick in the requesting scope by resolving a context, the
 * analytics service and the consent-analytics use case, then passing them to the constructor in
 * that order. Every annotation flag is false, so nothing marks the instance as shared or scoped.
 */
package com.quamelio.peak.app.model.advertising.service;

import android.content.Context;

import com.quamelio.peak.app.domain.ads.usecase.SendAdsConsentAnalyticsUseCase;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAdConsentService__Factory implements Factory<SHRAdConsentService> {
    @Override
    public SHRAdConsentService createInstance(Scope scope) {
        // Because getTargetScope returns the scope unchanged, each dependency is looked up in the
        // caller's scope and then its parents.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        IAnalyticsService analytics = targetScope.getInstance(IAnalyticsService.class);
        SendAdsConsentAnalyticsUseCase sendAdsConsentAnalyticsUseCase = targetScope.getInstance(SendAdsConsentAnalyticsUseCase.class);
        SHRAdConsentService sHRAdConsentService = new SHRAdConsentService(context, analytics, sendAdsConsentAnalyticsUseCase);
        return sHRAdConsentService;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasSingletonAnnotation() {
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

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
