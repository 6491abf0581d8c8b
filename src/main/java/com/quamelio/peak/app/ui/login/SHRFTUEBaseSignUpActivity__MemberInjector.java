package com.quamelio.peak.app.ui.login;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRFTUEBaseSignUpActivity__MemberInjector implements MemberInjector<SHRFTUEBaseSignUpActivity> {
  private MemberInjector superMemberInjector = new SHRBaseAuthActivity__MemberInjector();

  @Override public void inject(SHRFTUEBaseSignUpActivity target, Scope scope) {
    // The activity injects no fields of its own; only SHRBaseAuthActivity's are injected.
    this.superMemberInjector.inject(target, scope);
  }
}
