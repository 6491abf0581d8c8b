/*
 * Builds a GetBuyableProductsUseCase for Toothpick by resolving two collaborators from the
 * requesting scope: GetActiveSubscriptionPurchaseUseCase and GetProductsWithPricesUseCase.
 * createInstance passes them to the constructor in that order. Each annotation query answers
 * false, so no singleton, scope or releasable marking is reported.
 */
package com.quamelio.peak.domain.product.usecase;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("generic")
public final class GetBuyableProductsUseCase__Factory implements Factory<GetBuyableProductsUseCase> {
  @Override
  public GetBuyableProductsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetActiveSubscriptionPurchaseUseCase getActiveSubscriptionPurchaseUseCase = targetScope.getInstance(com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase.class);
    // GetProductsWithPricesUseCase is built by its own factory in this package. That factory in
    // turn needs GooglePlayBillingRepository and PaypalPricesRepository from the same scope.
    GetProductsWithPricesUseCase getProductsWithPricesUseCase = targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductsWithPricesUseCase.class);
    return new GetBuyableProductsUseCase(getActiveSubscriptionPurchaseUseCase, getProductsWithPricesUseCase);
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
