/*
 * Creates GameRatingAnalyticsService instances for Toothpick by resolving an analytics service and
 * a game score card service from the scope, both by interface type, and passing them to the
 * constructor.
 */
package com.quamelio.peak.app.domain.games.rating;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GameRatingAnalyticsService}.
 */
@SuppressWarnings("all")
public final class GameRatingAnalyticsService__Factory implements Factory<GameRatingAnalyticsService> {
    @Override public GameRatingAnalyticsService createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.domain.analytics.service.IAnalyticsService param1 = (com.quamelio.peak.domain.analytics.service.IAnalyticsService) targetScope.getInstance(com.quamelio.peak.domain.analytics.service.IAnalyticsService.class);
        com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService param2 = (com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService) targetScope.getInstance(com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService.class);
        // If either getInstance call throws, this constructor is never reached.
        return new GameRatingAnalyticsService(param1, param2);
    }

    /**
     * Returning the incoming scope means lookups start from the scope that asked for the service,
     * not from its root.
     */
    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * With every flag false the service is neither scope-bound nor a singleton, so each request
     * gets a new object.
     */
    @Override public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override public boolean hasScopeAnnotation() {
        return false;
    }

    @Override public boolean hasSingletonAnnotation() {
        return false;
    }

    @Override public boolean hasReleasableAnnotation() {
        return false;
    }
}
