/*
 * Toothpick factory that creates the fragment with its no-argument constructor and then fills its
 * injected fields from the scope through the member injector. No annotation flag is set, so each
 * call yields a new fragment.
 */
package com.quamelio.peak.app.ui.billing.payment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPaymentMethodsListFragment__Factory implements Factory<SHRPaymentMethodsListFragment> {
  /**
   * One injector instance serves every createInstance call made on this factory.
   */
  private MemberInjector<SHRPaymentMethodsListFragment> memberInjector = new SHRPaymentMethodsListFragment__MemberInjector();

  @Override
  public SHRPaymentMethodsListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SHRPaymentMethodsListFragment shrPaymentMethodsListFragment = new SHRPaymentMethodsListFragment();
    // Injection has to follow construction because billingService is a field, not a constructor
    // parameter.
    memberInjector.inject(shrPaymentMethodsListFragment, targetScope);
    return shrPaymentMethodsListFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
