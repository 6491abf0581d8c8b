/*
 * Builds the SHRUserDatatypeV4 instance for the Toothpick injector from the same three
 * collaborators that V3 takes. The flag methods report a scoped singleton, so Toothpick keeps one
 * instance in the root scope. Every injection of V4 therefore shares that object.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserDatatypeV4__Factory implements Factory<SHRUserDatatypeV4> {

  @Override
  public SHRUserDatatypeV4 createInstance(Scope scope) {
    // The dependencies are resolved from the root scope, never from the child scope that asked. A
    // binding that exists only in a child scope is therefore not used here.
    scope = getTargetScope(scope);
    SHRSessionDatatype sessionDatatype = scope.getInstance(SHRSessionDatatype.class);
    IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase = scope.getInstance(IsActiveSubscriptionProUseCase.class);
    GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase = scope.getInstance(GetActiveSubscriptionExpirationDateUseCase.class);
    return new SHRUserDatatypeV4(sessionDatatype, isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }
}
