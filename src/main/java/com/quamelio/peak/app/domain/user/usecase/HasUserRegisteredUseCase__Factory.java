/*
 * Builds HasUserRegisteredUseCase objects for the Toothpick injector, resolving a user service
 * from the requesting scope and passing it to the constructor. Each createInstance call makes a
 * fresh object, and all flag methods return false, meaning the factory declares no scope,
 * singleton or releasable annotation.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link HasUserRegisteredUseCase}
 */
public final class HasUserRegisteredUseCase__Factory implements Factory<HasUserRegisteredUseCase> {
  @Override
  public HasUserRegisteredUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Taken from the caller's scope, because getTargetScope hands that scope back as is.
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new HasUserRegisteredUseCase(userService);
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
