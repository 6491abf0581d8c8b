/*
 * Sets the view model's userService from a Toothpick scope. No base injector runs, so this is the
 * only field filled.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import shared.app.core.modules.services.user.service.UserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class GuestLoginUserDetailsViewModel__MemberInjector implements MemberInjector<GuestLoginUserDetailsViewModel> {
  @Override public void inject(GuestLoginUserDetailsViewModel target, Scope scope) {
    target.userService = scope.getInstance(UserService.class);
  }
}
