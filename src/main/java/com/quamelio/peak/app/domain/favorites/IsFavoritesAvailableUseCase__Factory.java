/*
 * Builds IsFavoritesAvailableUseCase for Toothpick from two user checks, the premium-account use
 * case and the creation-day comparison, both resolved from the scope that getTargetScope returns
 * unchanged. None of the scope, singleton or releasable flags are set, so each request produces a
 * new use case holding whatever instances the scope supplies for the two checks.
 */
package com.quamelio.peak.app.domain.favorites;

import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;
import com.quamelio.peak.app.domain.user.usecase.IsUserCreationDayGreaterOrEqual;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for IsFavoritesAvailableUseCase, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class IsFavoritesAvailableUseCase__Factory implements Factory<IsFavoritesAvailableUseCase> {
  @Override
  public IsFavoritesAvailableUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    IsUserAccountPremiumUseCase isUserAccountPremium = targetScope.getInstance(IsUserAccountPremiumUseCase.class);
    // The creation-day comparison goes in as the second constructor argument, after the premium
    // check.
    IsUserCreationDayGreaterOrEqual isDayGreaterOrEqual = targetScope.getInstance(IsUserCreationDayGreaterOrEqual.class);
    return new IsFavoritesAvailableUseCase(isUserAccountPremium, isDayGreaterOrEqual);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
