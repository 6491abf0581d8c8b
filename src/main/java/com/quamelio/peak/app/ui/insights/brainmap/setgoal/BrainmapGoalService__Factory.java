/*
 * Builds the single BrainmapGoalService for Toothpick from four dependencies: Context,
 * SHRCategoryFactory, AnalyticsService and UserService, each looked up in the root scope. Because
 * the target scope is the root, the controller and SHRSetGoalsService share one instance,
 * whichever scope asks for it.
 */
package com.quamelio.peak.app.ui.insights.brainmap.setgoal;

import android.content.Context;

import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import modules.main.core.app.data.user.service.UserService;
import modules.main.core.app.data.analytics.service.AnalyticsService;

import toothpick.Factory;
import toothpick.Scope;

public final class BrainmapGoalService__Factory implements Factory<com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService> {
  @Override @SuppressWarnings("unchecked")
  public com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(android.content.Context.class);
    SHRCategoryFactory categoryFactory = targetScope.getInstance(SHRCategoryFactory.class);
    AnalyticsService analyticsService = targetScope.getInstance(AnalyticsService.class);
    UserService userService = targetScope.getInstance(UserService.class);
    return new com.quamelio.peak.app.ui.insights.brainmap.setgoal.BrainmapGoalService(context, categoryFactory, analyticsService, userService);
  }
  @Override public Scope getTargetScope(Scope scope) {
    // The root scope is returned for every request, so the dependencies resolve there and the
    // instance lives as long as that scope.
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
