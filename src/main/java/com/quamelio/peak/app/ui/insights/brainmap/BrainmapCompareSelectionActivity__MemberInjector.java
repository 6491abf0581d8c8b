/*
 * Fills BrainmapCompareSelectionActivity's injected fields from a Toothpick scope: first the
 * SHRBaseActivity fields through its own injector, then guestLoginController.
 */
package com.quamelio.peak.app.ui.insights.brainmap;

import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BrainmapCompareSelectionActivity__MemberInjector implements MemberInjector<BrainmapCompareSelectionActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new SHRBaseActivity__MemberInjector();

  @Override public void inject(BrainmapCompareSelectionActivity target, Scope scope) {
    // Base-class fields are set first, so they are in place before the subclass field is resolved
    // from the same scope.
    superMemberInjector.inject(target, scope);
    target.guestLoginController = scope.getInstance(GuestLoginController.class);
  }
}
