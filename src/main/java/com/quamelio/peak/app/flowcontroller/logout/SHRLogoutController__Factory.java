/*
 * Toothpick factory for the logout controller, which it reports as a root-scoped singleton and
 * builds from one LogoutHandler resolved in the root scope.
 */
package com.quamelio.peak.app.flowcontroller.logout;

import toothpick.Factory;
import toothpick.Scope;

public final class SHRLogoutController__Factory implements Factory<SHRLogoutController> {
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public SHRLogoutController createInstance(Scope scope) {
    // The handler comes from the root scope, not the requesting one, so a LogoutHandler bound only
    // in a child scope is not used.
    Scope targetScope = getTargetScope(scope);
    LogoutHandler logoutHandler = targetScope.getInstance(LogoutHandler.class);
    return new SHRLogoutController(logoutHandler);
  }
}
