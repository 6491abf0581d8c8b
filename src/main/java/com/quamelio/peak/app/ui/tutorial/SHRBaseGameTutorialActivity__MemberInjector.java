/*
 * Fills the dependency fields of a game tutorial activity from a Toothpick scope. The base
 * activity's injector runs first, then five game and workout-session objects are looked up by type
 * in the same scope and assigned straight to the target's fields.
 */
package com.quamelio.peak.app.ui.tutorial;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.colors.SHRGameColorHelper;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.view.game.IGameController;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseGameTutorialActivity__MemberInjector implements MemberInjector<SHRBaseGameTutorialActivity> {
  /**
   * Injector for the parent class, kept so fields declared in the base activity are filled here
   * without being listed again.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRBaseGameTutorialActivity target, Scope scope) {
    // Runs first, so the inherited fields are set before the tutorial-specific ones below.
    this.superMemberInjector.inject(target, scope);
    target.gameFactory = scope.getInstance(SHRGameFactory.class);
    target.gameService = scope.getInstance(IGameService.class);
    target.workoutSessionService = scope.getInstance(IWorkoutSessionService.class);
    target.gameController = scope.getInstance(IGameController.class);
    target.gameColorHelper = scope.getInstance(SHRGameColorHelper.class);
  }
}
