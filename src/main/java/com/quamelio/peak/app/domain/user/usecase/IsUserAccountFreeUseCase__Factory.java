/*
 * Builds IsUserAccountFreeUseCase objects for the Toothpick injector by resolving a user service
 * from the requesting scope and handing it to the constructor. Every createInstance call yields a
 * new object, and all five flag methods return false, so no scope, singleton or releasable
 * annotation is declared.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link IsUserAccountFreeUseCase}
 */
public final class IsUserAccountFreeUseCase__Factory implements Factory<IsUserAccountFreeUseCase> {
  @Override
  public IsUserAccountFreeUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope given to createInstance, since getTargetScope does not change it.
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new IsUserAccountFreeUseCase(userService);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
