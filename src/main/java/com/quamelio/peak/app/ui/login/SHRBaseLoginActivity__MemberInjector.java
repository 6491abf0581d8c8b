/*
 * Adds the email sign-in service to SHRBaseLoginActivity after the SHRBaseAuthActivity injector
 * has filled the inherited fields; LoginActivity's injector calls this class.
 */
package com.quamelio.peak.app.ui.login;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRBaseLoginActivity__MemberInjector implements MemberInjector<SHRBaseLoginActivity> {
  private MemberInjector<SHRBaseAuthActivity> superMemberInjector =
      new SHRBaseAuthActivity__MemberInjector();

  @Override
  public void inject(SHRBaseLoginActivity target, Scope scope) {
    this.superMemberInjector.inject(target, scope);
    target.signInByEmailService = scope.getInstance(SignInByEmailService.class);
  }
}
