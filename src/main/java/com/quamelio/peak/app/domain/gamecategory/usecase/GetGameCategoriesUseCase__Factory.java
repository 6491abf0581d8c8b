/*
 * Creates GetGameCategoriesUseCase instances for Toothpick: a category factory and a seasonal game
 * variable provider are fetched from the scope and handed to the constructor in that order.
 */
package com.quamelio.peak.app.domain.gamecategory.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetGameCategoriesUseCase}.
 */
@SuppressWarnings("all")
public final class GetGameCategoriesUseCase__Factory implements Factory<GetGameCategoriesUseCase> {
    @Override public GetGameCategoriesUseCase createInstance(Scope scope) {
        // getTargetScope returns the caller's scope unchanged, so both dependencies are resolved
        // from wherever this use case was requested.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.common.games.model.category.SHRCategoryFactory param1 = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
        com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider param2 = (com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider) targetScope.getInstance(com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider.class);
        // A new object is built on every call; nothing is cached here.
        return new GetGameCategoriesUseCase(param1, param2);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * All five flags are false, so Toothpick treats the class as unscoped and does not keep it as
     * a singleton.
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
