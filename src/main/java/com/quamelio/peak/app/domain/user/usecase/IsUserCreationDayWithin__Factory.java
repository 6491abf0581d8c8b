/*
 * Builds IsUserCreationDayWithin objects for the Toothpick injector by resolving a
 * GetUserCreationDayUseCase from the requesting scope and passing it to the constructor. Each
 * createInstance call returns a fresh object, and the five flag methods all return false, so no
 * scope, singleton or releasable annotation is declared.
 */
package com.quamelio.peak.app.domain.user.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link IsUserCreationDayWithin}
 */
public final class IsUserCreationDayWithin__Factory implements Factory<IsUserCreationDayWithin> {
  @Override
  public IsUserCreationDayWithin createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up in the caller's scope, because getTargetScope returns it unchanged.
    com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase getUserCreationDayUseCase = (com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.GetUserCreationDayUseCase.class);
    return new IsUserCreationDayWithin(getUserCreationDayUseCase);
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
