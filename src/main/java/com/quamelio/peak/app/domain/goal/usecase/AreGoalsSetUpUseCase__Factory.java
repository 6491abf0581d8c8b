/*
 * Creates AreGoalsSetUpUseCase instances for Toothpick, giving each one the PBSGoalRepository
 * found in the scope.
 */
package com.quamelio.peak.app.domain.goal.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link AreGoalsSetUpUseCase}.
 */
@SuppressWarnings("all")
public final class AreGoalsSetUpUseCase__Factory implements Factory<AreGoalsSetUpUseCase> {
    @Override public AreGoalsSetUpUseCase createInstance(Scope scope) {
        // The repository is resolved from the caller's scope, so the use case gets whatever
        // repository binding that scope provides.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository param1 = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) targetScope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
        return new AreGoalsSetUpUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * With all flags false the use case is unscoped and not a singleton; only the repository it
     * receives can be shared, depending on how that repository is bound.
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
