/*
 * Sets the social request manager's user service field to a Lazy handle from the given scope, so
 * the service itself is resolved only when first used.
 */
package com.quamelio.peak.app.rpc.social;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SHRSocialRequestManager__MemberInjector implements MemberInjector<SHRSocialRequestManager> {
  @Override
  public void inject(SHRSocialRequestManager target, Scope scope) {
    target.userService = scope.getLazy(IUserService.class);
  }
}
