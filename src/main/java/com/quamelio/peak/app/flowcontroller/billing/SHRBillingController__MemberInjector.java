/*
 * Fills three fields of an existing SHRBillingController with Lazy handles from the given scope.
 * The user service, the FTUE controller and the FeedDispatcher are therefore resolved only when
 * first read through get().
 */
package com.quamelio.peak.app.flowcontroller.billing;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import dispatcher.FeedDispatcher;

import toothpick.MemberInjector;
import toothpick.Scope;

import user.UserService;

public final class SHRBillingController__MemberInjector implements MemberInjector<SHRBillingController> {
  @Override
  public void inject(SHRBillingController target, Scope scope) {
    target.userService = scope.getLazy(UserService.class);
    target.ftueController = scope.getLazy(SHRFTUEController.class);
    target.testingDispatcher = scope.getLazy(FeedDispatcher.class);
  }
}
