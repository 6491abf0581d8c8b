/*
 * Builds a ScreenGroupNetworkClient for the Toothpick injector, taking its IUserService from the
 * root scope; the scope and singleton flags it reports mark the client as one shared instance kept
 * in that scope.
 */
package com.quamelio.peak.app.ftuegrouping.network;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenGroupNetworkClient__Factory implements Factory<ScreenGroupNetworkClient> {
  @Override
  public ScreenGroupNetworkClient createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IUserService userService = targetScope.getInstance(IUserService.class);
    return new ScreenGroupNetworkClient(userService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The root scope is used whichever child scope made the request, so the client and its user
    // service both come from the top of the scope tree.
    return scope.getRootScope();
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
    return true;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
