/*
 * Lets Toothpick build a ConnectToPaypalBillingUsecase by fetching a PaypalPricesRepository from
 * the requesting scope and handing it to the constructor. The factory declares no caching or scope
 * binding for the use case.
 */
package com.quamelio.peak.domain.billing.remote.paypal.usecase;

import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ConnectToPaypalBillingUsecase__Factory implements Factory<ConnectToPaypalBillingUsecase> {
  @Override
  @SuppressWarnings("unchecked")
  public ConnectToPaypalBillingUsecase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaypalPricesRepository paypalPricesRepository = (PaypalPricesRepository) targetScope.getInstance(PaypalPricesRepository.class);
    return new ConnectToPaypalBillingUsecase(
    paypalPricesRepository);
  }

  /**
   * Returning the given scope means createInstance looks up the repository starting from the scope
   * that asked for the use case.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
