/*
 * Creates a SingleClassSupervisorCoroutineScopeProvider through its no-argument constructor,
 * taking nothing from the scope. All five flag methods return false, so this factory leaves the
 * provider unscoped and uncached, like the non-supervisor variant.
 */
package com.quamelio.peak.data.common.di;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for SingleClassSupervisorCoroutineScopeProvider, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class SingleClassSupervisorCoroutineScopeProvider__Factory implements Factory<SingleClassSupervisorCoroutineScopeProvider> {
  @Override
  public SingleClassSupervisorCoroutineScopeProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    return new SingleClassSupervisorCoroutineScopeProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged keeps resolution in the scope that asked.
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
