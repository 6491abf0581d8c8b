/*
 * Assembles a GetProductsWithPricesUseCase from a ProductService and a PriceProvider taken from
 * the requesting scope. Every annotation flag is false, so Toothpick runs createInstance and
 * builds a new use case on each request.
 */
package com.quamelio.peak.app.domain.billing.usecase.product;

import toothpick.Factory;
import toothpick.Scope;

import price.PriceProvider;
import products.ProductService;

public final class GetProductsWithPricesUseCase__Factory implements Factory<GetProductsWithPricesUseCase> {
  @Override
  public GetProductsWithPricesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProductService scopeProductService = targetScope.getInstance(ProductService.class);
    PriceProvider scopePriceProvider = targetScope.getInstance(PriceProvider.class);
    // The service is passed first and the price provider second, in the order they were looked up.
    return new GetProductsWithPricesUseCase(scopeProductService, scopePriceProvider);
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
