/*
 * Builds GetProductPricePerMonthUseCase for the Toothpick injector through its no-argument
 * constructor, bound to the scope that asks for it.
 */
package com.quamelio.peak.app.domain.billing.usecase.product;

import toothpick.Factory;
import toothpick.Scope;

public final class GetProductPricePerMonthUseCase__Factory implements Factory<GetProductPricePerMonthUseCase> {
  @Override
  public GetProductPricePerMonthUseCase createInstance(Scope scope) {
    return new GetProductPricePerMonthUseCase();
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
  public boolean hasSingletonAnnotation() {
    // With no singleton, releasable or scope flag set, Toothpick caches nothing and each injection
    // gets a new instance.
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
