package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GuestLoginUserDetailsActivity__MemberInjector implements MemberInjector<GuestLoginUserDetailsActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(GuestLoginUserDetailsActivity target, Scope scope) {
    // The activity injects no fields of its own; only the base activity's are injected.
    superMemberInjector.inject(target, scope);
  }
}
