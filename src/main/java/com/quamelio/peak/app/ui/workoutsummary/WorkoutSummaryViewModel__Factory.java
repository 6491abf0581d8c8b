/*
 * Builds a WorkoutSummaryViewModel for Toothpick through constructor injection instead of field
 * injection. createInstance fetches the Application, coroutine dispatcher provider, category
 * factory and workout summary service from the scope and passes them to the constructor in that
 * order. There is no member injector, so nothing is set after construction, and with all
 * annotation flags false every call builds a new view model.
 */
package com.quamelio.peak.app.ui.workoutsummary;

import android.app.Application;

import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkoutSummaryViewModel__Factory implements Factory<WorkoutSummaryViewModel> {

  @Override
  public WorkoutSummaryViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // All four lookups use targetScope, which is the caller's scope itself.
    Application app = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    SHRCategoryFactory categoryFactory = targetScope.getInstance(SHRCategoryFactory.class);
    IWorkoutSummaryService workoutSummaryService = targetScope.getInstance(IWorkoutSummaryService.class);
    return new WorkoutSummaryViewModel(app, coroutineDispatcherProvider, categoryFactory, workoutSummaryService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
