/*
 * Builds the single GuestLoginController shared across the scope tree. Both its user service
 * dependency and the controller itself are tied to the root scope.
 */
package com.quamelio.peak.app.ui.ftue.guest.login;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class GuestLoginController__Factory implements Factory<GuestLoginController> {
  @Override public GuestLoginController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new GuestLoginController(userService);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returning the root scope means the dependencies come from the root, whatever scope the
    // request started in.
    return scope.getRootScope();
  }

  @Override public boolean hasScopeAnnotation() {
    // The scope and singleton flags are true, so Toothpick keeps one instance bound in the root
    // scope and reuses it for every request.
    return true;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  /**
   * The controller is not releasable, so the singleton stays for the life of the root scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
