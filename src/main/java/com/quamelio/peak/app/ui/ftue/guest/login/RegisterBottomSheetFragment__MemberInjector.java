/*
 * Sets the only injected field of RegisterBottomSheetFragment, its GuestLoginRepository, from the
 * given scope. No superclass injector runs first.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.model.ftue.guest.login.GuestLoginRepository;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterBottomSheetFragment__MemberInjector
    implements MemberInjector<RegisterBottomSheetFragment> {
  @Override public void inject(RegisterBottomSheetFragment target, Scope scope) {
    target.guestLoginRepository = scope.getInstance(GuestLoginRepository.class);
  }
}
