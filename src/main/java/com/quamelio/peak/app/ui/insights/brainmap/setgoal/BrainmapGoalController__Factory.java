/*
 * Builds the single BrainmapGoalController for Toothpick. Its Context, BrainmapGoalService and
 * UserService are pulled from the root scope rather than the requesting scope, so every child
 * scope shares the one instance and its dependencies. The boolean flags describe the binding to
 * Toothpick: singleton and scoped, not releasable.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.content.Context;

import modules.main.core.app.data.user.service.UserService;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainmapGoalController__Factory implements Factory<com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController> {
  @Override @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService goalService = targetScope.getInstance(com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService.class);
    UserService userService = targetScope.getInstance(UserService.class);
    return new com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalController(context, goalService, userService);
  }
  @Override public Scope getTargetScope(Scope scope) {
    // The root scope is returned even when a child scope asks, which ties the controller's
    // lifetime to the root scope.
    return scope.getRootScope();
  }
  @Override public boolean hasSingletonAnnotation() {
    return true;
  }
  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
