/*
 * Fills the name activity's injected fields from the given scope: the flow controller, the asset
 * loading config and the user service.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEChooseNameActivity$$MemberInjector implements MemberInjector<SHRFTUEChooseNameActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

  @Override
  public void inject(SHRFTUEChooseNameActivity target, Scope scope) {
    // The base activity's injector runs first, so inherited fields are set before the three fields
    // declared here.
    superMemberInjector.inject(target, scope);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.assetLoadingConfig = scope.getInstance(IAssetLoadingConfig.class);
    target.userService = scope.getInstance(UserService.class);
  }
}
