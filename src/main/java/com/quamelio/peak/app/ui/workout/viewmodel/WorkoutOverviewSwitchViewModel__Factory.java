/*
 * Toothpick factory that builds WorkoutOverviewSwitchViewModel through its constructor, taking
 * each of its seven dependencies from the given scope. getTargetScope returns that scope
 * unchanged, and every annotation query answers false, so nothing marks the view model for scoped,
 * singleton or releasable handling.
 */
package com.quamelio.peak.app.ui.workout.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.games.usecase.FeatureConfigService;
import com.quamelio.peak.app.model.advertising.controller.SHRAdController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService;
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkoutOverviewSwitchViewModel__Factory implements Factory<WorkoutOverviewSwitchViewModel> {
  @Override 
  public WorkoutOverviewSwitchViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each dependency is looked up by class in the target scope, so all seven types must be
    // resolvable there.
    Application application = targetScope.getInstance(android.app.Application.class);
    CoroutineDispatcherProvider dispatcherProvider = targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    SHRAdController adController = targetScope.getInstance(com.quamelio.peak.app.model.advertising.controller.SHRAdController.class);
    IUserService userService = targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    IWorkoutSessionOperationService operationService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService.class);
    IWorkoutSessionService sessionService = targetScope.getInstance(com.quamelio.peak.app.model.workout.session.IWorkoutSessionService.class);
    FeatureConfigService featureConfigService = targetScope.getInstance(com.quamelio.peak.app.domain.games.usecase.FeatureConfigService.class);
    // Arguments are passed in the constructor's order: application, dispatcher provider, ad
    // controller, user service, operation service, session service and feature config service. The
    // lookups above could run in any order, but this argument order must match the constructor.
    return new WorkoutOverviewSwitchViewModel(application, dispatcherProvider, adController, userService, operationService, sessionService, featureConfigService);
  }

  @Override 
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override 
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override 
  public boolean hasSingletonAnnotation() {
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

  @Override 
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
