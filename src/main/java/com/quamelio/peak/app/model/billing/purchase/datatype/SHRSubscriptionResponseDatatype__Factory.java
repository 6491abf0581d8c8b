package com.quamelio.peak.app.model.billing.purchase.datatype;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Toothpick factory for SHRSubscriptionResponseDatatype as a root-scoped singleton. Construction
 * happens in two steps: the no-argument constructor, then a member injector that fills its
 * injected fields from the root scope before the instance is returned.
 */
public final class SHRSubscriptionResponseDatatype__Factory implements Factory<SHRSubscriptionResponseDatatype> {

  private MemberInjector<SHRSubscriptionResponseDatatype> memberInjector = new SHRSubscriptionResponseDatatype__MemberInjector();
  @SuppressWarnings("unchecked")
  @Override public SHRSubscriptionResponseDatatype createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SHRSubscriptionResponseDatatype target = new SHRSubscriptionResponseDatatype();
   // Injection runs against the root scope set just above, so the injected fields resolve to root
   // bindings.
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
