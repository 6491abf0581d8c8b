/*
 * Creates a new WorkoutListViewDataLoader for Toothpick by passing the Android Context resolved
 * from the requesting scope to its constructor. Every annotation flag answers false, so no
 * singleton or scope binding is declared.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.viewloader;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class WorkoutListViewDataLoader__Factory implements Factory<com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader> {
  public com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The target scope is the caller's own scope, so the loader receives whichever Context that
    // scope binds.
    return new com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader(
        targetScope.getInstance(android.content.Context.class)    );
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
