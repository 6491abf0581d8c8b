package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.model.social.SocialService;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEBaseSignUpActivity__MemberInjector implements MemberInjector<SHRFTUEBaseSignUpActivity> {
  private MemberInjector superMemberInjector = new SHRBaseAuthActivity__MemberInjector();

  @Override public void inject(SHRFTUEBaseSignUpActivity target, Scope scope) {
    // SHRBaseAuthActivity's fields are injected first. socialService is set only after that call
    // returns.
    this.superMemberInjector.inject(target, scope);
    target.socialService = scope.getInstance(SocialService.class);
  }
}
