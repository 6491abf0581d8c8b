/*
 * Creates GetPbsGoalUseCase instances for Toothpick from the PBSGoalRepository in the scope; the
 * factory for IsPBSGoalAchievedUseCase asks the scope for this class as a dependency.
 */
package com.quamelio.peak.app.domain.goal.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetPbsGoalUseCase}.
 */
@SuppressWarnings("all")
public final class GetPbsGoalUseCase__Factory implements Factory<GetPbsGoalUseCase> {
    @Override public GetPbsGoalUseCase createInstance(Scope scope) {
        // The caller's scope is used unchanged for the repository lookup.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository param1 = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) targetScope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
        return new GetPbsGoalUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * No flag is set, so each request for this use case, including those made while building
     * IsPBSGoalAchievedUseCase, gets its own new object.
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
