/*
 * Creates an IsWorkoutSummaryAvailableUseCase from a Toothpick scope. It combines the
 * IsUserAccountPremiumUseCase resolved from that scope with the ads refresh settings repository,
 * passed to the constructor in that order.
 */
package com.quamelio.peak.app.domain.workoutsummary.usecase;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class IsWorkoutSummaryAvailableUseCase__Factory implements Factory<IsWorkoutSummaryAvailableUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public IsWorkoutSummaryAvailableUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The premium check use case is obtained from the scope rather than constructed here, so its
    // own dependencies come from the same scope's bindings.
    IsUserAccountPremiumUseCase isUserAccountPremiumUseCase = targetScope.getInstance(com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase.class);
    AdsRefreshSettingsRepository adsRefreshSettingsRepository = targetScope.getInstance(com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository.class);
    IsWorkoutSummaryAvailableUseCase isWorkoutSummaryAvailableUseCase = new IsWorkoutSummaryAvailableUseCase(isUserAccountPremiumUseCase, adsRefreshSettingsRepository);
    return isWorkoutSummaryAvailableUseCase;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Every flag is false, so the use case is not held as a singleton and a new one is returned for
   * each injection.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
