/*
 * Toothpick factory that builds an OfferPresentationProviderImpl from two product use cases and
 * the Google billing SKU-details factory. Unlike the analytics factories, it keeps the requesting
 * scope as its target and reports every annotation flag false, so each request gets a fresh
 * instance wired from whichever scope asked.
 */
package com.quamelio.peak.app.billing;

import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory;
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OfferPresentationProviderImpl__Factory implements Factory<OfferPresentationProviderImpl> {
  @Override
  public OfferPresentationProviderImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(GetProductFamilyUseCase.class);
    GetBuyableProductsUseCase getBuyableProductsUseCase = targetScope.getInstance(GetBuyableProductsUseCase.class);
    GoogleBillingSkuDetailsFactory googleBillingSkuDetailsFactory = targetScope.getInstance(GoogleBillingSkuDetailsFactory.class);
    // Arguments are passed in constructor order; the three lookups resolve from the requesting
    // scope and its parents.
    return new OfferPresentationProviderImpl(getProductFamilyUseCase, getBuyableProductsUseCase, googleBillingSkuDetailsFactory);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope keeps the instance local to the caller rather than the root.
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
