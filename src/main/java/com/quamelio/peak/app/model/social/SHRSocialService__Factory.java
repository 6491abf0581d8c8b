/*
 * Builds SHRSocialService instances for Toothpick. createInstance switches to the root scope,
 * creates the service with its no-argument constructor, and then has the member injector set its
 * fields before returning it. The flags report a scope annotation and a singleton.
 */
package com.quamelio.peak.app.model.social;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRSocialService__Factory implements Factory<SHRSocialService> {
  public MemberInjector<SHRSocialService> memberInjector = new SHRSocialService__MemberInjector();

  @Override
  public SHRSocialService createInstance(Scope scope) {
    // Dependencies are resolved from the root scope, not from the child scope that the caller
    // passed in.
    scope = getTargetScope(scope);
    SHRSocialService shrSocialService = new SHRSocialService();
    // Runs after construction because the injector assigns fields on an object that already
    // exists.
    memberInjector.inject(shrSocialService, scope);
    return shrSocialService;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
