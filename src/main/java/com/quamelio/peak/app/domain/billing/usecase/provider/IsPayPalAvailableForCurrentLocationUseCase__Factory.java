/*
 * Lets the Toothpick injector build IsPayPalAvailableForCurrentLocationUseCase through its
 * no-argument constructor, without resolving anything from the scope.
 */
package com.quamelio.peak.app.domain.billing.usecase.provider;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsPayPalAvailableForCurrentLocationUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsPayPalAvailableForCurrentLocationUseCase__Factory implements Factory<IsPayPalAvailableForCurrentLocationUseCase> {
  @Override
  public IsPayPalAvailableForCurrentLocationUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    return new IsPayPalAvailableForCurrentLocationUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope passed in comes back unchanged, so the instance is built in whichever scope asked
    // for it.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // With this flag and the four below all false, Toothpick ties the binding to no scope and
    // keeps no instance between requests.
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
