/*
 * Fills a SHRBaseSignInActivity's injected fields from a Toothpick scope. The base activity's
 * injector runs first, then the version helper, FTUE controller and auth controller are each
 * looked up by class in the same scope and assigned directly.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity$$MemberInjector;
import com.quamelio.peak.app.ui.login.manager.SHRAuthController;
import com.quamelio.peak.app.util.version.SHRAppVersionHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseSignInActivity$$MemberInjector implements MemberInjector<SHRBaseSignInActivity> {
  /**
   * Covers the fields declared in SHRBaseActivity; each injector object gets its own instance.
   */
  private MemberInjector superMemberInjector = new SHRBaseActivity$$MemberInjector();

  @Override public final void inject(SHRBaseSignInActivity target, Scope scope) {
    superMemberInjector.inject(target , scope);
    target.versionHelper = (SHRAppVersionHelper) scope.getInstance(SHRAppVersionHelper.class);
    target.ftueController = (SHRFTUEController) scope.getInstance(SHRFTUEController.class);
    target.authController = (SHRAuthController) scope.getInstance(SHRAuthController.class);
    
  }
}
