/*
 * Builds GetUserCreationDayUseCase objects for the Toothpick injector by resolving a user service
 * from the requesting scope and handing it to the constructor. Each createInstance call returns a
 * new object, and all flag methods return false, so no scope, singleton or releasable annotation
 * is declared for the class.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link GetUserCreationDayUseCase}
 */
public final class GetUserCreationDayUseCase__Factory implements Factory<GetUserCreationDayUseCase> {
  @Override
  public GetUserCreationDayUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up in the caller's own scope, since getTargetScope does not redirect it.
    com.quamelio.peak.app.model.user.service.IUserService userService = (com.quamelio.peak.app.model.user.service.IUserService) targetScope.getInstance(com.quamelio.peak.app.model.user.service.IUserService.class);
    return new GetUserCreationDayUseCase(userService);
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
