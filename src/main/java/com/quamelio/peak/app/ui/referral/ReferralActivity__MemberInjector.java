/*
 * Injects a ReferralActivity: first the fields declared by SHRBaseActivity through that class's
 * own injector, then its IUserService field from the same scope.
 */
package com.quamelio.peak.app.ui.referral;

import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReferralActivity__MemberInjector implements MemberInjector<ReferralActivity> {
  private MemberInjector<SHRBaseActivity> superMemberInjector =
      new com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector();

  @Override public void inject(ReferralActivity target, Scope scope) {
    // The parent fields are filled before the subclass field, keeping the same order as the class
    // hierarchy.
    this.superMemberInjector.inject(target, scope);
    target.userService = (com.quamelio.peak.app.model.user.service.IUserService) scope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
  }
}
