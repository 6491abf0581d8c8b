/*
 * Toothpick factory that builds the shortcut factory with the workout session service from the
 * root scope. It is flagged as scoped and singleton, so one instance is shared.
 */
package com.quamelio.peak.app.model.shortcuts;

import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRShortcutsFactory__Factory implements Factory<SHRShortcutsFactory> {
  @Override public SHRShortcutsFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IWorkoutSessionService param1 = (IWorkoutSessionService)targetScope.getInstance(IWorkoutSessionService.class);
    return new SHRShortcutsFactory(param1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Resolving from the root scope keeps the shared instance and its workout service dependency
    // at application level.
    return scope.getRootScope();
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
