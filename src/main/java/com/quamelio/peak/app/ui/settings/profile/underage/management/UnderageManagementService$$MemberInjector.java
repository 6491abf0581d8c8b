/*
 * Fills the public userService field of an UnderageManagementService with the UserService resolved
 * from the given scope; the factory calls it right after construction.
 */
package com.quamelio.peak.app.ui.settings.profile.underage.management;

import com.quamelio.peak.app.model.user.service.UserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UnderageManagementService$$MemberInjector implements MemberInjector<UnderageManagementService> {
  @Override public void inject(UnderageManagementService target, Scope scope) {
    target.userService = scope.getInstance(UserService.class);
  }
}
