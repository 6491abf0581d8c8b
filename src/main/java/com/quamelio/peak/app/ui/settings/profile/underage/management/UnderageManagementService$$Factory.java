/*
 * Builds UnderageManagementService instances for Toothpick: createInstance resolves the root of
 * the requesting scope, constructs the service, and hands it to the generated member injector to
 * fill its injected fields. The flags report singleton and scope annotations, so Toothpick keeps
 * one instance bound to the root scope.
 */
package com.quamelio.peak.app.ui.settings.profile.underage.management;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class UnderageManagementService$$Factory implements Factory<UnderageManagementService> {
  private MemberInjector<UnderageManagementService> memberInjector = new UnderageManagementService$$MemberInjector();

  @Override public UnderageManagementService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UnderageManagementService underageManagementService = new UnderageManagementService();
    memberInjector.inject(underageManagementService, targetScope);
    return underageManagementService;
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Any scope that asks for the service is redirected to its root, so callers in child scopes
    // share the root's instance.
    return scope.getRootScope();
  }

  @Override public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
