/*
 * Supplies StoreWorkoutSummaryUnlockedUseCase to Toothpick with its single dependency, the ads
 * refresh settings repository, fetched from the given scope.
 */
package com.quamelio.peak.app.domain.workoutsummary.usecase;

import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StoreWorkoutSummaryUnlockedUseCase__Factory implements Factory<StoreWorkoutSummaryUnlockedUseCase> {
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public StoreWorkoutSummaryUnlockedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the same repository type that IsWorkoutSummaryAvailableUseCase__Factory requests. If
    // the scope binds it as one shared instance, both use cases see the same repository; otherwise
    // each gets its own.
    AdsRefreshSettingsRepository adsRefreshSettingsRepository = targetScope.getInstance(com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository.class);
    StoreWorkoutSummaryUnlockedUseCase storeWorkoutSummaryUnlockedUseCase = new StoreWorkoutSummaryUnlockedUseCase(adsRefreshSettingsRepository);
    return storeWorkoutSummaryUnlockedUseCase;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
