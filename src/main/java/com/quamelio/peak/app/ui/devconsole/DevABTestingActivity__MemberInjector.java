/*
 * Fills a DevABTestingActivity's fields from a Toothpick scope. SHRBaseActivity's injector handles
 * the inherited fields first, and then the activity's A/B testing dispatcher and notification
 * service are looked up by their interface types.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DevABTestingActivity__MemberInjector implements MemberInjector<DevABTestingActivity> {
  private  MemberInjector<SHRBaseActivity> superMemberInjector = new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(DevABTestingActivity target, Scope scope) {
    // Inherited fields come first, from the same scope.
    superMemberInjector.inject(target, scope);
    target.abTestingDispatcher = scope.getInstance(com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher.class);
    target.notificationService = scope.getInstance(com.quamelio.peak.app.model.notification.service.INotificationService.class);
  }
}
