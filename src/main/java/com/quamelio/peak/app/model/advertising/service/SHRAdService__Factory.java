/*
 * Creates an SHRAdService for Toothpick from a context and a consent service, both resolved in the
 * requesting scope. It declares no singleton, releasable or scope annotation.
 */
package com.quamelio.peak.app.model.advertising.service;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRAdService__Factory implements Factory<SHRAdService> {

    @Override
    public SHRAdService createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(Context.class);
        // The consent service is unscoped too, so this lookup may hand the ad service its own
        // consent service rather than one shared with other callers.
        SHRAdConsentService shrAdConsentService = targetScope.getInstance(SHRAdConsentService.class);
        SHRAdService sHRAdService = new SHRAdService(context, shrAdConsentService);
        return sHRAdService;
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
