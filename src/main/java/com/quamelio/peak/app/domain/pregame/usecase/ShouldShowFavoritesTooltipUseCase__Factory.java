/*
 * Builds ShouldShowFavoritesTooltipUseCase objects for the Toothpick injector. Its two
 * dependencies are themselves use cases: an account-premium check and a creation-day comparison.
 * Each is resolved from the requesting scope before the constructor runs. All flag methods return
 * false, so the factory declares no scope, singleton or releasable annotation, and each
 * createInstance call returns a new object.
 */
package com.quamelio.peak.app.domain.pregame.usecase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ShouldShowFavoritesTooltipUseCase}
 */
public final class ShouldShowFavoritesTooltipUseCase__Factory implements Factory<ShouldShowFavoritesTooltipUseCase> {
  @Override
  public ShouldShowFavoritesTooltipUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase isUserAccountPremiumUseCase = (com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase.class);
    com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual isUserCreationDayGreaterOrEqual = (com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual) targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual.class);
    // Arguments follow constructor order, with the premium check first and the creation-day
    // comparison second.
    return new ShouldShowFavoritesTooltipUseCase(isUserAccountPremiumUseCase, isUserCreationDayGreaterOrEqual);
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
