/*
 * Builds SHRMultiplePaymentTypesPresenter for the Toothpick container. It calls the no-argument
 * constructor, then runs the member injector against the same scope it received, so
 * testingDispatcher is set before the instance is returned. Every annotation query returns false,
 * so the container does not scope, share or release instances from this factory.
 */
package com.quamelio.peak.app.ui.billing.upsell.presenter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentTypesPresenter__Factory implements Factory<SHRMultiplePaymentTypesPresenter> {
  public MemberInjector<SHRMultiplePaymentTypesPresenter> memberInjector = new SHRMultiplePaymentTypesPresenter__MemberInjector();

  @Override public SHRMultiplePaymentTypesPresenter createInstance(Scope scope) {
    SHRMultiplePaymentTypesPresenter shrMultiplePaymentTypesPresenter = new SHRMultiplePaymentTypesPresenter();
    Scope targetScope = getTargetScope(scope);
    memberInjector.inject(shrMultiplePaymentTypesPresenter, targetScope);
    return shrMultiplePaymentTypesPresenter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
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
