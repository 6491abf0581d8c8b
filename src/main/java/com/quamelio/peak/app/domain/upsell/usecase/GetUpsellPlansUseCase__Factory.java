/*
 * Builds GetUpsellPlansUseCase objects for the Toothpick injector in two stages. First it resolves
 * six constructor dependencies from the requesting scope and constructs the object: an Android
 * context, product-family and buyable-products use cases, monthly and yearly price use cases, and
 * a free-trial-time-left use case. Then a member injector fills the injected fields, using the
 * same scope. The object is returned only after both stages. All flag methods return false,
 * declaring no scope, singleton or releasable annotation.
 */
package com.quamelio.peak.app.domain.upsell.usecase;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for {@link GetUpsellPlansUseCase}
 */
public final class GetUpsellPlansUseCase__Factory implements Factory<GetUpsellPlansUseCase> {
  /**
   * Created once per factory instance and reused for every object this factory builds.
   */
  private MemberInjector<GetUpsellPlansUseCase> memberInjector = new GetUpsellPlansUseCase__MemberInjector();

  @Override
  public GetUpsellPlansUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase getProductFamilyUseCase = (com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase) targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase.class);
    com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase getBuyableProductsUseCase = (com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase) targetScope.getInstance(com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase.class);
    com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase getProductPricePerMonthUseCase = (com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase.class);
    com.quamelio.peak.app.domain.billing.usecase.product.GetProductPriceForYearUseCase getProductPriceForYearUseCase = (com.quamelio.peak.app.domain.billing.usecase.product.GetProductPriceForYearUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.billing.usecase.product.GetProductPriceForYearUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase getFreeTrialTimeLeftUseCase = (com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase.class);
    // The injected fields are still unset at this point, so the constructor cannot rely on them.
    GetUpsellPlansUseCase getUpsellPlansUseCase = new GetUpsellPlansUseCase(context, getProductFamilyUseCase, getBuyableProductsUseCase, getProductPricePerMonthUseCase, getProductPriceForYearUseCase, getFreeTrialTimeLeftUseCase);
    // Runs before the return, so callers of createInstance only receive the object once its fields
    // are filled. It uses targetScope, so field lookups match the constructor lookups.
    memberInjector.inject(getUpsellPlansUseCase, targetScope);
    return getUpsellPlansUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
