/*
 * Fills a DevFirebaseEnvironmentActivity's injected fields from a scope. The SHRBaseActivity
 * injector handles the inherited fields first, then abTestingDispatcher and devConsoleController
 * are each looked up by their interface type with scope.getInstance.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevFirebaseEnvironmentActivity__MemberInjector implements MemberInjector<DevFirebaseEnvironmentActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override
  public void inject(DevFirebaseEnvironmentActivity target, Scope scope) {
    // Running the base injector first fills inherited fields before the two fields declared on
    // this activity.
    this.superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(IABTestingDispatcher.class);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
  }
}
