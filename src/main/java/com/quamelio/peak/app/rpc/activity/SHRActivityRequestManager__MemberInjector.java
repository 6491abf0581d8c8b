/*
 * Assigns SHRActivityRequestManager.userService from the UserService instance that the given scope
 * resolves; fetchUserActivity relies on this field being set.
 */
package com.quamelio.peak.app.rpc.activity;

import lib.shared.app.core.model.user.service.UserService;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Member injector for {@link SHRActivityRequestManager}
 */
public final class SHRActivityRequestManager__MemberInjector implements MemberInjector<SHRActivityRequestManager> {
  @Override public void inject(SHRActivityRequestManager target, Scope scope) {
    target.userService = scope.getInstance(UserService.class);
  }
}
