/*
 * Fills the activity's injected fields. The base user-details injector runs first so inherited
 * fields are set, then assetLoadingConfig is taken from the same scope.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserDetailsActivity$$MemberInjector implements MemberInjector<SHRFTUEUserDetailsActivity> {
  private MemberInjector superMemberInjector = new SHRBaseUserDetailsActivity__MemberInjector();

  @Override
  public void inject(SHRFTUEUserDetailsActivity target, Scope scope) {
    superMemberInjector.inject(target, scope);
    target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
  }
}
