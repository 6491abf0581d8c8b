/*
 * Fills the familyFactory field of an SHRPurchaseService that has already been built, using the
 * ProductFamilyRegistry resolved from the given Toothpick scope.
 */
package com.quamelio.peak.app.model.billing.purchase.service;

import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRPurchaseService__MemberInjector implements MemberInjector<com.quamelio.peak.app.model.billing.purchase.service.SHRPurchaseService> {
  @Override
  public void inject(SHRPurchaseService target, Scope scope) {
    target.familyFactory = scope.getInstance(ProductFamilyRegistry.class);
  }
}
