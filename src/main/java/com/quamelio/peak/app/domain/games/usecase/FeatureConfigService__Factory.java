/*
 * Creates FeatureConfigService for Toothpick as a singleton tied to the root scope, built from a
 * user service and an ads config provider.
 */
package com.quamelio.peak.app.domain.games.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link FeatureConfigService}.
 */
@SuppressWarnings("all")
public final class FeatureConfigService__Factory implements Factory<FeatureConfigService> {
    @Override public FeatureConfigService createInstance(Scope scope) {
        // Because getTargetScope returns the root scope, both dependencies come from the root, so
        // bindings made only in child scopes are not seen here.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.user.service.IUserService param1 = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
        com.quamelio.peak.app.model.ads.AdsConfigProvider param2 = (com.quamelio.peak.app.model.ads.AdsConfigProvider) targetScope.getInstance(com.quamelio.peak.app.model.ads.AdsConfigProvider.class);
        return new FeatureConfigService(param1, param2);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope.getRootScope();
    }

    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    /**
     * The scope and singleton flags being true, together with the root target scope, let Toothpick
     * keep one instance shared by every scope below that root.
     */
    @Override public boolean hasScopeAnnotation() {
        return true;
    }

    @Override public boolean hasSingletonAnnotation() {
        return true;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }
}
