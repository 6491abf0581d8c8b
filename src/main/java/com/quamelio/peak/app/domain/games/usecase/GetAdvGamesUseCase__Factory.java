/*
 * Creates GetAdvGamesUseCase instances for Toothpick from a single IAdvGameService resolved out of
 * the scope.
 */
package com.quamelio.peak.app.domain.games.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetAdvGamesUseCase}.
 */
@SuppressWarnings("all")
public final class GetAdvGamesUseCase__Factory implements Factory<GetAdvGamesUseCase> {
    @Override public GetAdvGamesUseCase createInstance(Scope scope) {
        // The target scope is the caller's own scope, so the service is looked up from where the
        // use case was requested.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.game.IAdvGameService param1 = (com.quamelio.peak.app.model.game.IAdvGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IAdvGameService.class);
        return new GetAdvGamesUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * No flag is set, so nothing is cached and each createInstance call returns a new use case.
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
