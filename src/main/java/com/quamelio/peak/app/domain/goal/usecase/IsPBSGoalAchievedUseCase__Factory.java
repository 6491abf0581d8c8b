/*
 * Creates IsPBSGoalAchievedUseCase instances for Toothpick by resolving GetPbsGoalUseCase, a
 * category factory and a statistics controller from the scope and passing them to the constructor
 * in that order.
 */
package com.quamelio.peak.app.domain.goal.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link IsPBSGoalAchievedUseCase}.
 */
@SuppressWarnings("all")
public final class IsPBSGoalAchievedUseCase__Factory implements Factory<IsPBSGoalAchievedUseCase> {
    @Override public IsPBSGoalAchievedUseCase createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        // GetPbsGoalUseCase is requested from this same scope, so the PBSGoalRepository lookup in
        // its own factory also runs against the caller's scope.
        com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase param1 = (com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.goal.usecase.GetPbsGoalUseCase.class);
        com.quamelio.peak.common.games.model.category.SHRCategoryFactory param2 = (com.quamelio.peak.common.games.model.category.SHRCategoryFactory) targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
        com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController param3 = (com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController) targetScope.getInstance(com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController.class);
        // If any of the three lookups throws, construction stops before this line.
        return new IsPBSGoalAchievedUseCase(param1, param2, param3);
    }

    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * All flags are false, so this use case is neither scope-bound nor a singleton, and a new one
     * is created for each request.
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
