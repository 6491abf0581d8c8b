/*
 * Fills the login activity's injected fields from a Toothpick scope.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.flowcontroller.devconsole.DevConsoleController;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUELoginActivity$$MemberInjector implements MemberInjector<SHRFTUELoginActivity> {
  private MemberInjector superMemberInjector = new SHRBaseLoginActivity$$MemberInjector();

  @Override
  public final void inject(SHRFTUELoginActivity target, Scope scope) {
    // The parent class's fields are injected first, then the two declared here, so both levels are
    // set once inject returns.
    this.superMemberInjector.inject(target, scope);
    target.assetsLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
    target.devConsoleController = scope.getInstance(DevConsoleController.class);
  }
}
