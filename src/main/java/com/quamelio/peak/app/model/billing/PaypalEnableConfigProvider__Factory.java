/*
 * Toothpick factory that builds a PaypalEnableConfigProvider through its no-argument constructor,
 * so nothing is looked up in the scope. The instance is bound to the caller's scope, and every
 * annotation flag is false, so each request gets a fresh object.
 */
package com.quamelio.peak.app.model.billing;

import toothpick.Factory;
import toothpick.Scope;

public final class PaypalEnableConfigProvider__Factory implements Factory<PaypalEnableConfigProvider> {
  @Override
  public PaypalEnableConfigProvider createInstance(Scope scope) {
    return new PaypalEnableConfigProvider();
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
