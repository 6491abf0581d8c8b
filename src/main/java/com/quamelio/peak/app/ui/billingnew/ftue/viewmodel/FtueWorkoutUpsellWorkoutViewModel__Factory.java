/*
 * Creates a FtueWorkoutUpsellWorkoutViewModel for Toothpick from four collaborators looked up in
 * the requesting scope. The collaborators are the application, the dispatcher provider, the
 * category factory and the daily recommended workout use case. They go to the constructor in that
 * order, with no member injection afterwards. The annotation flags all return false, so each
 * request produces a fresh, unscoped instance.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class FtueWorkoutUpsellWorkoutViewModel__Factory implements Factory<FtueWorkoutUpsellWorkoutViewModel> {
  @Override public FtueWorkoutUpsellWorkoutViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    SHRCategoryFactory shrCategoryFactory = targetScope.getInstance(SHRCategoryFactory.class);
    GetDailyRecommendedWorkoutUseCase getDailyRecommendedWorkoutUseCase = targetScope.getInstance(GetDailyRecommendedWorkoutUseCase.class);
    // All four dependencies must be resolvable before construction. A failed lookup throws earlier
    // and leaves nothing half-built.
    return new FtueWorkoutUpsellWorkoutViewModel(application, coroutineDispatcherProvider, shrCategoryFactory, getDailyRecommendedWorkoutUseCase);
  }
  /**
   * Lookup stays in the caller's scope, because this type carries no scope of its own.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
