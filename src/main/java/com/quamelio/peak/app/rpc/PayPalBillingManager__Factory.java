/*
 * Toothpick factory that builds the billing manager by resolving its user service and passing it
 * to the constructor. Both the lookup and the new instance use the root scope, whatever scope the
 * caller hands in.
 */
package com.quamelio.peak.app.rpc;

import ta.UserService;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PayPalBillingManager__Factory implements Factory<PayPalBillingManager> {
  @Override
  public PayPalBillingManager createInstance(Scope scope) {
    PayPalBillingManager payPalBillingManager;
    // Replaces the caller's scope with its root, so a child scope's own user service binding is
    // never used here.
    scope = getTargetScope(scope);
    UserService userService = scope.getInstance(UserService.class);
    payPalBillingManager = new PayPalBillingManager(userService);
    return payPalBillingManager;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Reports a singleton annotation, which Toothpick reads when deciding whether to reuse an
    // instance it has already created.
    return true;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
