/*
 * Assigns UserDetailsFragment's injected fields from the given scope: the FTUE controller, the
 * user-details holder and the A/B testing dispatcher. There is no base-class injector to call
 * first. Each type must be resolvable in this scope or one of its parents.
 */
package com.quamelio.peak.app.ui.login.registrationflow;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserDetailsFragment__MemberInjector implements MemberInjector<UserDetailsFragment> {
  @Override
  public void inject(UserDetailsFragment target, Scope scope) {
    target.ftueController =
        scope.getInstance(SHRFTUEController.class);
    target.userDetailsHolder =
        scope.getInstance(UserDetailsHolder.class);
    target.testingDispatcher =
        scope.getInstance(IABTestingDispatcher.class);
  }
}
