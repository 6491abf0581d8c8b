/*
 * Injects SHRFTUEUserNameActivity. The base-activity injector first fills the inherited fields
 * from the same scope. Only after that are the FTUE controller and the version helper looked up in
 * the scope and assigned.
 */
package com.quamelio.peak.app.ui.ftue.actions.name;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.version.SHRAppVersionHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEUserNameActivity__MemberInjector
    implements MemberInjector<SHRFTUEUserNameActivity> {

  public MemberInjector superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRFTUEUserNameActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.versionHelper = scope.getInstance(SHRAppVersionHelper.class);
  }
}
