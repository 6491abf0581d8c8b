/*
 * Builds a WorkoutsViewModel for Toothpick through constructor injection, resolving its four
 * dependencies from the requesting scope. Every annotation query answers false, so the factory
 * declares no singleton, releasable or scope binding.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.viewmodel;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WorkoutsViewModel__Factory implements Factory<com.quamelio.peak.app.ui.homescreen.workouts.viewmodel.WorkoutsViewModel> {
  public com.quamelio.peak.app.ui.homescreen.workouts.viewmodel.WorkoutsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments resolve left to right in constructor parameter order; if any type cannot be
    // provided, getInstance throws and no view model is created.
    return new com.quamelio.peak.app.ui.homescreen.workouts.viewmodel.WorkoutsViewModel(
        targetScope.getInstance(com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider.class),
        targetScope.getInstance(android.content.Context.class),
        targetScope.getInstance(com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader.class),
        targetScope.getInstance(com.quamelio.peak.app.ui.homescreen.WorkoutHelper.class)    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Keeps the caller's scope, so all four dependencies come from the scope where the view model
    // was requested.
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
  public boolean hasScopeAnnotation() {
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

}
