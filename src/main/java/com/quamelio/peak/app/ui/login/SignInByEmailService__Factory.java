/*
 * Tells Toothpick how to build SignInByEmailService: its constructor receives the
 * AuthenticationRequestManager, and the instance is bound to the root scope as a singleton.
 */
package com.quamelio.peak.app.ui.login;

import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SignInByEmailService__Factory implements Factory<SignInByEmailService> {
  @Override
  public SignInByEmailService createInstance(Scope scope) {
      Scope targetScope = getTargetScope(scope);
      // The dependency is looked up in the root scope that getTargetScope returns, not in the
      // scope the request came from.
      AuthenticationRequestManager authenticationRequestManager = targetScope.getInstance(AuthenticationRequestManager.class);
    return new SignInByEmailService(authenticationRequestManager);  }

  @Override
  public Scope getTargetScope(Scope scope) {
      return scope.getRootScope();  }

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
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // Together with hasScopeAnnotation, this lets Toothpick reuse a single instance in the root
    // scope.
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
