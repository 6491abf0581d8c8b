/*
 * Supplies Toothpick with PeakViewModelFactory instances, each built from the Application found in
 * the requesting scope.
 */
package com.quamelio.peak.app.util.viewmodel;

import android.app.Application;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class PeakViewModelFactory__Factory implements Factory<PeakViewModelFactory> {
  @Override
  public PeakViewModelFactory createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the Application must be bound there or in one
    // of its parents.
    Application application = getTargetScope(scope).getInstance(Application.class);
    return new PeakViewModelFactory(application);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // These five false flags report no scope, singleton or releasable annotations, so nothing here
    // asks for the instance to be cached.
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
