/*
 * Injects a DevWorkoutActivity. The base-activity injector runs first for inherited members, then
 * an IDevConsoleController is looked up in the same Toothpick scope and stored in
 * devConsoleController.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevWorkoutActivity__MemberInjector implements MemberInjector<DevWorkoutActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(DevWorkoutActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
  }
}
