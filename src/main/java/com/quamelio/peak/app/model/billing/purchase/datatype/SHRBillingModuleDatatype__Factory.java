package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory for SHRBillingModuleDatatype as a root-scoped singleton. It uses the
 * no-argument constructor, then runs the member injector so the subscription datatype field is set
 * before the instance is returned.
 */
public final class SHRBillingModuleDatatype__Factory implements Factory<SHRBillingModuleDatatype> {

  private MemberInjector<SHRBillingModuleDatatype> memberInjector = new SHRBillingModuleDatatype__MemberInjector();
  @SuppressWarnings("unchecked")
  @Override public SHRBillingModuleDatatype createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRBillingModuleDatatype target = new SHRBillingModuleDatatype();
   // Without this step, subscriptionResponseDatatype would stay null and every read or write would
   // fail on it.
   memberInjector.inject(target, scope);
    return target;
   
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public Scope getTargetScope(Scope scope) {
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
