/*
 * Injects SHRFTUEBaseSignUpActivity. The base auth-activity injector first fills the inherited
 * fields from the same scope. Then the social service and analytics service are looked up in that
 * scope and assigned to the activity's public fields.
 */
package com.quamelio.peak.app.ui.ftue.actions.signup;

import com.quamelio.peak.app.model.social.SHRSocialService;
import com.quamelio.peak.app.ui.login.SHRBaseAuthActivity__MemberInjector;

import internal.shared.app.core.model.analytics.service.AnalyticsService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEBaseSignUpActivity__MemberInjector
    implements MemberInjector<SHRFTUEBaseSignUpActivity> {

  public MemberInjector superMemberInjector =
      new SHRBaseAuthActivity__MemberInjector();

  @Override public void inject(SHRFTUEBaseSignUpActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.socialService = scope.getInstance(SHRSocialService.class);
    target.analyticsService = scope.getInstance(AnalyticsService.class);
  }
}
