/*
 * Sets the injected fields of GamesListFragment by asking the given Toothpick scope for each type
 * in turn. It covers game and advanced-game services and controllers, billing, the category and
 * game factories, and the user and workout-session services. It also covers ads, the first-use
 * flow, workout plan groups and ids, the colour helper, a game launch experiment manager, a
 * rank-up check and seasonal game variables. Each lookup is a separate assignment, so if one
 * throws, every field after it stays unset.
 */
package com.quamelio.peak.app.ui.games;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.app.model.abtesting.experiment.GameLaunchExperimentManager;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.IAdvGameService;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.pregame.engine.IsAboutToRankUpUseCase;
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.WorkoutIdHelper;
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.games.model.game.SHRAdvGameFactory;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IAdvGameController;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Resolves all eighteen dependencies of GamesListFragment from one scope, in the order listed, and
 * no superclass injector runs.
 */
public final class GamesListFragment__MemberInjector implements MemberInjector<GamesListFragment> {
  @Override
  public void inject(GamesListFragment target, Scope scope) {
    // For interface types, the object returned is whatever the scope's bindings supply, so the
    // concrete class is decided by how that scope was configured.
    target.gameService = scope.getInstance(IGameService.class);
    target.advGameService = scope.getInstance(IAdvGameService.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.advGameController = scope.getInstance(IAdvGameController.class);
    target.billingController = scope.getInstance(SHRBillingController.class);
    target.categoryFactory = scope.getInstance(SHRCategoryFactory.class);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.advGameFactory = scope.getInstance(SHRAdvGameFactory.class);
    target.userService = scope.getInstance(IUserService.class);
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.adController = scope.getInstance(SHRAdController.class);
    // Concrete classes are requested by their own type, so every field here receives the exact
    // class named.
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.workoutPlanGroupRegistry = scope.getInstance(SHRWorkoutPlanGroupRegistry.class);
    target.workoutIdHelper = scope.getInstance(WorkoutIdHelper.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
    target.gameLaunchExperimentManager = scope.getInstance(GameLaunchExperimentManager.class);
    target.isAboutToRankUpUseCase = scope.getInstance(IsAboutToRankUpUseCase.class);
    target.seasonalGameVariableProvider = scope.getInstance(SeasonalGameVariableProvider.class);
  }
}
