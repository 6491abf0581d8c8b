/*
 * Injects a DevABTestingVariantActivity by running SHRBaseActivity's injector first and then
 * setting its abTestingDispatcher from the same scope, resolved by the IABTestingDispatcher
 * interface type.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevABTestingVariantActivity__MemberInjector implements MemberInjector<DevABTestingVariantActivity> {
  private  MemberInjector<SHRBaseActivity> superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(DevABTestingVariantActivity target, Scope scope) {
    // Base-class fields are filled before the subclass field.
    superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
  }
}
