/*
 * Creates GetDailyGamesUseCase instances for Toothpick by resolving fourteen collaborators from
 * the caller's scope: game, ad and game-controller services, account-state checks, favorites,
 * workout session and workout game helpers, the game-of-the-day service, FeatureConfigService and
 * a creation-day check. The lookups run one after another, and the results are passed to the
 * constructor as param1 to param14 in that order. No caching is declared, so each call builds a
 * new use case.
 */
package com.quamelio.peak.app.domain.games.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetDailyGamesUseCase}.
 */
@SuppressWarnings("all")
public final class GetDailyGamesUseCase__Factory implements Factory<GetDailyGamesUseCase> {
    @Override public GetDailyGamesUseCase createInstance(Scope scope) {
        // All fourteen lookups use the caller's scope. If any getInstance call throws, the
        // remaining lookups and the constructor are skipped and no partial object is returned.
        Scope targetScope = getTargetScope(scope);
        com.quamelio.peak.app.model.game.IGameService param1 = (com.quamelio.peak.app.model.game.IGameService) targetScope.getInstance(com.quamelio.peak.app.model.game.IGameService.class);
        com.quamelio.peak.common.games.view.game.IGameController param2 = (com.quamelio.peak.common.games.view.game.IGameController) targetScope.getInstance(com.quamelio.peak.common.games.view.game.IGameController.class);
        com.quamelio.peak.app.model.advertising.controller.SHRAdController param3 = (com.quamelio.peak.app.model.advertising.controller.SHRAdController) targetScope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class);
        com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase param4 = (com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase) targetScope.getInstance(com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase.class);
        com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase param5 = (com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountFreeUseCase.class);
        com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase param6 = (com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase.class);
        com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase param7 = (com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.favorites.IsFavoritesAvailableUseCase.class);
        com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor param8 = (com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor) targetScope.getInstance(com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor.class);
        com.quamelio.peak.app.model.workout.session.IWorkoutSessionService param9 = (com.quamelio.peak.app.model.workout.session.IWorkoutSessionService) targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
        com.quamelio.peak.app.model.workout.WorkoutIdHelper param10 = (com.quamelio.peak.app.model.workout.WorkoutIdHelper) targetScope.getInstance(com.quamelio.peak.app.model.workout.WorkoutIdHelper.class);
        com.quamelio.peak.app.model.featured.SHRGameOfTheDayService param11 = (com.quamelio.peak.app.model.featured.SHRGameOfTheDayService) targetScope.getInstance(com.quamelio.peak.app.model.featured.SHRGameOfTheDayService.class);
        com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames param12 = (com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames) targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.GetAllAvailableWorkoutGames.class);
        // FeatureConfigService has its own factory, which targets the root scope with the
        // singleton flags set. Every GetDailyGamesUseCase built here therefore receives the same
        // shared instance, even though the use case itself is created fresh.
        com.quamelio.peak.app.domain.games.usecase.FeatureConfigService param13 = (com.quamelio.peak.app.domain.games.usecase.FeatureConfigService) targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class);
        com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual param14 = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual.class);
        // Arguments are passed by position. When the constructor's parameter list changes, this
        // call and the lookups above must be updated to the same order and types.
        return new GetDailyGamesUseCase(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14);
    }

    /**
     * Keeping the caller's scope means dependencies bound in a narrower child scope are visible,
     * unlike with a root-scoped target.
     */
    @Override public Scope getTargetScope(Scope scope) {
        return scope;
    }

    /**
     * All flags are false: the use case is neither bound to a scope nor kept as a singleton.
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
