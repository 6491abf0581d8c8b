/*
 * Fills NotificationActivity's injected fields from a scope. Base-activity fields come first,
 * through SHRBaseActivity's injector, and then the A/B testing dispatcher.
 */
package com.quamelio.peak.app.ui.settings;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationActivity__MemberInjector implements MemberInjector<NotificationActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(NotificationActivity target, Scope scope) {
    // This runs first, so inherited fields are set before the subclass's own field.
    this.superMemberInjector.inject(target, scope);
    target.testingDispatcher = scope.getInstance(IABTestingDispatcher.class);
  }
}
