/*
 * Fills the skuConfigProvider field of an already-constructed GetUpsellPlansUseCase with a
 * SkuConfigProvider resolved from the given scope.
 */
package com.quamelio.peak.app.domain.upsell.usecase;

import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injector for {@link GetUpsellPlansUseCase}
 */
public final class GetUpsellPlansUseCase__MemberInjector implements MemberInjector<GetUpsellPlansUseCase> {
  @Override
  public void inject(GetUpsellPlansUseCase target, Scope scope) {
    target.skuConfigProvider = scope.getInstance(SkuConfigProvider.class);
  }
}
