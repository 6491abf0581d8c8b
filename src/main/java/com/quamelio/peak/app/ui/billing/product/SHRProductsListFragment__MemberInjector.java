/*
 * Fills the fragment's billing controller and asset loading config fields by asking the given
 * Toothpick scope for an instance of each type.
 */
package com.quamelio.peak.app.ui.billing.product;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRProductsListFragment__MemberInjector implements MemberInjector<SHRProductsListFragment> {
  @Override
  public void inject(SHRProductsListFragment target, Scope scope) {
    target.billingController = scope.getInstance(com.quamelio.peak.app.flowcontroller.billing.SHRBillingController.class);
    target.assetLoadingConfig = scope.getInstance(com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig.class);
  }
}
