package com.quamelio.peak.app.model.billing.mapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory that creates a BillingErrorCodeMapper with its no-argument constructor. The
 * target scope is the one passed in, and all annotation flags are false, so no instance is cached
 * or shared.
 */
public final class BillingErrorCodeMapper__Factory implements Factory<BillingErrorCodeMapper> {
  @Override
  public BillingErrorCodeMapper createInstance(Scope scope) {
    return new BillingErrorCodeMapper();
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
