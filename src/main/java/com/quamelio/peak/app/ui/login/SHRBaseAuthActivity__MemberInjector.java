/*
 * Fills the injected fields that SHRBaseAuthActivity declares. It calls the SHRBaseActivity
 * injector first, then resolves six services from the same scope: version helper, FTUE controller,
 * game service, authentication requests, Google sign-in and Smart Lock.
 * SHRBaseLoginActivity__MemberInjector calls this class as its parent step.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.ui.login.manager.SHRGoogleAuthManager;
import com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager;
import com.quamelio.peak.app.util.version.AppVersionHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseAuthActivity__MemberInjector implements MemberInjector<SHRBaseAuthActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(SHRBaseAuthActivity target, Scope scope) {
    // Runs before the six assignments below so that inherited fields are filled first; if the
    // parent lookup throws, the method stops before any of them are set.
    this.superMemberInjector.inject(target, scope);
    target.versionHelper = scope.getInstance(AppVersionHelper.class);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.gameService = scope.getInstance(IGameService.class);
    target.authenticationRequestManager = scope.getInstance(AuthenticationRequestManager.class);
    target.googleAuthManager = scope.getInstance(SHRGoogleAuthManager.class);
    target.smartLockManager = scope.getInstance(SHRSmartLockManager.class);
  }
}
