/*
 * Assigns RateUsController's four dependency fields from the given scope, one lookup each, after
 * the object has been constructed.
 */
package com.quamelio.peak.app.flowcontroller.rateus;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RateUsController__MemberInjector implements MemberInjector<RateUsController> {
  @Override
  public void inject(RateUsController target, Scope scope) {
    // The service is requested by its interface, so whatever the scope binds to IUserService is
    // what gets injected.
    target.userService = scope.getInstance(IUserService.class);
    target.configProvider = scope.getInstance(RateUsConfigProvider.class);
    target.sessionTracker = scope.getInstance(RateUsSessionTracker.class);
    target.badMomentTracker = scope.getInstance(RateUsBadMomentTracker.class);
  }
}
