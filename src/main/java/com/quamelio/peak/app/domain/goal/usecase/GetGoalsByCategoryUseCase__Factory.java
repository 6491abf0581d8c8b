/*
 * Creates GetGoalsByCategoryUseCase instances for Toothpick from the PBSGoalRepository resolved
 * out of the scope.
 */
package com.quamelio.peak.app.domain.goal.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetGoalsByCategoryUseCase}.
 */
@SuppressWarnings("all")
public final class GetGoalsByCategoryUseCase__Factory implements Factory<GetGoalsByCategoryUseCase> {
    @Override public GetGoalsByCategoryUseCase createInstance(Scope scope) {
        // Resolution happens in the caller's scope, because getTargetScope below returns it
        // unchanged.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository param1 = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) targetScope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
        // A new use case is made on each call, and the repository reference is the only state
        // passed in.
        return new GetGoalsByCategoryUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * No scope or singleton flag is set, so Toothpick keeps no instance of this class.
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
