/*
 * Builds LoginActivity instances for Toothpick: createInstance makes the activity with its
 * no-argument constructor, then passes it to LoginActivity__MemberInjector, which fills its fields
 * from the scope the request came from.
 */
package com.quamelio.peak.app.ui.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginActivity__Factory implements Factory<LoginActivity> {
  /**
   * One injector is kept per factory and reused on each createInstance call.
   */
  private MemberInjector<LoginActivity> memberInjector =
      new LoginActivity__MemberInjector();

  @Override
  public LoginActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginActivity loginActivity = new LoginActivity();
    memberInjector.inject(loginActivity, targetScope);
    return loginActivity;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the caller's scope unchanged, so fields are resolved where the request was made
    // rather than in the root scope.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
