/*
 * Sets three fields of UserDetailsBottomSheetFragment from the given scope: the guest login
 * controller, the user details holder and the user service. No superclass injector runs first.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserDetailsBottomSheetFragment__MemberInjector
    implements MemberInjector<UserDetailsBottomSheetFragment> {
  @Override public void inject(UserDetailsBottomSheetFragment target, Scope scope) {
    // GuestLoginController's factory binds it as a root-scope singleton, so this field gets the
    // same shared controller every time.
    target.guestLoginController = scope.getInstance(GuestLoginController.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
    target.userService = scope.getInstance(IUserService.class);
  }
}
