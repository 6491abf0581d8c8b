/*
 * Creates an IsFreeTrialProductFamilyUseCase for Toothpick through its no-argument constructor.
 * Every annotation query answers false.
 */
package com.quamelio.peak.domain.product.usecase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class IsFreeTrialProductFamilyUseCase__Factory implements Factory<IsFreeTrialProductFamilyUseCase> {
  @Override
  public IsFreeTrialProductFamilyUseCase createInstance(Scope scope) {
    // The use case has no dependencies, so the scope argument is never consulted and
    // getTargetScope is not called.
    return new IsFreeTrialProductFamilyUseCase();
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
