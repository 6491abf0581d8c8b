/*
 * Builds a FtueWorkoutUpsellWorkoutViewModel for Toothpick from four scope bindings: the
 * application, a dispatcher provider, a category factory and a daily workout use case, in the
 * constructor's order. All flags are false, so each call creates a fresh instance in the
 * requesting scope.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueWorkoutUpsellWorkoutViewModel__Factory implements Factory<FtueWorkoutUpsellWorkoutViewModel> {
  @Override
  public FtueWorkoutUpsellWorkoutViewModel createInstance(Scope scope) {
    // The scope is returned unchanged, so the four lookups use the caller's scope.
    Scope targetScope = getTargetScope(scope);
    Application param1 = targetScope.getInstance(Application.class);
    com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider param2 = targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class);
    com.quamelio.peak.common.games.model.category.SHRCategoryFactory param3 = targetScope.getInstance(com.quamelio.peak.common.games.model.category.SHRCategoryFactory.class);
    com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase param4 = targetScope.getInstance(com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase.class);
    // The argument order must match the view model constructor's parameters.
    return new FtueWorkoutUpsellWorkoutViewModel(param1, param2, param3, param4);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
