/*
 * Fills six fields of a DevConsoleFragment by looking up each type in the given Toothpick scope.
 * DevConsoleFragment__Factory runs it right after constructing the fragment, and it needs nothing
 * from the fragment beyond its fields.
 */
package com.quamelio.peak.app.ui.devconsole;

import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController;
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController;
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.util.time.TimeUtils;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class DevConsoleFragment__MemberInjector implements MemberInjector<DevConsoleFragment> {
  @Override
  public void inject(DevConsoleFragment target, Scope scope) {
    // The lookups run in this order. If one throws, the fields before it stay set and the rest
    // stay unset. The fields are assigned directly, so they must stay non-private in
    // DevConsoleFragment in this package.
    target.userService = scope.getInstance(IUserService.class);
    target.devConsoleController = scope.getInstance(IDevConsoleController.class);
    target.timeUtils = scope.getInstance(TimeUtils.class);
    target.onboardingController = scope.getInstance(SHROnboardingController.class);
    target.logoutController = scope.getInstance(SHRLogoutController.class);
    target.adCosentService = scope.getInstance(SHRAdConsentService.class);
  }
}
