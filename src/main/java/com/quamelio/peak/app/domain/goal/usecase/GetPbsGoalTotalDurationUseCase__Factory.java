/*
 * Creates GetPbsGoalTotalDurationUseCase instances for Toothpick, each built around the
 * PBSGoalRepository found in the scope.
 */
package com.quamelio.peak.app.domain.goal.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetPbsGoalTotalDurationUseCase}.
 */
@SuppressWarnings("all")
public final class GetPbsGoalTotalDurationUseCase__Factory implements Factory<GetPbsGoalTotalDurationUseCase> {
    @Override public GetPbsGoalTotalDurationUseCase createInstance(Scope scope) {
        // The lookup starts from the caller's scope, since getTargetScope returns the scope it is
        // given.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository param1 = (com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository) targetScope.getInstance(com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository.class);
        // The repository is the sole constructor argument, so it is the only dependency the use
        // case receives from Toothpick.
        return new GetPbsGoalTotalDurationUseCase(param1);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * All five flags return false, meaning no singleton or scope binding and a fresh instance for
     * each request.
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
