/*
 * Builds a GetBuyableProductsUseCase for Toothpick by taking its two collaborators from the
 * requesting scope and passing them to the constructor. The flag methods report no scope or
 * singleton annotation, so the injector treats the class as unscoped and creates a new instance
 * for each request.
 */
package com.quamelio.peak.app.domain.billing.usecase.product;

import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetBuyableProductsUseCase__Factory implements Factory<GetBuyableProductsUseCase> {
  @Override
  public GetBuyableProductsUseCase createInstance(Scope scope) {
    // Lookups run against the scope returned below, which is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    GetActiveSubscriptionPurchaseUseCase scopeActiveSubscriptionUseCase = targetScope.getInstance(GetActiveSubscriptionPurchaseUseCase.class);
    GetProductsWithPricesUseCase scopeGetProductsWithPricesUseCase = targetScope.getInstance(GetProductsWithPricesUseCase.class);
    return new GetBuyableProductsUseCase(scopeActiveSubscriptionUseCase, scopeGetProductsWithPricesUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
