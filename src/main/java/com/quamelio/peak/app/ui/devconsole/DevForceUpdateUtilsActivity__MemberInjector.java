/*
 * Injects a DevForceUpdateUtilsActivity from a scope. The SHRBaseActivity injector runs first,
 * then devConsoleController and forceUpdateProvider are each fetched with scope.getInstance by
 * type.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevForceUpdateUtilsActivity__MemberInjector implements MemberInjector<DevForceUpdateUtilsActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevForceUpdateUtilsActivity target, Scope scope) {
    // The inherited fields are filled before the subclass's own, in hierarchy order.
    this.superMemberInjector.inject(target, scope);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
    target.forceUpdateProvider = scope.getInstance(SHRForceUpdateVariableProvider.class);
  }
}
