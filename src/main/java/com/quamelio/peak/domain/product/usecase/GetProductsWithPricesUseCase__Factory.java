/*
 * Builds a GetProductsWithPricesUseCase for Toothpick. createInstance resolves a
 * GooglePlayBillingRepository and a PaypalPricesRepository from the requesting scope and passes
 * them to the constructor. The annotation queries all answer false, so Toothpick sees no
 * singleton, scope or releasable marking on the class.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository;
import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class GetProductsWithPricesUseCase__Factory implements Factory<GetProductsWithPricesUseCase> {
  @Override
  public GetProductsWithPricesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GooglePlayBillingRepository googlePlayBillingRepository = targetScope.getInstance(com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository.class);
    // GetBuyableProductsUseCase__Factory requests this use case, so building a
    // GetBuyableProductsUseCase through Toothpick also needs both of these repositories to be
    // resolvable.
    PaypalPricesRepository paypalPricesRepository = targetScope.getInstance(com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository.class);
    return new GetProductsWithPricesUseCase(googlePlayBillingRepository, paypalPricesRepository);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
