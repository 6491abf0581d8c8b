/*
 * Supplies RateUsConfigProvider to Toothpick through its no-argument constructor, so
 * createInstance needs nothing from the scope it is given.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import toothpick.Factory;
import toothpick.Scope;

public final class RateUsConfigProvider__Factory implements Factory<RateUsConfigProvider> {
  @Override
  public RateUsConfigProvider createInstance(Scope scope) {
    RateUsConfigProvider rateUsConfigProvider = new RateUsConfigProvider();
    return rateUsConfigProvider;
  }

  /**
   * The requesting scope is used as is and every flag below is false, so no instance is cached and
   * each request gets a fresh provider.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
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
}
