/*
 * Creates GetNumberOfGamesUseCase instances for Toothpick from one IGameService taken from the
 * scope.
 */
package com.quamelio.peak.app.domain.games.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetNumberOfGamesUseCase}.
 */
@SuppressWarnings("all")
public final class GetNumberOfGamesUseCase__Factory implements Factory<GetNumberOfGamesUseCase> {
    @Override public GetNumberOfGamesUseCase createInstance(Scope scope) {
        // The lookup uses the scope returned by getTargetScope, which is the caller's own scope.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.game.IGameService param1 = (com.quamelio.peak.app.model.game.IGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
        return new GetNumberOfGamesUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * Every flag is false, so Toothpick does not cache the use case and each createInstance call
     * constructs a new one.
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
