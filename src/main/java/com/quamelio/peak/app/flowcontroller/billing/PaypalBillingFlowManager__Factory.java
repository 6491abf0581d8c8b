/*
 * Creates a PaypalBillingFlowManager for Toothpick from the Application and the
 * PaypalBillingRepository bound in the given scope. With every annotation flag false, no instance
 * is cached, so each lookup yields a new manager.
 */
package com.quamelio.peak.app.flowcontroller.billing;

import android.app.Application;

import com.quamelio.peak.data.billing.repository.datasource.repository.PaypalBillingRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class PaypalBillingFlowManager__Factory implements Factory<PaypalBillingFlowManager> {
  @Override
  public PaypalBillingFlowManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    PaypalBillingRepository paypalBillingRepository = targetScope.getInstance(PaypalBillingRepository.class);
    return new PaypalBillingFlowManager(application, paypalBillingRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The target scope is the requesting scope itself, so both dependencies must be resolvable
    // from it or from its parents.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
