/*
 * Builds SHRMultiplePaymentsPlansFragment instances for Toothpick. createInstance calls the
 * no-argument constructor, then has the member injector fill the injected fields from the
 * requested scope.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRMultiplePaymentsPlansFragment__Factory implements Factory<SHRMultiplePaymentsPlansFragment> {
  public MemberInjector<SHRMultiplePaymentsPlansFragment> memberInjector = new SHRMultiplePaymentsPlansFragment__MemberInjector();

  @Override
  public SHRMultiplePaymentsPlansFragment createInstance(Scope scope) {
    Scope toothPickTargetScope = getTargetScope(scope);
    SHRMultiplePaymentsPlansFragment shrMultiplePaymentsPlansFragment = new SHRMultiplePaymentsPlansFragment();
    this.memberInjector.inject(shrMultiplePaymentsPlansFragment, toothPickTargetScope);
    return shrMultiplePaymentsPlansFragment;
  }

  /**
   * The target scope is the caller's scope unchanged, so dependencies come from wherever the
   * fragment was requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags report false, so the class is handled as unscoped, and each
   * createInstance call yields a new fragment.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
