package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GuestLoginUserDetailsActivity__MemberInjector implements MemberInjector<GuestLoginUserDetailsActivity> {
  public MemberInjector superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(GuestLoginUserDetailsActivity target, Scope scope) {
    // Base activity fields are injected first, then ftueController and userDetailsHolder from the
    // same scope.
    superMemberInjector.inject(target, scope);

    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
  }
}
