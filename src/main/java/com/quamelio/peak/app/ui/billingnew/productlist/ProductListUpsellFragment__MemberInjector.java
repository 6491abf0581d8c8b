/*
 * Assigns the fragment's single injectable field, the registered-user use case, straight from the
 * scope.
 */
package com.quamelio.peak.app.ui.billingnew.productlist;

import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProductListUpsellFragment__MemberInjector implements MemberInjector<ProductListUpsellFragment> {
  @Override public void inject(ProductListUpsellFragment target, Scope scope) {
    // The field is written by this injector from outside the fragment class, so it must stay
    // package-visible or wider.
    target.hasUserRegisteredUseCase = scope.getInstance(HasUserRegisteredUseCase.class);
  }
}
