/*
 * Injects a DevAnalyticsDebuggerActivity by delegating everything to the SHRBaseActivity injector,
 * because the activity declares no injected fields of its own.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DevAnalyticsDebuggerActivity__MemberInjector implements MemberInjector<DevAnalyticsDebuggerActivity> {
  private MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  /**
   * Passes the target and scope through unchanged to the base injector.
   */
  @Override
  public void inject(DevAnalyticsDebuggerActivity target, Scope scope) {
    // analyticsService is SHRBaseActivity's protected field, which the base injector sets.
    superMemberInjector.inject(target, scope);
  }
}
