/*
 * Gives the manager a Lazy for IUserService, so the user service is only looked up in the scope
 * when get() is first called.
 */
package com.quamelio.peak.app.model.manifest;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRApplicationManifestManager__MemberInjector implements MemberInjector<SHRApplicationManifestManager> {
  @Override public void inject(SHRApplicationManifestManager target, Scope scope) {
    target.userService = scope.getLazy(IUserService.class);
  }
}
