/*
 * Toothpick factory that builds UserDao in the root scope. It fetches a Context, the user datatype
 * and the two subscription use cases from that scope and passes them to the constructor in that
 * order.
 */
package com.quamelio.peak.app.model.user.dao;

import android.content.Context;

import com.quamelio.peak.app.model.user.datatype.SHRUserDatatype;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDao__Factory implements Factory<UserDao> {

  @Override
  public UserDao createInstance(Scope scope) {

    // Rebinds to the root scope first, so every dependency below is resolved there whatever scope
    // the caller passed in.
    scope = getTargetScope(scope);

    return new UserDao((Context) scope.getInstance(Context.class), (SHRUserDatatype) scope.getInstance(SHRUserDatatype.class), (IsActiveSubscriptionProUseCase) scope.getInstance(IsActiveSubscriptionProUseCase.class), (GetActiveSubscriptionExpirationDateUseCase) scope.getInstance(GetActiveSubscriptionExpirationDateUseCase.class));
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
    // Reports the class as singleton-annotated, so Toothpick keeps a single instance in the target
    // scope.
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
