/*
 * Builds GetCurrencyString for the Toothpick injector through its no-argument constructor, in the
 * requesting scope.
 */
package com.quamelio.peak.app.domain.billing.usecase.product;

import toothpick.Factory;
import toothpick.Scope;

public final class GetCurrencyString__Factory implements Factory<GetCurrencyString> {
  @Override
  public GetCurrencyString createInstance(Scope scope) {
    return new GetCurrencyString();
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
    // Every flag is false, so Toothpick stores nothing and each injection gets a new
    // GetCurrencyString from createInstance.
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
