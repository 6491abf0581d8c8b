/*
 * Toothpick factory that builds the user format-1 serializer in the root scope. It resolves the
 * Session serializer and the two subscription use cases there and passes them to the constructor.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserDatatypeV1__Factory implements Factory<SHRUserDatatypeV1> {

  @Override
  public SHRUserDatatypeV1 createInstance(Scope scope) {

    // Lookups below use the root scope regardless of the scope passed in.
    scope = getTargetScope(scope);

    return new SHRUserDatatypeV1((SHRSessionDatatype) scope.getInstance(SHRSessionDatatype.class), (IsActiveSubscriptionProUseCase) scope.getInstance(IsActiveSubscriptionProUseCase.class), (GetActiveSubscriptionExpirationDateUseCase) scope.getInstance(GetActiveSubscriptionExpirationDateUseCase.class));
  }


  @Override
  public boolean hasScopeAnnotation() {
    return true;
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
  public boolean hasSingletonAnnotation() {
    // Singleton flag, so one instance is kept in the target scope, which is the root.
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }
}
