/*
 * Injects a DevDataReferenceUtilsActivity in two stages. SHRBaseActivity__MemberInjector first
 * fills the fields inherited from the base activity, and then devConsoleController is looked up in
 * the same scope.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevDataReferenceUtilsActivity__MemberInjector implements MemberInjector<DevDataReferenceUtilsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevDataReferenceUtilsActivity target, Scope scope) {
    // The base stage runs first, so the inherited fields are already set when the subclass field
    // is resolved.
    this.superMemberInjector.inject(target, scope);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
  }
}
