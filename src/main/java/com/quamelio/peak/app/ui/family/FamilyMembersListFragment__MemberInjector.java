/*
 * Sets the fragment's assetLoadingConfig from the scope's IAssetLoadingConfig binding. The
 * matching factory calls it after construction.
 */
package com.quamelio.peak.app.ui.family;

import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FamilyMembersListFragment__MemberInjector implements MemberInjector<FamilyMembersListFragment> {

  @Override public void inject(FamilyMembersListFragment target, Scope scope) {
    target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
  }

}
