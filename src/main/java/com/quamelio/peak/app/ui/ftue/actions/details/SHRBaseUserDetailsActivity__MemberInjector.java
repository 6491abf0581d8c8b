/*
 * Fills the dependency fields of a SHRBaseUserDetailsActivity from a Toothpick scope. It first
 * runs the base activity's injector and then resolves the four fields that the details screens
 * add.
 */
package com.quamelio.peak.app.ui.ftue.actions.details;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;
import com.quamelio.peak.app.model.referral.IReferralService;
import com.quamelio.peak.app.model.user.details.UserDetailsHolder;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity;
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity__MemberInjector;
import com.quamelio.peak.app.util.version.AppVersionHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseUserDetailsActivity__MemberInjector
    implements MemberInjector<SHRBaseUserDetailsActivity> {
  /**
   * This injector covers the fields declared on SHRBaseActivity, so this class only sets the
   * fields that the subclass adds.
   */
  private MemberInjector<SHRBaseActivity> superMemberInjector = new SHRBaseActivity__MemberInjector();

  @Override public void inject(SHRBaseUserDetailsActivity target, Scope scope) {
    // Base fields are set before the subclass fields, and every getInstance call resolves its type
    // from the same scope that was passed in.
    this.superMemberInjector.inject(target, scope);
    target.ftueController = scope.getInstance(SHRFTUEController.class);
    target.versionHelper = scope.getInstance(AppVersionHelper.class);
    target.referralService = scope.getInstance(IReferralService.class);
    target.userDetailsHolder = scope.getInstance(UserDetailsHolder.class);
  }
}
