/*
 * Builds the single SHRGameOfTheDayService instance for the Toothpick dependency injection
 * library. createInstance resolves six collaborators from the root scope and passes them to the
 * constructor in a fixed order. The flag methods report the binding as a scoped singleton with no
 * releasable or provider annotations, so the root scope keeps one instance and reuses it.
 */
package com.quamelio.peak.app.model.featured;

import android.content.Context;

import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.game.GameService;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.quamelio.peak.app.model.featured.SHRGameOfTheDayService}.
 * <p>
 * This Factory is SINGLETON bound.
 */
@SuppressWarnings("ALL")
public final class SHRGameOfTheDayService__Factory implements Factory<SHRGameOfTheDayService> {
  @Override
  public SHRGameOfTheDayService createInstance(Scope scope) {
    // Resolves from the root scope rather than the caller's scope, so a request from a child scope
    // still gets root-level dependencies, and the singleton lives as long as the root does.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    GameService gameService = targetScope.getInstance(GameService.class);
    SHRGameFactory gameFactory = targetScope.getInstance(SHRGameFactory.class);
    SHRWorkoutSessionService workoutSessionService = targetScope.getInstance(SHRWorkoutSessionService.class);
    IUserService userService = targetScope.getInstance(IUserService.class);
    SHRAdController adController = targetScope.getInstance(SHRAdController.class);
    SHRGameOfTheDayService shrGameOfTheDayService = new SHRGameOfTheDayService(context, gameService, gameFactory, workoutSessionService, userService, adController);
    return shrGameOfTheDayService;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Every request is sent to the top of the scope tree.
    return scope.getRootScope();
  }
}
