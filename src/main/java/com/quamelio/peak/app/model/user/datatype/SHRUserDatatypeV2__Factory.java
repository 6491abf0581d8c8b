/*
 * Toothpick factory for the user format-2 serializer, built in the root scope with the Session
 * serializer and the two subscription use cases resolved there.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRUserDatatypeV2__Factory implements Factory<SHRUserDatatypeV2> {

  @Override
  public SHRUserDatatypeV2 createInstance(Scope scope) {

    // Switching to the root scope first means every getInstance call below resolves there.
    scope = getTargetScope(scope);

    // Same three dependencies, in the same order, as the format-1 factory, because the constructor
    // forwards them unchanged to its superclass.
    return new SHRUserDatatypeV2((SHRSessionDatatype) scope.getInstance(SHRSessionDatatype.class), (IsActiveSubscriptionProUseCase) scope.getInstance(IsActiveSubscriptionProUseCase.class), (GetActiveSubscriptionExpirationDateUseCase) scope.getInstance(GetActiveSubscriptionExpirationDateUseCase.class));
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
